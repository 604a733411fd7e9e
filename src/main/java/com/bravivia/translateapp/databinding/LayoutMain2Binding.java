package com.bravivia.translateapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bravivia.translateapp.R;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * A view binding for the layout <code>layout_main2.xml</code> resource layout file.
 * 
 * @see ViewBinding
 */
public final class LayoutMain2Binding implements ViewBinding {
  /**
   * All nine views are required. A layout variant lacking any of them makes bind throw instead of
   * returning a partial binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view with id {@code ct_voice}.
   */
  @NonNull
  public final ConstraintLayout ctVoice;

  /**
   * The view with id {@code iv_logo}.
   */
  @NonNull
  public final AppCompatImageView ivLogo;

  /**
   * The view with id {@code iv_setting}.
   */
  @NonNull
  public final AppCompatImageView ivSetting;

  /**
   * The view with id {@code iv_to_bg}.
   */
  @NonNull
  public final AppCompatImageView ivToBg;

  /**
   * The view with id {@code rv_history}.
   */
  @NonNull
  public final RecyclerView rvHistory;

  /**
   * The view with id {@code status_view}.
   */
  @NonNull
  public final View statusView;

  /**
   * The view with id {@code toolbar}.
   */
  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * The view with id {@code tv_listen}.
   */
  @NonNull
  public final TextView tvListen;

  /**
   * The view with id {@code view_divider}.
   */
  @NonNull
  public final View viewDivider;

  private LayoutMain2Binding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout ctVoice,
      @NonNull AppCompatImageView ivLogo, @NonNull AppCompatImageView ivSetting,
      @NonNull AppCompatImageView ivToBg, @NonNull RecyclerView rvHistory,
      @NonNull View statusView, @NonNull MaterialToolbar toolbar, @NonNull TextView tvListen,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.ctVoice = ctVoice;
    this.ivLogo = ivLogo;
    this.ivSetting = ivSetting;
    this.ivToBg = ivToBg;
    this.rvHistory = rvHistory;
    this.statusView = statusView;
    this.toolbar = toolbar;
    this.tvListen = tvListen;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of {@link LayoutMain2Binding} by calling
   * {@link #inflate(LayoutInflater, ViewGroup, boolean)} with
   * {@code attachToParent = false}.
   *
   * @param inflater The {@code LayoutInflater} object to use to inflate the new view.
   * @return A new view binding instance.
   */
  @NonNull
  public static LayoutMain2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of {@link LayoutMain2Binding} by inflating the view held by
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
  public static LayoutMain2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false in this call. The parent only lets the inflater build layout
    // params for the root.
    View root = inflater.inflate(R.layout.layout_main2, parent, false);
    // If this is true, parent must be non-null, or addView throws NullPointerException. The
    // one-argument inflate passes null with false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given {@code View} with a new instance of {@code LayoutMain2Binding}.
   *
   * @param rootView The root view used in the binding.
   * @return A new view binding instance.
   */
  @NonNull
  public static LayoutMain2Binding bind(@NonNull View rootView) {
    // Before each lookup, id is set to that view's ID, so after a break it names the view that was
    // not found.
    int id;
    // The lookups run in field order, and the first missing view ends the block. With two views
    // missing, only the earlier one is reported.
    missingId: {
      id = R.id.ct_voice;
      ConstraintLayout ctVoice = rootView.findViewById(id);
      if (ctVoice == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      AppCompatImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      AppCompatImageView ivSetting = rootView.findViewById(id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.iv_to_bg;
      AppCompatImageView ivToBg = rootView.findViewById(id);
      if (ivToBg == null) {
        break missingId;
      }

      id = R.id.rv_history;
      // The found view must really be a RecyclerView. A view of another type under this ID throws
      // ClassCastException here, not the missing-ID exception.
      RecyclerView rvHistory = rootView.findViewById(id);
      if (rvHistory == null) {
        break missingId;
      }

      id = R.id.status_view;
      // statusView and viewDivider are typed as plain View, so any view type passes and only their
      // presence is checked.
      View statusView = rootView.findViewById(id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The view with this ID must be a MaterialToolbar. A plain Toolbar under this ID throws
      // ClassCastException at this assignment.
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_listen;
      TextView tvListen = rootView.findViewById(id);
      if (tvListen == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = rootView.findViewById(id);
      if (viewDivider == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this cast throws ClassCastException after all nine
      // lookups succeed.
      return new LayoutMain2Binding((ConstraintLayout) rootView, ctVoice, ivLogo, ivSetting,
          ivToBg, rvHistory, statusView, toolbar, tvListen, viewDivider);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
