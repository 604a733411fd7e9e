/*
 * Wraps an inflated divider view so callers can treat it as a ViewBinding. The one-argument
 * inflate inflates with no parent; the three-argument form always inflates unattached and, when
 * asked, adds the view to parent itself; both end in bind, which just wraps the view.
 */
package com.bravivia.translateapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravivia.translateapp.R;

/**
 * Holder for layout_divide_20dp, a single divider view with no children to look up.
 */
public final class LayoutDivide20dpBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private LayoutDivide20dpBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDivide20dpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDivide20dpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets the parent's layout params apply without adding the view
    // twice.
    View root = inflater.inflate(R.layout.layout_divide_20dp, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDivide20dpBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new LayoutDivide20dpBinding(rootView);
  }
}
