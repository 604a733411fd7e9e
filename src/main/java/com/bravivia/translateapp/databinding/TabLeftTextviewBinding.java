/*
 * Wraps the tab_left_textview layout, whose root is itself a TextView. inflate passes the inflated
 * root to bind. bind checks for null and casts that root, and exposes it both as the root and as
 * tabTextLeft, with no child lookup.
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
 * Both fields refer to the same TextView once bind has run.
 */
public final class TabLeftTextviewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tabTextLeft;

  private TabLeftTextviewBinding(@NonNull TextView rootView, @NonNull TextView tabTextLeft) {
    this.rootView = rootView;
    this.tabTextLeft = tabTextLeft;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TabLeftTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation uses parent for layout params only; the later addView attaches the root and fails if
   * parent is null while attachToParent is true.
   */
  @NonNull
  public static TabLeftTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tab_left_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabLeftTextviewBinding bind(@NonNull View rootView) {
    // There are no children to look up, so a null root is the only missing-view case; the
    // exception message is the parameter name rather than a resource name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws a ClassCastException when the view passed in is not a TextView.
    TextView tabTextLeft = (TextView) rootView;

    return new TabLeftTextviewBinding((TextView) rootView, tabTextLeft);
  }
}
