/*
 * Inflates or wraps fragment_search_result, requires five descendants and keeps four of them along
 * with the root, whose type is NestedRecyclerViewLayout. bind breaks at the first null lookup and
 * reports its resource name in a NullPointerException. getRoot narrows its return type, so callers
 * get that layout class without a cast.
 */
package com.dorvitec.dorvitec.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;

import com.dorvitec.module.android.widget.BaseProgressBar;
import com.dorvitec.module.base.dorvitec.view.DorvitecFontButton;
import com.dorvitec.module.base.dorvitec.view.DorvitecFontText;
import com.dorvitec.module.nested.layout.NestedRecyclerViewLayout;
import com.dorvitec.dorvitec.R;

public final class FragmentSearchResultBinding implements ViewBinding {

  public final BaseProgressBar progressBar;

  public final NestedRecyclerViewLayout rootLayout;

  /**
   * Filled from the constructor parameter retryButton, which bind finds under R.id.retryButton.
   */
  public final DorvitecFontButton retryBtn;

  public final AppCompatImageView backImage;

  public final DorvitecFontText titleText;

  public static FragmentSearchResultBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentSearchResultBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                            boolean attachToParent) {
    // Attach false keeps root as the layout's own top view for bind; parent only lends layout
    // params.
    View root = inflater.inflate(R.layout.fragment_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public FragmentSearchResultBinding(NestedRecyclerViewLayout rootLayout,
      AppCompatImageView backImage, DorvitecFontText titleText, BaseProgressBar progressBar,
      DorvitecFontButton retryButton) {
    this.rootLayout = rootLayout;
    this.backImage = backImage;
    this.titleText = titleText;
    this.progressBar = progressBar;
    this.retryBtn = retryButton;
  }

  public static FragmentSearchResultBinding bind(View view) {
    int id;
    missingId:
    {
      // The first two lookups use literal ids; id is still set first, so a miss is reported by
      // resource name.
      id = 2131362125;
      AppCompatImageView backImage = ViewBindings.findChildViewById(view, 2131362125);
      if (backImage == null) {
        break missingId;
      }

      id = 2131362127;
      DorvitecFontText titleText = ViewBindings.findChildViewById(view, 2131362127);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.topGuideline;
      // Presence check only; topGuideline has no field.
      Guideline topGuideline = ViewBindings.findChildViewById(view, R.id.topGuideline);
      if (topGuideline == null) {
        break missingId;
      }

      id = R.id.progressBar;
      BaseProgressBar progressBar = ViewBindings.findChildViewById(view, R.id.progressBar);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.retryButton;
      DorvitecFontButton retryButton = ViewBindings.findChildViewById(view, R.id.retryButton);
      if (retryButton == null) {
        break missingId;
      }

      // Runs only after all five lookups succeed; view must be a NestedRecyclerViewLayout or this
      // cast throws ClassCastException.
      return new FragmentSearchResultBinding((NestedRecyclerViewLayout) view, backImage, titleText,
          progressBar, retryButton);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Covariant override of ViewBinding.getRoot that returns the stored root as its declared layout
   * type.
   */
  @Override
  public NestedRecyclerViewLayout getRoot() {
    return rootLayout;
  }
}
