/*
 * Binds an item layout with a divider, a FavoritesImageView, a shapeable image, and title and
 * subtitle texts under a ConstraintLayout root. The inflate overloads inflate the layout detached,
 * attach it on request and call bind. bind resolves the five children by ID in the order divider,
 * favourite, image, title, subtitle. It either constructs the binding or throws a
 * NullPointerException naming the first missing child.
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

public final class HolderHomeItemRecipeBigBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Kept as a plain View; bind does no cast on it, so any view type with this ID is accepted.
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
   * titleText comes before subtitleText here. Since both are DorvitecFontText, swapping the
   * arguments still compiles and silently exchanges the two views.
   */
  public HolderHomeItemRecipeBigBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull FavoritesImageView favoriteView,
      @NonNull ShapeableImageView imageView, @NonNull DorvitecFontText titleText,
      @NonNull DorvitecFontText subtitleText) {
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
  public static HolderHomeItemRecipeBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderHomeItemRecipeBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return this item's root, which bind requires.
    View root = inflater.inflate(2131558536, parent, false);
    // A null parent with attachToParent true throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderHomeItemRecipeBigBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so the break carries the failing ID out. If the divider
    // and favourite view are found but the image is not, the message names the image's resource.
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

      // Casting requires the root to be a ConstraintLayout, otherwise ClassCastException.
      return new HolderHomeItemRecipeBigBinding((ConstraintLayout) rootView, divider, favoriteView,
          imageView, titleText, subtitleText);
    }
    // Only reached via a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
