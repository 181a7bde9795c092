/*
 * Wraps the holder_list_item_line layout, whose root is a BaseFrameLayout and which references no
 * child views, so bind only checks the root and casts it.
 */
package com.dorvitec.dorvitec.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvitec.module.android.widget.BaseFrameLayout;
import com.dorvitec.dorvitec.R;

public final class HolderListItemLineBinding implements ViewBinding {
  public final BaseFrameLayout root;

  public HolderListItemLineBinding(BaseFrameLayout rootView) {
    this.root = rootView;
  }

  /**
   * A null root fails with a NullPointerException whose message is rootView. A non-null root of
   * another type fails the cast with a ClassCastException.
   */
  public static HolderListItemLineBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new HolderListItemLineBinding((BaseFrameLayout) rootView);
  }

  public static HolderListItemLineBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HolderListItemLineBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.holder_list_item_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public View getRoot() {
    return root;
  }
}
