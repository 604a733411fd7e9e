/*
 * Wraps the update dialog layout and gives typed access to its button, close and background
 * images, guideline and four Space views. inflate builds the view tree and passes its root to
 * bind. bind checks all eight children in a fixed order and builds the holder only when each is
 * found. Even purely positional views such as the guideline and the spaces are required: removing
 * any of them from the layout makes bind throw a NullPointerException naming that id.
 */
package com.bravivia.translateapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.bravivia.translateapp.R;

/**
 * Instances come only from bind, so all eight child fields and the ConstraintLayout root are
 * non-null once an object exists.
 */
public final class LayoutUpdateDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSee;

  @NonNull
  public final Guideline guideLine25;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivVersionBg;

  @NonNull
  public final Space spaceBgBottom31;

  @NonNull
  public final Space spaceBgCenter;

  @NonNull
  public final Space spaceBgCenterBottomCenter;

  @NonNull
  public final Space spaceBgTop31;

  private LayoutUpdateDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSee,
      @NonNull Guideline guideLine25, @NonNull ImageView ivClose, @NonNull ImageView ivVersionBg,
      @NonNull Space spaceBgBottom31, @NonNull Space spaceBgCenter,
      @NonNull Space spaceBgCenterBottomCenter, @NonNull Space spaceBgTop31) {
    this.rootView = rootView;
    this.btnSee = btnSee;
    this.guideLine25 = guideLine25;
    this.ivClose = ivClose;
    this.ivVersionBg = ivVersionBg;
    this.spaceBgBottom31 = spaceBgBottom31;
    this.spaceBgCenter = spaceBgCenter;
    this.spaceBgCenterBottomCenter = spaceBgCenterBottomCenter;
    this.spaceBgTop31 = spaceBgTop31;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUpdateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated with parent only for layout params and attached afterwards by addView
   * when attachToParent is true; parent must then be non-null or the call throws.
   */
  @NonNull
  public static LayoutUpdateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_update_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUpdateDialogBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported.
    int id;
    // The checks run button first and the top Space last; if several views are missing, only the
    // first in this order is reported.
    missingId: {
      id = R.id.btn_see;
      Button btnSee = rootView.findViewById(id);
      if (btnSee == null) {
        break missingId;
      }

      // The guideline is looked up and kept like any other child, so a layout without
      // guide_line_2_5 fails here even though no text or image depends on it.
      id = R.id.guide_line_2_5;
      Guideline guideLine25 = rootView.findViewById(id);
      if (guideLine25 == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_version_bg;
      ImageView ivVersionBg = rootView.findViewById(id);
      if (ivVersionBg == null) {
        break missingId;
      }

      // The four Space ids are checked one by one; for example, if space_bg_center alone is
      // absent, the first five lookups succeed and the sixth breaks out.
      id = R.id.space_bg_bottom_3_1;
      Space spaceBgBottom31 = rootView.findViewById(id);
      if (spaceBgBottom31 == null) {
        break missingId;
      }

      id = R.id.space_bg_center;
      Space spaceBgCenter = rootView.findViewById(id);
      if (spaceBgCenter == null) {
        break missingId;
      }

      id = R.id.space_bg_center_bottom_center;
      Space spaceBgCenterBottomCenter = rootView.findViewById(id);
      if (spaceBgCenterBottomCenter == null) {
        break missingId;
      }

      id = R.id.space_bg_top_3_1;
      Space spaceBgTop31 = rootView.findViewById(id);
      if (spaceBgTop31 == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout; any other root type throws a
      // ClassCastException here instead of the missing-view error.
      return new LayoutUpdateDialogBinding((ConstraintLayout) rootView, btnSee, guideLine25,
          ivClose, ivVersionBg, spaceBgBottom31, spaceBgCenter, spaceBgCenterBottomCenter,
          spaceBgTop31);
    }
    // id still holds the last id tried, which is the missing one, and getResourceName turns it
    // into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
