/*
 * Binds the monthly_result_list_header_row layout, exposing three TextViews under a LinearLayout
 * root. bind is the single place the fields are resolved. It returns a complete instance or throws
 * with the name of the first absent id, so callers never check the fields for null.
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

public final class MonthlyResultListHeaderRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView interestLabel;

  @NonNull
  public final TextView pricinpalLabel;

  @NonNull
  public final TextView yearLabel;

  private MonthlyResultListHeaderRowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView interestLabel, @NonNull TextView pricinpalLabel,
      @NonNull TextView yearLabel) {
    this.rootView = rootView;
    this.interestLabel = interestLabel;
    this.pricinpalLabel = pricinpalLabel;
    this.yearLabel = yearLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MonthlyResultListHeaderRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MonthlyResultListHeaderRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value the row root; attaching manually
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.monthly_result_list_header_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MonthlyResultListHeaderRowBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run interestLabel, pricinpalLabel, then yearLabel; if only yearLabel is missing, two
    // lookups succeed and the message names R.id.yearLabel.
    missingId: {
      id = R.id.interestLabel;
      TextView interestLabel = ViewBindings.findChildViewById(rootView, id);
      if (interestLabel == null) {
        break missingId;
      }

      id = R.id.pricinpalLabel;
      TextView pricinpalLabel = ViewBindings.findChildViewById(rootView, id);
      if (pricinpalLabel == null) {
        break missingId;
      }

      id = R.id.yearLabel;
      TextView yearLabel = ViewBindings.findChildViewById(rootView, id);
      if (yearLabel == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new MonthlyResultListHeaderRowBinding((LinearLayout) rootView, interestLabel,
          pricinpalLabel, yearLabel);
    }
    // Reports the missing view by resource name for a readable failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
