/*
 * Binds one monthly_result_list_row layout, exposing three TextViews under a LinearLayout root.
 * Callers reach the labels through the fields. bind resolves them in a fixed order and either
 * returns a complete instance or throws with the first missing id's resource name, so a returned
 * binding has no null field.
 */
package net.quaravex.fukurikeisan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.quaravex.fukurikeisan.R;

public final class MonthlyResultListRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView interestLabel;

  @NonNull
  public final TextView monthLabel;

  @NonNull
  public final TextView pricinpalLabel;

  /**
   * Private; bind calls it only once all three views are found.
   */
  private MonthlyResultListRowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView interestLabel, @NonNull TextView monthLabel,
      @NonNull TextView pricinpalLabel) {
    this.rootView = rootView;
    this.interestLabel = interestLabel;
    this.monthLabel = monthLabel;
    this.pricinpalLabel = pricinpalLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MonthlyResultListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MonthlyResultListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the row root so bind can cast it; addView then needs a
    // non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.monthly_result_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MonthlyResultListRowBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks here with id holding the missing view's id. For example, if monthLabel
    // is absent, interestLabel is found first and the exception names R.id.monthLabel.
    missingId: {
      id = R.id.interestLabel;
      TextView interestLabel = ViewBindings.findChildViewById(rootView, id);
      if (interestLabel == null) {
        break missingId;
      }

      id = R.id.monthLabel;
      TextView monthLabel = ViewBindings.findChildViewById(rootView, id);
      if (monthLabel == null) {
        break missingId;
      }

      id = R.id.pricinpalLabel;
      TextView pricinpalLabel = ViewBindings.findChildViewById(rootView, id);
      if (pricinpalLabel == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the row root is not a LinearLayout.
      return new MonthlyResultListRowBinding((LinearLayout) rootView, interestLabel, monthLabel,
          pricinpalLabel);
    }
    // Names the missing resource in the exception rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
