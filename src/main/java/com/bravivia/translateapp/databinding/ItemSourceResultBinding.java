package com.bravivia.translateapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.bravivia.translateapp.R;

/**
 * A view binding for the layout <code>item_source_result.xml</code> resource layout file.
 * 
 * @see ViewBinding
 */
public final class ItemSourceResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * cardResult is not looked up by ID. It is the root view itself, so it is the same object as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout cardResult;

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

  private ItemSourceResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardResult, @NonNull LottieAnimationView lottieView,
      @NonNull TextView tvSource, @NonNull TextView tvTarget, @NonNull View viewDiv) {
    this.rootView = rootView;
    this.cardResult = cardResult;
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
   * Inflates a new instance of {@link ItemSourceResultBinding} by calling {@link #inflate(LayoutInflater,
   * ViewGroup, boolean)} with {@code attachToParent = false}.
   *
   * @param inflater The {@code LayoutInflater} object to use to inflate the new view.
   * @return A new view binding instance.
   */
  @NonNull
  public static ItemSourceResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of {@link ItemSourceResultBinding} by inflating the view held by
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
  public static ItemSourceResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root. Attaching happens by hand below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_source_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given {@code View} with a new instance of {@code ItemSourceResultBinding}.
   *
   * @param rootView The root view used in the binding.
   * @return A new view binding instance.
   */
  @NonNull
  public static ItemSourceResultBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so on a break it names the missing view. Lookups run in field
    // order, and only the first missing one is reported.
    int id;
    missingId: {
      // The root is cast first, so if it is not a ConstraintLayout, ClassCastException is thrown
      // before any view lookup is tried.
      ConstraintLayout cardResult = (ConstraintLayout) rootView;

      id = R.id.lottie_view;
      // findViewById also matches the root itself, so an ID placed on the root would satisfy any
      // of these lookups.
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

      return new ItemSourceResultBinding((ConstraintLayout) rootView, cardResult, lottieView,
          tvSource, tvTarget, viewDiv);
    }
    // The message carries the full resource name of the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
