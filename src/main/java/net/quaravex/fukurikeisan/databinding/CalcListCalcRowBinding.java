/*
 * Gives typed access to the views of the calc_list_calc_row layout under a FrameLayout root: seven
 * children in all. They are header and value texts for final assets and for final profit, a
 * profit-rate text, a name text and an ImageView with the ID move_icon. inflate builds the view
 * tree and hands it to bind. bind checks every child in a fixed order and either returns a binding
 * holding all seven views or throws for the first one absent.
 */
package net.quaravex.fukurikeisan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.quaravex.fukurikeisan.R;

public final class CalcListCalcRowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView finalAssetsHeaderView;

  @NonNull
  public final TextView finalAssetsView;

  @NonNull
  public final TextView finalProfitHeaderView;

  @NonNull
  public final TextView finalProfitRateView;

  @NonNull
  public final TextView finalProfitView;

  @NonNull
  public final ImageView moveIcon;

  @NonNull
  public final TextView nameView;

  /**
   * Private, so bind is the only way in and every field is set from a lookup that returned
   * non-null.
   */
  private CalcListCalcRowBinding(@NonNull FrameLayout rootView,
      @NonNull TextView finalAssetsHeaderView, @NonNull TextView finalAssetsView,
      @NonNull TextView finalProfitHeaderView, @NonNull TextView finalProfitRateView,
      @NonNull TextView finalProfitView, @NonNull ImageView moveIcon,
      @NonNull TextView nameView) {
    this.rootView = rootView;
    this.finalAssetsHeaderView = finalAssetsHeaderView;
    this.finalAssetsView = finalAssetsView;
    this.finalProfitHeaderView = finalProfitHeaderView;
    this.finalProfitRateView = finalProfitRateView;
    this.finalProfitView = finalProfitView;
    this.moveIcon = moveIcon;
    this.nameView = nameView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalcListCalcRowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the row root gets no layout parameters from a container at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalcListCalcRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the row's own root, not parent; parent still
    // shapes the layout parameters, and adding is done by hand only when asked. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.calc_list_calc_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalcListCalcRowBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump past the constructor; id keeps the last ID
    // tried, so with two views absent, the error names whichever comes first here.
    missingId: {
      id = R.id.final_assets_header_view;
      TextView finalAssetsHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (finalAssetsHeaderView == null) {
        break missingId;
      }

      id = R.id.final_assets_view;
      TextView finalAssetsView = ViewBindings.findChildViewById(rootView, id);
      if (finalAssetsView == null) {
        break missingId;
      }

      id = R.id.final_profit_header_view;
      TextView finalProfitHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (finalProfitHeaderView == null) {
        break missingId;
      }

      id = R.id.final_profit_rate_view;
      TextView finalProfitRateView = ViewBindings.findChildViewById(rootView, id);
      if (finalProfitRateView == null) {
        break missingId;
      }

      id = R.id.final_profit_view;
      TextView finalProfitView = ViewBindings.findChildViewById(rootView, id);
      if (finalProfitView == null) {
        break missingId;
      }

      id = R.id.move_icon;
      ImageView moveIcon = ViewBindings.findChildViewById(rootView, id);
      if (moveIcon == null) {
        break missingId;
      }

      id = R.id.name_view;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; another root type throws
      // ClassCastException.
      return new CalcListCalcRowBinding((FrameLayout) rootView, finalAssetsHeaderView,
          finalAssetsView, finalProfitHeaderView, finalProfitRateView, finalProfitView, moveIcon,
          nameView);
    }
    // Reached only through break; the resource name makes the exception text readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
