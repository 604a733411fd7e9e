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

/**
 * A view binding for the layout <code>item_language_content.xml</code> resource layout file.
 * 
 * @see ViewBinding
 */
public final class ItemLanguageContentBinding implements ViewBinding {
  /**
   * Every field is filled once in bind and is final, so a binding stays tied to the views it was
   * created with.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view with id {@code cb_check}.
   */
  @NonNull
  public final ImageView cbCheck;

  /**
   * The view with id {@code iv_icon}.
   */
  @NonNull
  public final ImageView ivIcon;

  /**
   * The view with id {@code tv_check_status}.
   */
  @NonNull
  public final TextView tvCheckStatus;

  /**
   * The view with id {@code tv_title}.
   */
  @NonNull
  public final TextView tvTitle;

  private ItemLanguageContentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cbCheck,
      @NonNull ImageView ivIcon, @NonNull TextView tvCheckStatus, @NonNull TextView tvTitle) {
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

  /**
   * Inflates a new instance of {@link ItemLanguageContentBinding} by calling
   * {@link #inflate(LayoutInflater, ViewGroup, boolean)} with
   * {@code attachToParent = false}.
   *
   * @param inflater The {@code LayoutInflater} object to use to inflate the new view.
   * @return A new view binding instance.
   */
  @NonNull
  public static ItemLanguageContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of {@link ItemLanguageContentBinding} by inflating the view held by
   * {@code parent} and, optionally, assigning the root of that hierarchy to {@code parent}.
   * This method is useful when inflating layouts within an existing view hierarchy.
   *
   * @param inflater The {@code LayoutInflater} object to use to inflate the new view.
   * @param parent The parent view from which to infer layout properties.
   * @param attachToParent Whether the inflated view hierarchy should be attached to the
   *     {@code parent} layout.
   * @return A new view binding instance.
   * @see #inflate(LayoutInflater)
   */
  @NonNull
  public static ItemLanguageContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false in this call. The parent only lets the inflater build layout
    // params for the root, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.item_language_content, parent, false);
    // If attachToParent is true, parent must be non-null or addView throws NullPointerException.
    // The one-argument inflate passes null with false, so it never gets here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given {@code View} with a new instance of {@code ItemLanguageContentBinding}.
   *
   * @param rootView The root view used in the binding.
   * @return A new view binding instance.
   */
  @NonNull
  public static ItemLanguageContentBinding bind(@NonNull View rootView) {
    // Before each lookup, id is set to that view's ID, so after a break it names the view that was
    // not found.
    int id;
    // A missing view breaks out of this block to the throw below. Only a complete set of four
    // views reaches the return.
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

      // If the root is not a ConstraintLayout, this cast throws ClassCastException, and that
      // happens only after all four lookups succeed.
      return new ItemLanguageContentBinding((ConstraintLayout) rootView, cbCheck, ivIcon,
          tvCheckStatus, tvTitle);
    }
    // getResourceName gives the name in package:type/entry form, ending in something like
    // id/tv_title, so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
