/*
 * Binds a layout that consists of a single DorvitecFontText and exposes that same view through
 * both subtitle and title, so there is only one lookup-free step: a cast of the root.
 */
package com.dorvitec.dorvitec.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvitec.module.base.dorvitec.view.DorvitecFontText;
import com.dorvitec.dorvitec.R;

/**
 * The layout's root is itself the DorvitecFontText, so there are no children to look up.
 */
public final class HolderRecipeDetails4titleSubBinding implements ViewBinding {
  public final DorvitecFontText subtitle;

  public final DorvitecFontText title;

  /**
   * title receives the root and subtitle receives the second argument. bind passes the same object
   * for both, so the two fields are one view.
   */
  public HolderRecipeDetails4titleSubBinding(DorvitecFontText rootView, DorvitecFontText subtitle) {
    this.title = rootView;
    this.subtitle = subtitle;
  }

  public static HolderRecipeDetails4titleSubBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting the root twice gives the same reference, so text set through subtitle or through
    // title changes the one view. A root that is not a DorvitecFontText fails here with a
    // ClassCastException.
    DorvitecFontText subtitle = (DorvitecFontText) rootView;
    return new HolderRecipeDetails4titleSubBinding((DorvitecFontText) rootView, subtitle);
  }

  public static HolderRecipeDetails4titleSubBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HolderRecipeDetails4titleSubBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.holder_recipe_details_4title_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public View getRoot() {
    // Returns the text view itself, which is the same object as subtitle when the instance comes
    // from bind.
    return title;
  }
}
