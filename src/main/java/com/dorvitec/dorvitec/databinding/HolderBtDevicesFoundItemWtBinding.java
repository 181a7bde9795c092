/*
 * Gives typed handles to the views of one inflated item: an image and three font-text views inside
 * a BaseConstraintLayout root. Both inflate overloads inflate the layout detached and then pass
 * its root to bind, and callers that already hold an inflated view can call bind directly. bind
 * resolves each child by resource ID in a fixed order. It either builds the binding or throws a
 * NullPointerException naming the first child it could not find, so a binding returned from bind
 * has every field filled.
 */
package com.dorvitec.dorvitec.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.imageview.ShapeableImageView;
import com.dorvitec.module.android.widget.BaseConstraintLayout;
import com.dorvitec.module.base.dorvitec.view.DorvitecFontText;

public final class HolderBtDevicesFoundItemWtBinding implements ViewBinding {

  @NonNull
  public final ShapeableImageView imageView;

  @NonNull
  public final DorvitecFontText primaryText;

  @NonNull
  public final DorvitecFontText secondaryText;

  @NonNull
  public final DorvitecFontText tertiaryText;

  @NonNull
  public final BaseConstraintLayout rootView;

  public HolderBtDevicesFoundItemWtBinding(
      @NonNull BaseConstraintLayout rootView,
      @NonNull ShapeableImageView imageView,
      @NonNull DorvitecFontText primaryText,
      @NonNull DorvitecFontText secondaryText,
      @NonNull DorvitecFontText tertiaryText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.tertiaryText = tertiaryText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderBtDevicesFoundItemWtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderBtDevicesFoundItemWtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the item root rather than the
    // parent, which is what bind needs; the parent is still passed so the root's layout parameters
    // are generated for it.
    View root = inflater.inflate(2131558527, parent, false);
    // Precondition: a true attachToParent with a null parent makes addView throw a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderBtDevicesFoundItemWtBinding bind(@NonNull View rootView) {
    int id;
    // Every step stores its ID in id before searching, so a break leaves id naming the child that
    // was missing. For example, if the image is found but the primary text is not, id holds the
    // primary text's ID when the message is built.
    missingId: {
      id = 2131362330;
      ShapeableImageView imageView = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131362786;
      DorvitecFontText primaryText = (DorvitecFontText) ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = 2131362787;
      DorvitecFontText secondaryText = (DorvitecFontText) ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = 2131362794;
      DorvitecFontText tertiaryText = (DorvitecFontText) ViewBindings.findChildViewById(rootView, id);
      if (tertiaryText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a BaseConstraintLayout; a different root type
      // throws ClassCastException.
      return new HolderBtDevicesFoundItemWtBinding((BaseConstraintLayout) rootView, imageView,
          primaryText, secondaryText, tertiaryText);
    }
    // Reached only through a break; getResourceName turns the numeric ID into a readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
