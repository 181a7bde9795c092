/*
 * Binds a row that has a ConstraintLayout root with an icon and one title. inflate inflates the
 * layout and passes the root to bind. bind looks up the two children in order and either builds
 * the binding or throws a NullPointerException naming the resource of the first missing ID.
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

public final class HolderSelectListItemBinding implements ViewBinding {
  public final AppCompatImageView iconImage;

  public final ConstraintLayout rootLayout;

  public final DorvitecFontText titleText;

  public HolderSelectListItemBinding(ConstraintLayout rootLayout, AppCompatImageView iconImage, DorvitecFontText titleText) {
    this.rootLayout = rootLayout;
    this.iconImage = iconImage;
    this.titleText = titleText;
  }

  /**
   * The title is read from ID 2131362465, the same ID that HolderSelectListItem2Binding uses for
   * its subtitleText. If the icon is found but that ID is absent, the message names 2131362465.
   * The root is cast to ConstraintLayout only once both children are found.
   */
  public static HolderSelectListItemBinding bind(View view) {
    int missingId = 2131362000;
    AppCompatImageView appCompatImageView = (AppCompatImageView)ViewBindings.findChildViewById(view, 2131362000);
    if (appCompatImageView != null) {
      missingId = 2131362465;
      DorvitecFontText dorvitecFontText = (DorvitecFontText)ViewBindings.findChildViewById(view, 2131362465);
      if (dorvitecFontText != null)
        return new HolderSelectListItemBinding((ConstraintLayout)view, appCompatImageView, dorvitecFontText); 
    } 
    String str = view.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(str));
  }

  public static HolderSelectListItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HolderSelectListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with parent for layout params but is not attached by the inflater.
    // The addView below needs a non-null parent when attachToParent is true.
    View view = inflater.inflate(2131558552, parent, false);
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }

  @Override
  public final View getRoot() {
    return this.rootLayout;
  }
}
