/*
 * Binds a layout made of a BaseConstraintLayout root with one required BaseImageView child.
 * inflate inflates the layout, optionally attaches it, and calls bind. bind finds the child and
 * casts the root, then builds the binding whose getRoot returns that root.
 */
package com.dorvitec.dorvitec.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvitec.module.android.widget.BaseConstraintLayout;
import com.dorvitec.module.android.widget.BaseImageView;

public final class ItemMainBottomMenuBinding implements ViewBinding {
  public final BaseImageView iconImage;

  public final BaseConstraintLayout rootLayout;

  public ItemMainBottomMenuBinding(BaseConstraintLayout rootLayout, BaseImageView iconImage) {
    this.rootLayout = rootLayout;
    this.iconImage = iconImage;
  }

  /**
   * With a single lookup there is no running ID variable, so the missing-view message always names
   * the resource of 2131362332. The root is cast to BaseConstraintLayout only after the child is
   * found, and a root of another type throws ClassCastException.
   */
  public static ItemMainBottomMenuBinding bind(View view) {
    BaseImageView baseImageView = (BaseImageView)ViewBindings.findChildViewById(view, 2131362332);
    if (baseImageView != null)
      return new ItemMainBottomMenuBinding((BaseConstraintLayout)view, baseImageView); 
    String str = view.getResources().getResourceName(2131362332);
    throw new NullPointerException("Missing required view with ID: ".concat(str));
  }

  public static ItemMainBottomMenuBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemMainBottomMenuBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // parent is used for the root's layout params only. The addView below needs a non-null parent
    // when attachToParent is true.
    View view = inflater.inflate(2131558561, parent, false);
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }

  @Override
  public final View getRoot() {
    return this.rootLayout;
  }
}
