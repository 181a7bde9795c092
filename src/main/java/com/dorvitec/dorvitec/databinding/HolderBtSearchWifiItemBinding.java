/*
 * Binds a list item layout whose ConstraintLayout root holds two shapeable images and two
 * font-text views, and exposes each of them as a final field. The inflate overloads inflate the
 * layout without attaching it, optionally add it to a parent, and then delegate to bind. bind
 * looks up the four children by ID in the order image, second image, primary text, secondary text.
 * It throws a NullPointerException carrying the resource name of the first one that is absent.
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

public final class HolderBtSearchWifiItemBinding implements ViewBinding {

  /**
   * Held as the binding's root and returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ShapeableImageView imageView;

  @NonNull
  public final ShapeableImageView secondImageView;

  @NonNull
  public final DorvitecFontText primaryText;

  @NonNull
  public final DorvitecFontText secondaryText;

  public HolderBtSearchWifiItemBinding(@NonNull ConstraintLayout root,
      @NonNull ShapeableImageView imageView, @NonNull ShapeableImageView secondImageView,
      @NonNull DorvitecFontText primaryText, @NonNull DorvitecFontText secondaryText) {
    this.root = root;
    this.imageView = imageView;
    this.secondImageView = secondImageView;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static HolderBtSearchWifiItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderBtSearchWifiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the returned view the item root; attaching is done by hand just
    // below.
    View root = inflater.inflate(2131558528, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderBtSearchWifiItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that after a break it still identifies the missing
    // child. If both images resolve but the primary text lookup returns null, the error names the
    // primary text's ID.
    missingId: {
      id = 2131362330;
      ShapeableImageView imageView = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131362331;
      ShapeableImageView secondImageView =
          (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (secondImageView == null) {
        break missingId;
      }

      id = 2131362782;
      DorvitecFontText primaryText = (DorvitecFontText) ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = 2131362794;
      DorvitecFontText secondaryText = (DorvitecFontText) ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new HolderBtSearchWifiItemBinding((ConstraintLayout) rootView, imageView,
          secondImageView, primaryText, secondaryText);
    }
    // Only a failed lookup gets here, with id still set to that lookup's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
