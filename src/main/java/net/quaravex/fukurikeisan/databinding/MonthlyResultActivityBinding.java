/*
 * Holds typed references for the monthly_result_activity layout: an ad container, a list view, a
 * loading container and a LoadingView from the sttoolbox library, all under a LinearLayout root.
 * The inflate overloads delegate to bind, which looks the four views up in order. It either
 * returns a complete instance or throws a NullPointerException naming the first missing id, so no
 * field is ever null once constructed.
 */
package net.quaravex.fukurikeisan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.quaravex.fukurikeisan.R;
import net.quaravex.sttoolbox.view.general.LoadingView;

public final class MonthlyResultActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adContainerView;

  @NonNull
  public final ListView listView;

  @NonNull
  public final LinearLayout loadingContainerView;

  @NonNull
  public final LoadingView loadingView;

  /**
   * Private; bind reaches this only after all four lookups have returned non-null views.
   */
  private MonthlyResultActivityBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout adContainerView, @NonNull ListView listView,
      @NonNull LinearLayout loadingContainerView, @NonNull LoadingView loadingView) {
    this.rootView = rootView;
    this.adContainerView = adContainerView;
    this.listView = listView;
    this.loadingContainerView = loadingContainerView;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MonthlyResultActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MonthlyResultActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root rather than parent; the
    // manual addView then attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.monthly_result_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MonthlyResultActivityBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block, leaving the failing id in id. For example, if
    // listView is missing, adContainerView is found first and the message names R.id.listView;
    // later views are then not looked up.
    missingId: {
      id = R.id.adContainerView;
      FrameLayout adContainerView = ViewBindings.findChildViewById(rootView, id);
      if (adContainerView == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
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

      // Cast fails with ClassCastException if the root is not a LinearLayout.
      return new MonthlyResultActivityBinding((LinearLayout) rootView, adContainerView, listView,
          loadingContainerView, loadingView);
    }
    // Converts the remembered numeric id to its resource name for a readable error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
