/*
 * Binds one monthly_result_list_end_of_year_month_row layout: five TextViews under a LinearLayout
 * root. Holders read the views through these fields instead of searching the row each time. bind
 * resolves the views in declaration order and returns only when every one exists; otherwise it
 * throws naming the first missing id. Both inflate overloads funnel into bind, so every path that
 * yields an instance passes the same checks.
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

public final class MonthlyResultListEndOfYearMonthRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView interestLabel;

  @NonNull
  public final TextView monthLabel;

  @NonNull
  public final TextView pricinpalLabel;

  @NonNull
  public final TextView principalAddedInterestHeaderLabel;

  @NonNull
  public final TextView principalBeforeAddingReservedInterestLabel;

  /**
   * Private; only bind constructs instances, after all five lookups succeed.
   */
  private MonthlyResultListEndOfYearMonthRowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView interestLabel, @NonNull TextView monthLabel,
      @NonNull TextView pricinpalLabel, @NonNull TextView principalAddedInterestHeaderLabel,
      @NonNull TextView principalBeforeAddingReservedInterestLabel) {
    this.rootView = rootView;
    this.interestLabel = interestLabel;
    this.monthLabel = monthLabel;
    this.pricinpalLabel = pricinpalLabel;
    this.principalAddedInterestHeaderLabel = principalAddedInterestHeaderLabel;
    this.principalBeforeAddingReservedInterestLabel = principalBeforeAddingReservedInterestLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MonthlyResultListEndOfYearMonthRowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row's root layout attributes are not converted into layout params
    // and the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MonthlyResultListEndOfYearMonthRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the row root rather than parent; addView below then needs
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.monthly_result_list_end_of_year_month_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MonthlyResultListEndOfYearMonthRowBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks here with id still set to the view being sought. For example, if
    // principalAddedInterestHeaderLabel is missing, the first three lookups succeed, the fourth
    // breaks, and the message names that id.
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

      id = R.id.principalAddedInterestHeaderLabel;
      TextView principalAddedInterestHeaderLabel = ViewBindings.findChildViewById(rootView, id);
      if (principalAddedInterestHeaderLabel == null) {
        break missingId;
      }

      id = R.id.principalBeforeAddingReservedInterestLabel;
      TextView principalBeforeAddingReservedInterestLabel = ViewBindings.findChildViewById(rootView, id);
      if (principalBeforeAddingReservedInterestLabel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the supplied root is not a LinearLayout.
      return new MonthlyResultListEndOfYearMonthRowBinding((LinearLayout) rootView, interestLabel,
          monthLabel, pricinpalLabel, principalAddedInterestHeaderLabel,
          principalBeforeAddingReservedInterestLabel);
    }
    // Reports the first missing view by resource name rather than by its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
