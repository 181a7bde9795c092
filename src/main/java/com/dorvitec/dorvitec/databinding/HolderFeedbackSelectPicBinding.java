/*
 * Exposes the two images of a picture-selection item, a BaseImageView and a ShapeableImageView,
 * under a BaseConstraintLayout root. inflate produces the item view detached, attaches it to a
 * parent when asked, and delegates to bind. bind finds both children by ID and throws, naming
 * whichever one is missing first.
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
import com.dorvitec.module.android.widget.BaseImageView;

public final class HolderFeedbackSelectPicBinding implements ViewBinding {

  @NonNull
  public final BaseImageView imageView;

  @NonNull
  public final ShapeableImageView picImageView;

  @NonNull
  public final BaseConstraintLayout rootView;

  public HolderFeedbackSelectPicBinding(@NonNull BaseConstraintLayout rootView,
      @NonNull BaseImageView imageView, @NonNull ShapeableImageView picImageView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.picImageView = picImageView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderFeedbackSelectPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderFeedbackSelectPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return this item's root instead of the
    // parent.
    View root = inflater.inflate(2131558530, parent, false);
    // Requires a non-null parent when attaching, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderFeedbackSelectPicBinding bind(@NonNull View rootView) {
    int id;
    // The image is looked up before the picture. If both are missing, the first break leaves id at
    // the image's value, so the message names the image's ID.
    missingId: {
      id = 2131362324;
      BaseImageView imageView = (BaseImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131362335;
      ShapeableImageView picImageView =
          (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (picImageView == null) {
        break missingId;
      }

      // The root must be a BaseConstraintLayout; another root type fails this cast with
      // ClassCastException.
      return new HolderFeedbackSelectPicBinding((BaseConstraintLayout) rootView, imageView,
          picImageView);
    }
    // getResourceName converts the ID held at the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
