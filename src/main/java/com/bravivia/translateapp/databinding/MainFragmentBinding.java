/*
 * Wraps the main fragment layout, whose root is a SlidingUpPanelLayout holding a button, two
 * ConstraintLayouts and a TextView. inflate passes the inflated root to bind. bind checks the four
 * children in order and builds the holder only when all are found; otherwise it throws a
 * NullPointerException naming the first missing id. The root is also exposed as slidingLayout.
 */
package com.bravivia.translateapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravivia.translateapp.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/**
 * rootView and slidingLayout hold the same object, so getRoot() and the slidingLayout field return
 * the same panel view.
 */
public final class MainFragmentBinding implements ViewBinding {
  @NonNull
  private final SlidingUpPanelLayout rootView;

  @NonNull
  public final Button btn;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ConstraintLayout dragView;

  @NonNull
  public final TextView list;

  @NonNull
  public final SlidingUpPanelLayout slidingLayout;

  private MainFragmentBinding(@NonNull SlidingUpPanelLayout rootView, @NonNull Button btn,
      @NonNull ConstraintLayout content, @NonNull ConstraintLayout dragView, @NonNull TextView list,
      @NonNull SlidingUpPanelLayout slidingLayout) {
    this.rootView = rootView;
    this.btn = btn;
    this.content = content;
    this.dragView = dragView;
    this.list = list;
    this.slidingLayout = slidingLayout;
  }

  @Override
  @NonNull
  public SlidingUpPanelLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only for layout params during inflation; the root joins parent only through
   * addView, which needs parent non-null when attachToParent is true.
   */
  @NonNull
  public static MainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.btn;
      Button btn = rootView.findViewById(id);
      if (btn == null) {
        break missingId;
      }

      // content and dragView are both found as ConstraintLayout, so changing either view's type in
      // the layout breaks the assignment.
      id = R.id.content;
      ConstraintLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.dragView;
      ConstraintLayout dragView = rootView.findViewById(id);
      if (dragView == null) {
        break missingId;
      }

      // The view under id list is held as a TextView; a different widget type under that id would
      // not match this field.
      id = R.id.list;
      TextView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      // The sliding layout is not looked up by id: it is the root itself, cast directly, so it can
      // never be reported as missing.
      SlidingUpPanelLayout slidingLayout = (SlidingUpPanelLayout) rootView;

      return new MainFragmentBinding((SlidingUpPanelLayout) rootView, btn, content, dragView, list,
          slidingLayout);
    }
    // id names the first child in the order btn, content, dragView, list that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
