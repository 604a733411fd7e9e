/*
 * Collects the ten child views of the activity_setting layout, whose root is a LinearLayout, into
 * final public fields. The inflate overloads build the tree and delegate to bind. bind resolves
 * each id in declaration order, wraps view_1 in a LayoutDivide20dpBinding, and passes all
 * references to the private constructor. A tree lacking any listed id yields no instance: bind
 * throws instead and names only the first absent id.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravivia.translateapp.R;

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * This is the same object passed to bind, narrowed to LinearLayout; getRoot returns it
   * unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout ctNotification;

  @NonNull
  public final ConstraintLayout ctVibrator;

  @NonNull
  public final FrameLayout setFragment;

  @NonNull
  public final FrameLayout settingContainer;

  @NonNull
  public final SwitchCompat swNotify;

  @NonNull
  public final SwitchCompat swVibrator;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvNotify;

  @NonNull
  public final TextView tvVibrator;

  /**
   * This is the wrapper that LayoutDivide20dpBinding.bind produces from the view_1 child, not the
   * child view itself.
   */
  @NonNull
  public final LayoutDivide20dpBinding view1;

  /**
   * The constructor is private, so instances come only from bind, after every reference has been
   * checked as non-null.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout ctNotification, @NonNull ConstraintLayout ctVibrator,
      @NonNull FrameLayout setFragment, @NonNull FrameLayout settingContainer,
      @NonNull SwitchCompat swNotify, @NonNull SwitchCompat swVibrator, @NonNull Toolbar toolbar,
      @NonNull TextView tvNotify, @NonNull TextView tvVibrator,
      @NonNull LayoutDivide20dpBinding view1) {
    this.rootView = rootView;
    this.ctNotification = ctNotification;
    this.ctVibrator = ctVibrator;
    this.setFragment = setFragment;
    this.settingContainer = settingContainer;
    this.swNotify = swNotify;
    this.swVibrator = swVibrator;
    this.toolbar = toolbar;
    this.tvNotify = tvNotify;
    this.tvVibrator = tvVibrator;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Any parent only supplies layout params here; with attachToParent true and a null parent,
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup writes id before calling findViewById, so after a break id holds exactly the id
    // that failed. Example: if sw_notify is absent, the four earlier lookups succeed, id is
    // R.id.sw_notify, and the thrown message ends with that id's resource name.
    missingId: {
      id = R.id.ct_notification;
      ConstraintLayout ctNotification = rootView.findViewById(id);
      if (ctNotification == null) {
        break missingId;
      }

      id = R.id.ct_vibrator;
      ConstraintLayout ctVibrator = rootView.findViewById(id);
      if (ctVibrator == null) {
        break missingId;
      }

      id = R.id.set_fragment;
      FrameLayout setFragment = rootView.findViewById(id);
      if (setFragment == null) {
        break missingId;
      }

      id = R.id.setting_container;
      FrameLayout settingContainer = rootView.findViewById(id);
      if (settingContainer == null) {
        break missingId;
      }

      id = R.id.sw_notify;
      SwitchCompat swNotify = rootView.findViewById(id);
      if (swNotify == null) {
        break missingId;
      }

      id = R.id.sw_vibrator;
      SwitchCompat swVibrator = rootView.findViewById(id);
      if (swVibrator == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_notify;
      TextView tvNotify = rootView.findViewById(id);
      if (tvNotify == null) {
        break missingId;
      }

      id = R.id.tv_vibrator;
      TextView tvVibrator = rootView.findViewById(id);
      if (tvVibrator == null) {
        break missingId;
      }

      // view_1 is fetched as a plain View because only the wrapper built from it is stored in a
      // field.
      id = R.id.view_1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }
      LayoutDivide20dpBinding binding_view1 = LayoutDivide20dpBinding.bind(view1);

      // The root cast requires a LinearLayout; a different root type throws ClassCastException
      // before any field is stored.
      return new ActivitySettingBinding((LinearLayout) rootView, ctNotification, ctVibrator,
          setFragment, settingContainer, swNotify, swVibrator, toolbar, tvNotify, tvVibrator,
          binding_view1);
    }
    // getResourceName turns the numeric id into its readable resource name, and throws
    // Resources.NotFoundException if the id has no such name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
