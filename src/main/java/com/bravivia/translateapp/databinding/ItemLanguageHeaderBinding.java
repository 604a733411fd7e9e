package com.bravivia.translateapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravivia.translateapp.R;

/**
 * A view binding for the layout <code>item_language_header.xml</code> resource layout file.
 * 
 * @see ViewBinding
 */
public final class ItemLanguageHeaderBinding implements ViewBinding {
  /**
   * This layout's root is itself the tv_title view, so rootView and tvTitle hold the same
   * TextView.
   */
  @NonNull
  private final TextView rootView;

  /**
   * The view with id {@code tv_title}.
   */
  @NonNull
  public final TextView tvTitle;

  private ItemLanguageHeaderBinding(@NonNull TextView rootView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of {@link ItemLanguageHeaderBinding} by calling
   * {@link #inflate(LayoutInflater, ViewGroup, boolean)} with
   * {@code attachToParent = false}.
   *
   * @param inflater The {@code LayoutInflater} object to use to inflate the new view.
   * @return A new view binding instance.
   */
  @NonNull
  public static ItemLanguageHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of {@link ItemLanguageHeaderBinding} by inflating the view held by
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
  public static ItemLanguageHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. With attachToParent true and a null parent,
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_language_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given {@code View} with a new instance of {@code ItemLanguageHeaderBinding}.
   *
   * @param rootView The root view used in the binding.
   * @return A new view binding instance.
   */
  @NonNull
  public static ItemLanguageHeaderBinding bind(@NonNull View rootView) {
    // This is checked by hand because nothing below calls a method on rootView. Casting null
    // succeeds, so a null root would otherwise be stored without error.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup is made, because the root is taken as tv_title. A root that is not a TextView
    // throws ClassCastException here.
    TextView tvTitle = (TextView) rootView;

    return new ItemLanguageHeaderBinding((TextView) rootView, tvTitle);
  }
}
