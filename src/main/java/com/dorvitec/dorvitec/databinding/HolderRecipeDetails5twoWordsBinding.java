/*
 * Inflates or binds the holder_recipe_details_5two_words layout and keeps references to its
 * ConstraintLayout root and its two text children, firstText and secondText. A holder can then set
 * both texts without looking the views up again. Both inflate overloads go through bind, which
 * requires both children.
 */
package com.dorvitec.dorvitec.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorvitec.module.base.dorvitec.view.DorvitecFontText;
import com.dorvitec.dorvitec.R;

/**
 * Binds holder_recipe_details_5two_words: two DorvitecFontText children under a ConstraintLayout
 * root.
 */
public final class HolderRecipeDetails5twoWordsBinding implements ViewBinding {
  public final DorvitecFontText firstText;

  public final DorvitecFontText secondText;

  public final ConstraintLayout root;

  public HolderRecipeDetails5twoWordsBinding(ConstraintLayout rootView, DorvitecFontText firstText,
      DorvitecFontText secondText) {
    this.root = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  /**
   * The id for firstText is looked up before the one for secondText, so if both are missing only
   * the firstText id is reported. Found views that are not DorvitecFontText, or a root that is not
   * a ConstraintLayout, raise a ClassCastException.
   */
  public static HolderRecipeDetails5twoWordsBinding bind(View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = 2131362354;
      DorvitecFontText firstText = (DorvitecFontText) ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131362589;
      DorvitecFontText secondText = (DorvitecFontText) ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // Reached only when both texts are found. The root is cast to ConstraintLayout only at this
      // point.
      return new HolderRecipeDetails5twoWordsBinding((ConstraintLayout) rootView, firstText,
          secondText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static HolderRecipeDetails5twoWordsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HolderRecipeDetails5twoWordsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // inflate always binds the newly inflated root, so each instance it returns has non-null
    // firstText and secondText. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.holder_recipe_details_5two_words, parent, false);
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
