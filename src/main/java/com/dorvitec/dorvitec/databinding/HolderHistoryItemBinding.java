/*
 * Gives typed access to a history list item: a title, an icon, a picture and three further text
 * lines inside a ConstraintLayout root. Either inflate overload inflates the layout detached and
 * passes its root to bind, which resolves the six children by ID in a fixed order. If any child is
 * absent, bind throws a NullPointerException naming the first absent one. Otherwise it calls the
 * constructor positionally with the views it found.
 */
package com.dorvitec.dorvitec.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.dorvitec.module.base.dorvitec.view.DorvitecFontText;

public final class HolderHistoryItemBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DorvitecFontText firstText;

  /**
   * Filled from the constructor's iconView argument.
   */
  @NonNull
  public final AppCompatImageView normalHistoryIcon;

  @NonNull
  public final DorvitecFontText secondText;

  /**
   * Filled from the constructor's pictureView argument.
   */
  @NonNull
  public final ShapeableImageView recipeIcon;

  @NonNull
  public final DorvitecFontText thirdText;

  @NonNull
  public final DorvitecFontText titleText;

  /**
   * Parameters are positional, and four of them share the DorvitecFontText type. Swapping the
   * title, first, second or third text arguments still compiles but binds the wrong views; bind
   * passes them in this exact order.
   */
  public HolderHistoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull DorvitecFontText titleText, @NonNull AppCompatImageView iconView,
      @NonNull ShapeableImageView pictureView, @NonNull DorvitecFontText firstText,
      @NonNull DorvitecFontText secondText, @NonNull DorvitecFontText thirdText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.normalHistoryIcon = iconView;
    this.recipeIcon = pictureView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the item root, which is what bind expects.
    View root = inflater.inflate(2131558531, parent, false);
    // parent must not be null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderHistoryItemBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so a break leaves it set to the ID that failed. If the title,
    // icon and picture resolve but the first text does not, the message carries the first text's
    // resource name.
    missingId: {
      id = 2131362465;
      DorvitecFontText titleText = (DorvitecFontText) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362486;
      AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = 2131362572;
      ShapeableImageView pictureView =
          (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (pictureView == null) {
        break missingId;
      }

      id = 2131362784;
      DorvitecFontText firstText = (DorvitecFontText) ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131362797;
      DorvitecFontText secondText = (DorvitecFontText) ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131362801;
      DorvitecFontText thirdText = (DorvitecFontText) ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // The cast demands a ConstraintLayout root; any other root type throws ClassCastException.
      return new HolderHistoryItemBinding((ConstraintLayout) rootView, titleText, iconView,
          pictureView, firstText, secondText, thirdText);
    }
    // Reached only after a failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
