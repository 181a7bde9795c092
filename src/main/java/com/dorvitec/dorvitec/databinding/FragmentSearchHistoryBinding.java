/*
 * Inflates or wraps fragment_search_history, confirms seven descendants and keeps six of them plus
 * the root as fields. bind looks them up in order, breaks at the first null and reports that id by
 * resource name in a NullPointerException; otherwise it passes the results to the constructor.
 * searchInput is required by bind but not kept.
 */
package com.dorvitec.dorvitec.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorvitec.module.android.widget.BaseImageView;
import com.dorvitec.module.android.widget.BaseTextInputLayout;
import com.dorvitec.module.android.widget.FlowLayout;
import com.dorvitec.module.base.dorvitec.view.DorvitecFontEdit;
import com.dorvitec.module.base.dorvitec.view.DorvitecFontText;
import com.dorvitec.dorvitec.R;

public final class FragmentSearchHistoryBinding implements ViewBinding {

  public final ConstraintLayout rootLayout;

  public final LinearLayout historyLayout;

  public final DorvitecFontEdit searchEdit;

  /**
   * Filled from the descendant with R.id.image.
   */
  public final LinearLayout clearLayout;

  public final FlowLayout tagsLayout;

  public final DorvitecFontText emptyText;

  public final BaseImageView emptyImage;

  public static FragmentSearchHistoryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentSearchHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                            boolean attachToParent) {
    // Attach false keeps the returned view as the layout root; parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_search_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Parameters come in a different order from the fields. historyLayout and clearLayout are both
   * LinearLayout, so swapping those two arguments would still compile.
   */
  public FragmentSearchHistoryBinding(ConstraintLayout rootLayout, LinearLayout historyLayout,
      LinearLayout clearLayout, DorvitecFontEdit searchEdit, FlowLayout tagsLayout,
      BaseImageView emptyImage, DorvitecFontText emptyText) {
    this.rootLayout = rootLayout;
    this.historyLayout = historyLayout;
    this.clearLayout = clearLayout;
    this.searchEdit = searchEdit;
    this.tagsLayout = tagsLayout;
    this.emptyText = emptyText;
    this.emptyImage = emptyImage;
  }

  public static FragmentSearchHistoryBinding bind(View view) {
    // Records the id being looked up, so a break reports the right view.
    int id;
    missingId:
    {
      id = R.id.historyLayout;
      LinearLayout historyLayout = ViewBindings.findChildViewById(view, R.id.historyLayout);
      if (historyLayout == null) {
        break missingId;
      }

      id = R.id.image;
      // The local and field named clearLayout are looked up by R.id.image.
      LinearLayout clearLayout = ViewBindings.findChildViewById(view, R.id.image);
      if (clearLayout == null) {
        break missingId;
      }

      id = R.id.searchEdit;
      DorvitecFontEdit searchEdit = ViewBindings.findChildViewById(view, R.id.searchEdit);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.searchInput;
      // Required for bind to succeed but not passed to the constructor.
      BaseTextInputLayout searchInput = ViewBindings.findChildViewById(view, R.id.searchInput);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.tagsLayout;
      FlowLayout tagsLayout = ViewBindings.findChildViewById(view, R.id.tagsLayout);
      if (tagsLayout == null) {
        break missingId;
      }

      id = R.id.empty_image;
      BaseImageView emptyImage = ViewBindings.findChildViewById(view, R.id.empty_image);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.empty_text;
      DorvitecFontText emptyText = ViewBindings.findChildViewById(view, R.id.empty_text);
      if (emptyText == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; view must be a ConstraintLayout or the
      // cast throws ClassCastException.
      return new FragmentSearchHistoryBinding((ConstraintLayout) view, historyLayout, clearLayout,
          searchEdit, tagsLayout, emptyImage, emptyText);
    }
    String missingId = view.getResources().getResourceName(id);
    // Thrown only when a lookup returned null; the message carries the resource name resolved
    // above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }
}
