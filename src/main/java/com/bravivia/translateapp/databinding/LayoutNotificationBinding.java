/*
 * Wraps the notification layout and gives typed access to its logo image, voice image and
 * description text. Both inflate overloads pass the inflated root to bind. bind looks up the three
 * children in a fixed order and builds the holder only if all are present; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.bravivia.translateapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravivia.translateapp.R;

/**
 * Instances come only from bind through the private constructor, so every public view field is set
 * once and is non-null.
 */
public final class LayoutNotificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final TextView tvDescription;

  private LayoutNotificationBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLogo,
      @NonNull ImageView ivVoice, @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.ivVoice = ivVoice;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated against parent so the root gets layout params from it, but never
   * attached there; when attachToParent is true it is added by hand, so parent must then be
   * non-null or addView throws.
   */
  @NonNull
  public static LayoutNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotificationBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_voice;
      ImageView ivVoice = rootView.findViewById(id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException unless the view given to bind is a
      // RelativeLayout, as the root of this layout is.
      return new LayoutNotificationBinding((RelativeLayout) rootView, ivLogo, ivVoice,
          tvDescription);
    }
    // id still holds the last id tried, which is the one that came back null: if iv_voice is
    // absent, the message names iv_voice even though iv_logo was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
