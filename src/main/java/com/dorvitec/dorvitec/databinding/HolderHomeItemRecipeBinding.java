/*
 * Binds an item layout holding a divider, a FavoritesImageView, a shapeable image and two texts
 * under a ConstraintLayout root. It looks up the same five IDs, in the same order, as
 * HolderHomeItemRecipeBigBinding and differs only in the layout it inflates. bind throws a
 * NullPointerException naming the first child it cannot find, so a binding returned from bind has
 * all five views.
 */
package com.dorvitec.dorvitec.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.dorvitec.module.base.dorvitec.view.DorvitecFontText;
import com.dorvitec.ui.view.FavoritesImageView;

public final class HolderHomeItemRecipeBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Not cast by bind, so whatever view carries this ID is stored as is.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final FavoritesImageView favoriteView;

  @NonNull
  public final ShapeableImageView imageView;

  @NonNull
  public final DorvitecFontText subtitleText;

  @NonNull
  public final DorvitecFontText titleText;

  /**
   * Title and subtitle share a type, so their argument order is checked only by position; bind
   * passes title first.
   */
  public HolderHomeItemRecipeBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull FavoritesImageView favoriteView, @NonNull ShapeableImageView imageView,
      @NonNull DorvitecFontText titleText, @NonNull DorvitecFontText subtitleText) {
    this.rootView = rootView;
    this.divider = divider;
    this.favoriteView = favoriteView;
    this.imageView = imageView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderHomeItemRecipeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderHomeItemRecipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so inflate returns the item root rather than the parent.
    View root = inflater.inflate(2131558535, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderHomeItemRecipeBinding bind(@NonNull View rootView) {
    int id;
    // Each assignment to id precedes its lookup, so a break leaves id at the missing view. If only
    // the subtitle is absent, the message names the subtitle's ID after the other four lookups
    // succeed.
    missingId: {
      id = 2131362087;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131362197;
      FavoritesImageView favoriteView =
          (FavoritesImageView) ViewBindings.findChildViewById(rootView, id);
      if (favoriteView == null) {
        break missingId;
      }

      id = 2131362323;
      ShapeableImageView imageView = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131362756;
      DorvitecFontText titleText = (DorvitecFontText) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362793;
      DorvitecFontText subtitleText = (DorvitecFontText) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new HolderHomeItemRecipeBinding((ConstraintLayout) rootView, divider, favoriteView,
          imageView, titleText, subtitleText);
    }
    // getResourceName converts the failing ID into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
