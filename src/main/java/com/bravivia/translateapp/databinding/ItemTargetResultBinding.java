package com.bravivia.translateapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.bravivia.translateapp.R;

/**
 * A view binding for the layout <code>item_target_result.xml</code> resource layout file.
 * 
 * @see ViewBinding
 */
public final class ItemTargetResultBinding implements ViewBinding {
  /**
   * The root here is a FrameLayout, and card_result is a separate ConstraintLayout inside it. In
   * ItemSourceResultBinding the card is the root itself.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout cardResult;

  /**
   * The view with id {@code iv_background}.
   */
  @NonNull
  public final ImageView ivBackground;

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

  private ItemTargetResultBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout cardResult, @NonNull ImageView ivBackground,
      @NonNull LottieAnimationView lottieView, @NonNull TextView tvSource,
      @NonNull TextView tvTarget, @NonNull View viewDiv) {
    this.rootView = rootView;
    this.cardResult = cardResult;
    this.ivBackground = ivBackground;
    this.lottieView = lottieView;
    this.tvSource = tvSource;
    this.tvTarget = tvTarget;
    this.viewDiv = viewDiv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of {@link ItemTargetResultBinding} by calling {@link #inflate(LayoutInflater,
   * ViewGroup, boolean)} with {@code attachToParent = false}.
   *
   * @param inflater The {@code LayoutInflater} object to use to inflate the new view.
   * @return A new view binding instance.
   */
  @NonNull
  public static ItemTargetResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of {@link ItemTargetResultBinding} by inflating the view held by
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
  public static ItemTargetResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater build layout params. Attaching is done by hand below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_target_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given {@code View} with a new instance of {@code ItemTargetResultBinding}.
   *
   * @param rootView The root view used in the binding.
   * @return A new view binding instance.
   */
  @NonNull
  public static ItemTargetResultBinding bind(@NonNull View rootView) {
    // Before each lookup, id is set to that view's ID, so after a break it still names the view
    // that was not found.
    int id;
    // Any missing view leaves this block for the throw below. Only when all six are found is a
    // binding returned.
    missingId: {
      id = R.id.card_result;
      // A view with this ID that is not a ConstraintLayout throws ClassCastException at this
      // assignment, not the missing-ID exception.
      ConstraintLayout cardResult = rootView.findViewById(id);
      if (cardResult == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView ivBackground = rootView.findViewById(id);
      if (ivBackground == null) {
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

      // If the root is not a FrameLayout, this cast throws ClassCastException, even though every
      // lookup succeeded.
      return new ItemTargetResultBinding((FrameLayout) rootView, cardResult, ivBackground,
          lottieView, tvSource, tvTarget, viewDiv);
    }
    // The message names the first missing view by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
