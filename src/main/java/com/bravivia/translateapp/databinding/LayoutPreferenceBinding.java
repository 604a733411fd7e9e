/*
 * Wraps the preference row layout and gives typed access to its icon, icon frame, summary, title
 * and widget frame. inflate resolves the layout and hands the root to bind. bind checks the five
 * children in order and builds the holder only when all exist. It mixes platform ids (icon,
 * summary, title, widget_frame) with the app's own icon_frame id. A missing child stops the
 * lookup, and the resulting NullPointerException names that id.
 */
package com.bravivia.translateapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.preference.internal.PreferenceImageView;
import androidx.viewbinding.ViewBinding;

import com.bravivia.translateapp.R;

/**
 * Root and child references are fixed at construction by bind and are not changed afterwards.
 */
public final class LayoutPreferenceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PreferenceImageView icon;

  @NonNull
  public final FrameLayout iconFrame;

  @NonNull
  public final TextView summary;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout widgetFrame;

  private LayoutPreferenceBinding(@NonNull LinearLayout rootView,
      @NonNull PreferenceImageView icon, @NonNull FrameLayout iconFrame,
      @NonNull TextView summary, @NonNull TextView title, @NonNull LinearLayout widgetFrame) {
    this.rootView = rootView;
    this.icon = icon;
    this.iconFrame = iconFrame;
    this.summary = summary;
    this.title = title;
    this.widgetFrame = widgetFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPreferenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation uses parent only for layout params; attaching is a separate addView call, which
   * needs a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static LayoutPreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_preference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPreferenceBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      // The icon is looked up under the platform id android.R.id.icon, so the layout has to use
      // that id, and the view found is assigned as a PreferenceImageView.
      id = android.R.id.icon;
      PreferenceImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      // icon_frame is the only child found under an app resource id; the other four ids come from
      // android.R.id.
      id = R.id.icon_frame;
      FrameLayout iconFrame = rootView.findViewById(id);
      if (iconFrame == null) {
        break missingId;
      }

      id = android.R.id.summary;
      TextView summary = rootView.findViewById(id);
      if (summary == null) {
        break missingId;
      }

      id = android.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = android.R.id.widget_frame;
      LinearLayout widgetFrame = rootView.findViewById(id);
      if (widgetFrame == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; passing any other view to bind
      // throws a ClassCastException here.
      return new LayoutPreferenceBinding((LinearLayout) rootView, icon, iconFrame, summary, title,
          widgetFrame);
    }
    // The name reported is that of the first child not found, since the lookup stops at the first
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
