/*
 * Gives typed access to the views of the calc_list_activity layout: an ad container, a
 * create-condition button, a loading overlay with its loading view, and a RecyclerView. Both
 * inflate overloads build the view tree and pass its root to bind. bind looks up each child by ID
 * and creates the binding only if all five are found; otherwise it throws.
 */
package net.quaravex.fukurikeisan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.quaravex.fukurikeisan.R;
import net.quaravex.sttoolbox.view.general.LoadingView;

public final class CalcListActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adContainerView;

  @NonNull
  public final Button createConditionButton;

  @NonNull
  public final LinearLayout loadingContainerView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private, so instances come only from bind after every lookup succeeded, which keeps each
   * public field non-null.
   */
  private CalcListActivityBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout adContainerView, @NonNull Button createConditionButton,
      @NonNull LinearLayout loadingContainerView, @NonNull LoadingView loadingView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.adContainerView = adContainerView;
    this.createConditionButton = createConditionButton;
    this.loadingContainerView = loadingContainerView;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalcListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalcListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the call returns the layout's own root rather
    // than parent, while parent still supplies layout parameters; a true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.calc_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalcListActivityBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out to the error code with id still holding the ID last tried, so
    // the message names the first missing view in this order.
    missingId: {
      id = R.id.adContainerView;
      FrameLayout adContainerView = ViewBindings.findChildViewById(rootView, id);
      if (adContainerView == null) {
        break missingId;
      }

      id = R.id.createConditionButton;
      Button createConditionButton = ViewBindings.findChildViewById(rootView, id);
      if (createConditionButton == null) {
        break missingId;
      }

      id = R.id.loadingContainerView;
      LinearLayout loadingContainerView = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainerView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new CalcListActivityBinding((LinearLayout) rootView, adContainerView,
          createConditionButton, loadingContainerView, loadingView, recyclerView);
    }
    // Turns the numeric ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
