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

import com.airbnb.lottie.LottieAnimationView;
import com.bravivia.translateapp.R;

/**
 * A view binding for the layout <code>item_target_result_mn.xml</code> resource layout file.
 * 
 * @see ViewBinding
 */
public final class ItemTargetResultMnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * card_result is looked up by ID, so it may be the root or any descendant, since findViewById
   * also checks the root.
   */
  @NonNull
  public final ConstraintLayout cardResult;

  /**
   * The view with id {@code iv_copy}.
   */
  @NonNull
  public final ImageView ivCopy;

  /**
   * The view with id {@code iv_delete}.
   */
  @NonNull
  public final ImageView ivDelete;

  /**
   * The view with id {@code iv_fullscreen}.
   */
  @NonNull
  public final ImageView ivFullscreen;

  /**
   * The view with id {@code lottie_view}.
   */
  @NonNull
  public final LottieAnimationView lottieView;

  /**
   * The view with id {@code tv_source}.
   */
  @NonNull
  public final TextView tvSource;

  /**
   * The view with id {@code tv_target}.
   */
  @NonNull
  public final TextView tvTarget;

  /**
   * The view with id {@code view_div}.
   */
  @NonNull
  public final View viewDiv;

  private ItemTargetResultMnBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardResult, @NonNull ImageView ivCopy, @NonNull ImageView ivDelete,
      @NonNull ImageView ivFullscreen, @NonNull LottieAnimationView lottieView,
      @NonNull TextView tvSource, @NonNull TextView tvTarget, @NonNull View viewDiv) {
    this.rootView = rootView;
    this.cardResult = cardResult;
    this.ivCopy = ivCopy;
    this.ivDelete = ivDelete;
    this.ivFullscreen = ivFullscreen;
    this.lottieView = lottieView;
    this.tvSource = tvSource;
    this.tvTarget = tvTarget;
    this.viewDiv = viewDiv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of {@link ItemTargetResultMnBinding} by calling {@link #inflate(LayoutInflater,
   * ViewGroup, boolean)} with {@code attachToParent = false}.
   *
   * @param inflater The {@code LayoutInflater} object to use to inflate the new view.
   * @return A new view binding instance.
   */
  @NonNull
  public static ItemTargetResultMnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of {@link ItemTargetResultMnBinding} by inflating the view held by
   * {@code parent} and, optionally, assigning the root of that hierarchy to {@code parent}. This
   * method is useful when inflating layouts within an existing view hierarchy.
   *
   * @param inflater The {@code LayoutInflater} object to use to inflate the new view.
   * @param parent The parent view from which to infer layout properties.
   * @param attachToParent Whether the inflated view hierarchy should be attached to the
   *     {@code parent} layout.
   * @return A new view binding instance.
   * @see #inflate(LayoutInflater)
   */
  @NonNull
  public static ItemTargetResultMnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root. Attaching is done separately below.
    View root = inflater.inflate(R.layout.item_target_result_mn, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given {@code View} with a new instance of {@code ItemTargetResultMnBinding}.
   *
   * @param rootView The root view used in the binding.
   * @return A new view binding instance.
   */
  @NonNull
  public static ItemTargetResultMnBinding bind(@NonNull View rootView) {
    // id tracks the ID of the lookup in progress, so the throw below reports the view that was
    // missing.
    int id;
    // The lookups run in field order. The first null result breaks out, and later views are not
    // checked.
    missingId: {
      id = R.id.card_result;
      ConstraintLayout cardResult = rootView.findViewById(id);
      if (cardResult == null) {
        break missingId;
      }

      id = R.id.iv_copy;
      // A view found under this ID but of another type throws ClassCastException at this
      // assignment rather than taking the missing-ID path.
      ImageView ivCopy = rootView.findViewById(id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_fullscreen;
      ImageView ivFullscreen = rootView.findViewById(id);
      if (ivFullscreen == null) {
        break missingId;
      }

      id = R.id.lottie_view;
      LottieAnimationView lottieView = rootView.findViewById(id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.tv_source;
      TextView tvSource = rootView.findViewById(id);
      if (tvSource == null) {
        break missingId;
      }

      id = R.id.tv_target;
      TextView tvTarget = rootView.findViewById(id);
      if (tvTarget == null) {
        break missingId;
      }

      id = R.id.view_div;
      View viewDiv = rootView.findViewById(id);
      if (viewDiv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // eight lookups pass.
      return new ItemTargetResultMnBinding((ConstraintLayout) rootView, cardResult, ivCopy,
          ivDelete, ivFullscreen, lottieView, tvSource, tvTarget, viewDiv);
    }
    // getResourceName gives the package:type/entry form of the missing view's ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
