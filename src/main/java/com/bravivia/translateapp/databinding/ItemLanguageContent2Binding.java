/*
 * Exposes the two image views and two text views of one item_language_content2 row through final
 * public fields. Inflating builds the row and passes its root to bind, which resolves cb_check,
 * iv_icon, tv_check_status and tv_title in that order. bind returns a new instance when all four
 * exist and otherwise throws a NullPointerException that names the first missing id.
 */
package com.bravivia.translateapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravivia.translateapp.R;

public final class ItemLanguageContent2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cbCheck;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvCheckStatus;

  @NonNull
  public final TextView tvTitle;

  private ItemLanguageContent2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cbCheck, @NonNull ImageView ivIcon, @NonNull TextView tvCheckStatus,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cbCheck = cbCheck;
    this.ivIcon = ivIcon;
    this.tvCheckStatus = tvCheckStatus;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLanguageContent2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a non-null parent and attachToParent false, the root gets layout params from parent but
   * stays detached. Passing true also adds the root to parent, which then must be non-null.
   */
  @NonNull
  public static ItemLanguageContent2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_language_content2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanguageContent2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If cb_check is missing, none of the other three ids is looked up and the message names
    // cb_check.
    missingId: {
      id = R.id.cb_check;
      ImageView cbCheck = rootView.findViewById(id);
      if (cbCheck == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_check_status;
      TextView tvCheckStatus = rootView.findViewById(id);
      if (tvCheckStatus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast. Each call to bind creates a new
      // instance, so binding the same row twice yields two objects over the same views.
      return new ItemLanguageContent2Binding((ConstraintLayout) rootView, cbCheck, ivIcon,
          tvCheckStatus, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
