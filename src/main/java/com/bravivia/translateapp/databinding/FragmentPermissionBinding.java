/*
 * Binds the twelve named children of the fragment_permission layout to final public fields: a
 * button, three Guidelines, a Space, four image views and three text views. The inflate overloads
 * create the tree and call bind, which checks each id in a fixed sequence and builds the instance
 * only when all are present. Otherwise it throws a NullPointerException carrying the resource name
 * of the first absent id. Nothing is changed after construction.
 */
package com.bravivia.translateapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.bravivia.translateapp.R;

public final class FragmentPermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btAuth;

  @NonNull
  public final Guideline guideLine101;

  @NonNull
  public final Guideline guideLine103;

  @NonNull
  public final Guideline guideLine105;

  /**
   * The field type follows the view found under guide_line_bg_center, which is a Space; a view of
   * another class there fails the assignment in bind with ClassCastException.
   */
  @NonNull
  public final Space guideLineBgCenter;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivMicro;

  @NonNull
  public final ImageView ivMicroUnabled;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvMicro;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is private, so the only way to get an instance is through bind, which has
   * already checked that every argument is non-null.
   */
  private FragmentPermissionBinding(@NonNull ConstraintLayout rootView, @NonNull Button btAuth,
      @NonNull Guideline guideLine101, @NonNull Guideline guideLine103,
      @NonNull Guideline guideLine105, @NonNull Space guideLineBgCenter, @NonNull ImageView ivBg,
      @NonNull ImageView ivClose, @NonNull ImageView ivMicro, @NonNull ImageView ivMicroUnabled,
      @NonNull TextView tvDescription, @NonNull TextView tvMicro, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btAuth = btAuth;
    this.guideLine101 = guideLine101;
    this.guideLine103 = guideLine103;
    this.guideLine105 = guideLine105;
    this.guideLineBgCenter = guideLineBgCenter;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.ivMicro = ivMicro;
    this.ivMicroUnabled = ivMicroUnabled;
    this.tvDescription = tvDescription;
    this.tvMicro = tvMicro;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // This is a shortcut for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only; passing attachToParent true with a null parent makes
    // addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPermissionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order, so the error reports the earliest missing id. Example: with
    // iv_close and tv_title both absent, the block exits at iv_close after six successful lookups,
    // and tv_title is never checked.
    missingId: {
      id = R.id.bt_auth;
      Button btAuth = rootView.findViewById(id);
      if (btAuth == null) {
        break missingId;
      }

      id = R.id.guide_line_10_1;
      Guideline guideLine101 = rootView.findViewById(id);
      if (guideLine101 == null) {
        break missingId;
      }

      id = R.id.guide_line_10_3;
      Guideline guideLine103 = rootView.findViewById(id);
      if (guideLine103 == null) {
        break missingId;
      }

      id = R.id.guide_line_10_5;
      Guideline guideLine105 = rootView.findViewById(id);
      if (guideLine105 == null) {
        break missingId;
      }

      id = R.id.guide_line_bg_center;
      Space guideLineBgCenter = rootView.findViewById(id);
      if (guideLineBgCenter == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_micro;
      ImageView ivMicro = rootView.findViewById(id);
      if (ivMicro == null) {
        break missingId;
      }

      id = R.id.iv_micro_unabled;
      ImageView ivMicroUnabled = rootView.findViewById(id);
      if (ivMicroUnabled == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_micro;
      TextView tvMicro = rootView.findViewById(id);
      if (tvMicro == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentPermissionBinding((ConstraintLayout) rootView, btAuth, guideLine101,
          guideLine103, guideLine105, guideLineBgCenter, ivBg, ivClose, ivMicro, ivMicroUnabled,
          tvDescription, tvMicro, tvTitle);
    }
    // The message is the fixed prefix joined with the resource name of the id held when the block
    // exited.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
