/*
 * Maps the eight child views of the fragment_language2 layout onto final public fields; they
 * include a filter edit text, a RecyclerView, a TabLayout and a Guideline. Inflation feeds the
 * root to bind, which looks up each id in turn. bind then either builds the instance through the
 * private constructor or throws a NullPointerException naming the first id not found. The object
 * stores references only and keeps no other state.
 */
package com.bravivia.translateapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bravivia.translateapp.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentLanguage2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ctBtn;

  @NonNull
  public final AppCompatEditText etLanguageFilter;

  /**
   * A Guideline is a constraint helper, but it is held like any other child and must also exist
   * for bind to succeed.
   */
  @NonNull
  public final Guideline guideLine51;

  @NonNull
  public final AppCompatImageButton ivClick;

  @NonNull
  public final RecyclerView rvLanguage;

  @NonNull
  public final TabLayout tabItem;

  @NonNull
  public final TextView tvSourceBg;

  @NonNull
  public final TextView tvTargetBg;

  private FragmentLanguage2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctBtn, @NonNull AppCompatEditText etLanguageFilter,
      @NonNull Guideline guideLine51, @NonNull AppCompatImageButton ivClick,
      @NonNull RecyclerView rvLanguage, @NonNull TabLayout tabItem, @NonNull TextView tvSourceBg,
      @NonNull TextView tvTargetBg) {
    this.rootView = rootView;
    this.ctBtn = ctBtn;
    this.etLanguageFilter = etLanguageFilter;
    this.guideLine51 = guideLine51;
    this.ivClick = ivClick;
    this.rvLanguage = rvLanguage;
    this.tabItem = tabItem;
    this.tvSourceBg = tvSourceBg;
    this.tvTargetBg = tvTargetBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLanguage2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container from which to build layout params for the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLanguage2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; attachToParent true with a null parent
    // makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_language2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLanguage2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // findViewById matches the root itself and then searches its descendants in tree order,
    // returning the first view with a given id, so a duplicated id binds only its first
    // occurrence.
    missingId: {
      id = R.id.ct_btn;
      ConstraintLayout ctBtn = rootView.findViewById(id);
      if (ctBtn == null) {
        break missingId;
      }

      id = R.id.et_language_filter;
      AppCompatEditText etLanguageFilter = rootView.findViewById(id);
      if (etLanguageFilter == null) {
        break missingId;
      }

      id = R.id.guide_line_5_1;
      Guideline guideLine51 = rootView.findViewById(id);
      if (guideLine51 == null) {
        break missingId;
      }

      id = R.id.iv_click;
      AppCompatImageButton ivClick = rootView.findViewById(id);
      if (ivClick == null) {
        break missingId;
      }

      id = R.id.rv_language;
      RecyclerView rvLanguage = rootView.findViewById(id);
      if (rvLanguage == null) {
        break missingId;
      }

      id = R.id.tab_item;
      TabLayout tabItem = rootView.findViewById(id);
      if (tabItem == null) {
        break missingId;
      }

      id = R.id.tv_source_bg;
      TextView tvSourceBg = rootView.findViewById(id);
      if (tvSourceBg == null) {
        break missingId;
      }

      id = R.id.tv_target_bg;
      TextView tvTargetBg = rootView.findViewById(id);
      if (tvTargetBg == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; otherwise ClassCastException is
      // thrown instead of the missing-view error.
      return new FragmentLanguage2Binding((ConstraintLayout) rootView, ctBtn, etLanguageFilter,
          guideLine51, ivClick, rvLanguage, tabItem, tvSourceBg, tvTargetBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
