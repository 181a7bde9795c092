/*
 * Keeps the LinearLayout root and its title text view, either through bind on an existing view or
 * through inflate, which inflates holder_recipe_details_3title and then calls bind.
 */
package com.dorvitec.dorvitec.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dorvitec.module.base.dorvitec.view.DorvitecFontText;
import com.dorvitec.dorvitec.R;

/**
 * Binds holder_recipe_details_3title: a LinearLayout root that must contain one DorvitecFontText with
 * the title id.
 */
public final class HolderRecipeDetails3titleBinding implements ViewBinding {
  public final DorvitecFontText title;

  public final LinearLayout root;

  public HolderRecipeDetails3titleBinding(LinearLayout rootView, DorvitecFontText title) {
    this.root = rootView;
    this.title = title;
  }

  /**
   * A missing title gives a NullPointerException carrying the title id's resource name. A title
   * that is not a DorvitecFontText, or a root that is not a LinearLayout, fails with a
   * ClassCastException.
   */
  public static HolderRecipeDetails3titleBinding bind(View rootView) {
    // Breaks out with the id of the required child view when it is missing.
    int id;
    missingId: {
      id = 2131362759;
      DorvitecFontText title = (DorvitecFontText) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new HolderRecipeDetails3titleBinding((LinearLayout) rootView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static HolderRecipeDetails3titleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HolderRecipeDetails3titleBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params. attachToParent true with a null parent
    // fails in addView.
    View root = inflater.inflate(R.layout.holder_recipe_details_3title, parent, false);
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
