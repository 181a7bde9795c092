/*
 * Wraps the holder_recipe_details_1placeholder layout: a ConstraintLayout root with six child
 * views found by id. The children are exposed as plain View, so these fields offer no
 * type-specific API. bind requires all six children, both inflate overloads go through bind, and
 * getRoot returns the ConstraintLayout.
 */
package com.dorvitec.dorvitec.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorvitec.dorvitec.R;

public final class HolderRecipeDetails1placeholderBinding implements ViewBinding {
  /**
   * Set from the constructor's placeholder1 argument. The other five fields keep the names of
   * their parameters.
   */
  public final View ivIcon;

  public final View placeholder2;

  public final View placeholder3;

  public final View placeholder4;

  public final View placeholder5;

  public final View placeholder6;

  public final ConstraintLayout root;

  public HolderRecipeDetails1placeholderBinding(ConstraintLayout rootView, View placeholder1,
      View placeholder2, View placeholder3, View placeholder4, View placeholder5,
      View placeholder6) {
    this.root = rootView;
    this.ivIcon = placeholder1;
    this.placeholder2 = placeholder2;
    this.placeholder3 = placeholder3;
    this.placeholder4 = placeholder4;
    this.placeholder5 = placeholder5;
    this.placeholder6 = placeholder6;
  }

  /**
   * Ids are checked in ascending order. For example, if the third and fifth views are both
   * missing, the exception names the third, because the first miss leaves the block.
   */
  public static HolderRecipeDetails1placeholderBinding bind(View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = 2131362330;
      View placeholder1 = ViewBindings.findChildViewById(rootView, id);
      if (placeholder1 == null) {
        break missingId;
      }

      id = 2131362377;
      View placeholder2 = ViewBindings.findChildViewById(rootView, id);
      if (placeholder2 == null) {
        break missingId;
      }

      id = 2131362378;
      View placeholder3 = ViewBindings.findChildViewById(rootView, id);
      if (placeholder3 == null) {
        break missingId;
      }

      id = 2131362379;
      View placeholder4 = ViewBindings.findChildViewById(rootView, id);
      if (placeholder4 == null) {
        break missingId;
      }

      id = 2131362380;
      View placeholder5 = ViewBindings.findChildViewById(rootView, id);
      if (placeholder5 == null) {
        break missingId;
      }

      id = 2131362381;
      View placeholder6 = ViewBindings.findChildViewById(rootView, id);
      if (placeholder6 == null) {
        break missingId;
      }

      // Every child is typed as View, so the only cast that can fail here is the root's cast to
      // ConstraintLayout.
      return new HolderRecipeDetails1placeholderBinding((ConstraintLayout) rootView, placeholder1,
          placeholder2, placeholder3, placeholder4, placeholder5, placeholder6);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static HolderRecipeDetails1placeholderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HolderRecipeDetails1placeholderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and attachToParent true needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.holder_recipe_details_1placeholder, parent, false);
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
