/*
 * Binds a row that has a ConstraintLayout root with a divider, an icon and a label. inflate
 * inflates the layout and passes the root to bind. bind finds the three children in order and
 * either returns the binding or throws a NullPointerException naming the resource of the first
 * missing ID.
 */
package com.dorvitec.dorvitec.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorvitec.module.base.dorvitec.view.DorvitecFontText;

public final class LeftIconAndTextBinding implements ViewBinding {
  public final View dividerView;

  public final AppCompatImageView iconImage;

  public final DorvitecFontText labelText;

  public final ConstraintLayout rootLayout;

  public LeftIconAndTextBinding(ConstraintLayout rootLayout, View dividerView, AppCompatImageView iconImage, DorvitecFontText labelText) {
    this.rootLayout = rootLayout;
    this.dividerView = dividerView;
    this.iconImage = iconImage;
    this.labelText = labelText;
  }

  /**
   * missingId is set before each lookup, so it always names the ID whose search failed. For
   * example, if the divider at 2131361948 is present but 2131362289 is not, the message names
   * 2131362289 and the label is never looked up.
   */
  public static LeftIconAndTextBinding bind(View view) {
    int missingId = 2131361948;
    // The divider is kept as a plain View without a cast, so a view of any type with this ID
    // passes. Only the icon, the label and the root are cast.
    View dividerView = ViewBindings.findChildViewById(view, 2131361948);
    if (dividerView != null) {
      missingId = 2131362289;
      AppCompatImageView appCompatImageView = (AppCompatImageView)ViewBindings.findChildViewById(view, 2131362289);
      if (appCompatImageView != null) {
        missingId = 2131362781;
        DorvitecFontText dorvitecFontText = (DorvitecFontText)ViewBindings.findChildViewById(view, 2131362781);
        if (dorvitecFontText != null)
          return new LeftIconAndTextBinding((ConstraintLayout)view, dividerView, appCompatImageView, dorvitecFontText); 
      } 
    } 
    String str = view.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(str));
  }

  public static LeftIconAndTextBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LeftIconAndTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. When attachToParent is true the view is added by hand,
    // which needs a non-null parent.
    View view = inflater.inflate(2131558562, parent, false);
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }

  @Override
  public final View getRoot() {
    return this.rootLayout;
  }
}
