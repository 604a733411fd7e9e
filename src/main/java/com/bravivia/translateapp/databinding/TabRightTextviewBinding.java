/*
 * Wraps the tab_right_textview layout, whose root is a single TextView. inflate passes the
 * inflated root to bind. bind rejects a null root, casts it, and exposes the same view both as the
 * root and as tabTextRight.
 */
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
 * rootView and tabTextRight point to one and the same TextView.
 */
public final class TabRightTextviewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tabTextRight;

  private TabRightTextviewBinding(@NonNull TextView rootView, @NonNull TextView tabTextRight) {
    this.rootView = rootView;
    this.tabTextRight = tabTextRight;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TabRightTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent provides layout params during inflation; attaching happens only in the addView step,
   * which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static TabRightTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tab_right_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabRightTextviewBinding bind(@NonNull View rootView) {
    // A null root is the only failure checked before the cast, and it is reported with the
    // parameter name rather than a view id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws a ClassCastException unless the view passed in is a TextView.
    TextView tabTextRight = (TextView) rootView;

    return new TabRightTextviewBinding((TextView) rootView, tabTextRight);
  }
}
