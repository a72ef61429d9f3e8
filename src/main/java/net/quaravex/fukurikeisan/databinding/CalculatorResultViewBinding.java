/*
 * Wraps one inflated calculator_result_view layout and keeps typed references to its seven
 * TextViews and one Button, so callers reach widgets through fields instead of repeated lookups.
 * Both inflate overloads end in bind, the only place the fields are resolved. bind looks the views
 * up in a fixed order and either returns a fully populated instance or throws, so a constructed
 * instance never holds a null widget.
 */
package net.quaravex.fukurikeisan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.quaravex.fukurikeisan.R;

public final class CalculatorResultViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView finalAssetsHeaderLabel;

  @NonNull
  public final TextView finalAssetsLabel;

  @NonNull
  public final TextView finalProfitHeaderLabel;

  @NonNull
  public final TextView finalProfitLabel;

  @NonNull
  public final TextView finalProfitRateLabel;

  @NonNull
  public final Button monthAheadButton;

  @NonNull
  public final TextView totalInvesitmentAmountLabel;

  @NonNull
  public final TextView totalInvestimentAmountHeaderLabel;

  /**
   * Private, so instances come only from bind, which calls this only after all eight lookups have
   * returned non-null views.
   */
  private CalculatorResultViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView finalAssetsHeaderLabel, @NonNull TextView finalAssetsLabel,
      @NonNull TextView finalProfitHeaderLabel, @NonNull TextView finalProfitLabel,
      @NonNull TextView finalProfitRateLabel, @NonNull Button monthAheadButton,
      @NonNull TextView totalInvesitmentAmountLabel,
      @NonNull TextView totalInvestimentAmountHeaderLabel) {
    this.rootView = rootView;
    this.finalAssetsHeaderLabel = finalAssetsHeaderLabel;
    this.finalAssetsLabel = finalAssetsLabel;
    this.finalProfitHeaderLabel = finalProfitHeaderLabel;
    this.finalProfitLabel = finalProfitLabel;
    this.finalProfitRateLabel = finalProfitRateLabel;
    this.monthAheadButton = monthAheadButton;
    this.totalInvesitmentAmountLabel = totalInvesitmentAmountLabel;
    this.totalInvestimentAmountHeaderLabel = totalInvestimentAmountHeaderLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalculatorResultViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root's
    // layout_* attributes are not turned into params and the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalculatorResultViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params suited to parent while still
    // returning the inflated root itself rather than parent, so bind sees the layout's own root;
    // the addView below then attaches it, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.calculator_result_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalculatorResultViewBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it still holds the id whose view was
    // absent.
    int id;
    // Any failed lookup breaks to the error path after this block; reaching the return means every
    // view was found. For example, if finalProfitLabel is absent, the first three lookups succeed,
    // the fourth breaks with id equal to R.id.finalProfitLabel, and the exception names that
    // resource.
    missingId: {
      id = R.id.finalAssetsHeaderLabel;
      TextView finalAssetsHeaderLabel = ViewBindings.findChildViewById(rootView, id);
      if (finalAssetsHeaderLabel == null) {
        break missingId;
      }

      id = R.id.finalAssetsLabel;
      TextView finalAssetsLabel = ViewBindings.findChildViewById(rootView, id);
      if (finalAssetsLabel == null) {
        break missingId;
      }

      id = R.id.finalProfitHeaderLabel;
      TextView finalProfitHeaderLabel = ViewBindings.findChildViewById(rootView, id);
      if (finalProfitHeaderLabel == null) {
        break missingId;
      }

      id = R.id.finalProfitLabel;
      TextView finalProfitLabel = ViewBindings.findChildViewById(rootView, id);
      if (finalProfitLabel == null) {
        break missingId;
      }

      id = R.id.finalProfitRateLabel;
      TextView finalProfitRateLabel = ViewBindings.findChildViewById(rootView, id);
      if (finalProfitRateLabel == null) {
        break missingId;
      }

      id = R.id.monthAheadButton;
      Button monthAheadButton = ViewBindings.findChildViewById(rootView, id);
      if (monthAheadButton == null) {
        break missingId;
      }

      id = R.id.totalInvesitmentAmountLabel;
      TextView totalInvesitmentAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalInvesitmentAmountLabel == null) {
        break missingId;
      }

      id = R.id.totalInvestimentAmountHeaderLabel;
      TextView totalInvestimentAmountHeaderLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalInvestimentAmountHeaderLabel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, even when every
      // child was found.
      return new CalculatorResultViewBinding((LinearLayout) rootView, finalAssetsHeaderLabel,
          finalAssetsLabel, finalProfitHeaderLabel, finalProfitLabel, finalProfitRateLabel,
          monthAheadButton, totalInvesitmentAmountLabel, totalInvestimentAmountHeaderLabel);
    }
    // Turns the numeric id into its full resource name so the message identifies the missing view
    // readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
