/*
 * Holds typed references to the views of the activity_main2 layout, so callers can skip repeated
 * findViewById lookups. Either inflate overload builds the view tree and hands its root to bind.
 * bind looks up each required child by id, wraps the content child in a LayoutMain2Binding, and
 * stores everything in final fields through the private constructor. No field changes after
 * construction, so one instance stays valid for as long as the inflated tree is used.
 */
package com.bravivia.translateapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravivia.translateapp.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public final class ActivityMain2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutMain2Binding content;

  @NonNull
  public final ConstraintLayout dragView;

  @NonNull
  public final SlidingUpPanelLayout slidingLayout;

  @NonNull
  public final View snackBar;

  private ActivityMain2Binding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutMain2Binding content, @NonNull ConstraintLayout dragView,
      @NonNull SlidingUpPanelLayout slidingLayout, @NonNull View snackBar) {
    this.rootView = rootView;
    this.content = content;
    this.dragView = dragView;
    this.slidingLayout = slidingLayout;
    this.snackBar = snackBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMain2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attachToParent false, so parent only supplies layout params, and
   * the root is then added by hand. parent must be non-null when attachToParent is true, or
   * addView throws NullPointerException.
   */
  @NonNull
  public static ActivityMain2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMain2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.content;
      View content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }
      LayoutMain2Binding binding_content = LayoutMain2Binding.bind(content);

      id = R.id.dragView;
      ConstraintLayout dragView = rootView.findViewById(id);
      if (dragView == null) {
        break missingId;
      }

      id = R.id.sliding_layout;
      SlidingUpPanelLayout slidingLayout = rootView.findViewById(id);
      if (slidingLayout == null) {
        break missingId;
      }

      id = R.id.snack_bar;
      View snackBar = rootView.findViewById(id);
      if (snackBar == null) {
        break missingId;
      }

      // The cast requires the root of the bound tree to be a ConstraintLayout; any other type
      // throws ClassCastException.
      return new ActivityMain2Binding((ConstraintLayout) rootView, binding_content, dragView,
          slidingLayout, snackBar);
    }
    // id still holds whichever lookup failed, so the message names the earliest missing child, not
    // every absent one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
