/*
 * Inflates or wraps the about screen's layout and looks up its three child views by ID, so callers
 * reach them as typed fields. Both inflate overloads end in bind, which either builds the binding
 * or throws, naming the first ID it could not find.
 */
package net.quaravex.sttoolbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.quaravex.sttoolbox.R;

/**
 * Typed references to the views of st_about_base_activity. The root must be a LinearLayout, and
 * all three children are required.
 */
public final class StAboutBaseActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appNameLabel;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView versionLabel;

  private StAboutBaseActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView appNameLabel, @NonNull ImageView iconView,
      @NonNull TextView versionLabel) {
    this.rootView = rootView;
    this.appNameLabel = appNameLabel;
    this.iconView = iconView;
    this.versionLabel = versionLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StAboutBaseActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StAboutBaseActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand, so bind receives the layout's own root rather than
    // the parent; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.st_about_base_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StAboutBaseActivityBinding bind(@NonNull View rootView) {
    // id holds the ID last looked up, so the error after the labelled block can name it; each
    // failed lookup breaks out of the block.
    int id;
    missingId: {
      id = R.id.appNameLabel;
      TextView appNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (appNameLabel == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.versionLabel;
      TextView versionLabel = ViewBindings.findChildViewById(rootView, id);
      if (versionLabel == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout.
      return new StAboutBaseActivityBinding((LinearLayout) rootView, appNameLabel, iconView,
          versionLabel);
    }
    // The full resource name of the first missing view goes into the message, e.g. iconView's when
    // only that one is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
