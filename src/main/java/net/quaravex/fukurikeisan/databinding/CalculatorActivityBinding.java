/*
 * Gives typed access to the nine child views of the calculator_activity layout under a FrameLayout
 * root. These are an ad container, a DecimalKeypadView, a TextPadView, a delete button, a
 * ListView, a loading overlay with its LoadingView, a save button and a ConstraintLayout toolbar.
 * Both inflate overloads produce the view tree and pass it to bind. bind looks up each child by ID
 * in a fixed order. It returns a binding only when all nine exist, and otherwise throws naming the
 * first missing ID.
 */
package net.quaravex.fukurikeisan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.quaravex.fukurikeisan.R;
import net.quaravex.sttoolbox.view.general.LoadingView;
import net.quaravex.sttoolbox.view.keypad.DecimalKeypadView;
import net.quaravex.sttoolbox.view.keypad.TextPadView;

public final class CalculatorActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout adContainerView;

  @NonNull
  public final DecimalKeypadView decimalPadView;

  @NonNull
  public final ImageButton deleteButton;

  @NonNull
  public final ListView listView;

  @NonNull
  public final LinearLayout loadingContainerView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final TextPadView textPadView;

  @NonNull
  public final ConstraintLayout toolbar;

  /**
   * Private, so every instance is built by bind from nine successful lookups and no field is ever
   * null.
   */
  private CalculatorActivityBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout adContainerView, @NonNull DecimalKeypadView decimalPadView,
      @NonNull ImageButton deleteButton, @NonNull ListView listView,
      @NonNull LinearLayout loadingContainerView, @NonNull LoadingView loadingView,
      @NonNull Button saveButton, @NonNull TextPadView textPadView,
      @NonNull ConstraintLayout toolbar) {
    this.rootView = rootView;
    this.adContainerView = adContainerView;
    this.decimalPadView = decimalPadView;
    this.deleteButton = deleteButton;
    this.listView = listView;
    this.loadingContainerView = loadingContainerView;
    this.loadingView = loadingView;
    this.saveButton = saveButton;
    this.textPadView = textPadView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalculatorActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root receives no layout parameters from a container during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalculatorActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root instead of
    // parent, which bind needs; parent still supplies layout parameters. A true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.calculator_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalculatorActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this block; since id is assigned before every lookup, it
    // holds the ID that failed when control reaches the error code.
    missingId: {
      // Lookup order decides which ID is reported when several are absent: if both deleteButton
      // and toolbar are missing, the message names deleteButton.
      id = R.id.adContainerView;
      FrameLayout adContainerView = ViewBindings.findChildViewById(rootView, id);
      if (adContainerView == null) {
        break missingId;
      }

      id = R.id.decimalPadView;
      DecimalKeypadView decimalPadView = ViewBindings.findChildViewById(rootView, id);
      if (decimalPadView == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      ImageButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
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

      id = R.id.saveButton;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.textPadView;
      TextPadView textPadView = ViewBindings.findChildViewById(rootView, id);
      if (textPadView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other root type throws
      // ClassCastException here.
      return new CalculatorActivityBinding((FrameLayout) rootView, adContainerView, decimalPadView,
          deleteButton, listView, loadingContainerView, loadingView, saveButton, textPadView,
          toolbar);
    }
    // Converts the failed numeric ID into its resource name so the exception text identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
