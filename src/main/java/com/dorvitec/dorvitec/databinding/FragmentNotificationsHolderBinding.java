/*
 * Holds typed references to one notification row from the fragment_notifications_holder layout,
 * whose root is a ConstraintLayout. inflate builds a row and passes its root to bind. bind
 * resolves seven required children by id in a fixed order. It passes the divider, delete host,
 * image and three texts to the constructor. A missing child throws a NullPointerException naming
 * its id.
 */
package com.dorvitec.dorvitec.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.dorvitec.module.base.dorvitec.view.DorvitecFontText;
import com.dorvitec.dorvitec.R;

public final class FragmentNotificationsHolderBinding implements ViewBinding {

  public final ConstraintLayout rootView;

  public final View dividerView;

  public final FrameLayout deleteHost;

  public final ShapeableImageView deviceImage;

  public final DorvitecFontText titleText;

  public final DorvitecFontText info;

  public final DorvitecFontText time;

  /**
   * Parameters follow bind's call order; iconContainer is stored in deleteHost and avatarImage in
   * deviceImage.
   */
  public FragmentNotificationsHolderBinding(ConstraintLayout rootView, View dividerView,
      FrameLayout iconContainer, ShapeableImageView avatarImage, DorvitecFontText titleText,
      DorvitecFontText info, DorvitecFontText time) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.deleteHost = iconContainer;
    this.deviceImage = avatarImage;
    this.titleText = titleText;
    this.info = info;
    this.time = time;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Parent-less inflate, so the row has no layout parameters from a container until it is added
   * somewhere.
   */
  public static FragmentNotificationsHolderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentNotificationsHolderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; if attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_notifications_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the listed order; when several views are missing, only the first one checked is
   * reported.
   */
  public static FragmentNotificationsHolderBinding bind(View rootView) {
    int id;
    missingId: {
      id = 2131361953;
      View dividerView = ViewBindings.findChildViewById(rootView, 2131361953);
      if (dividerView == null) {
        break missingId;
      }

      id = 2131362052;
      FrameLayout iconContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, 2131362052);
      if (iconContainer == null) {
        break missingId;
      }

      id = 2131362062;
      ShapeableImageView avatarImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, 2131362062);
      if (avatarImage == null) {
        break missingId;
      }

      id = 2131362066;
      DorvitecFontText titleText = (DorvitecFontText) ViewBindings.findChildViewById(rootView, 2131362066);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362307;
      DorvitecFontText info = (DorvitecFontText) ViewBindings.findChildViewById(rootView, 2131362307);
      if (info == null) {
        break missingId;
      }

      id = 2131362754;
      DorvitecFontText time = (DorvitecFontText) ViewBindings.findChildViewById(rootView, 2131362754);
      if (time == null) {
        break missingId;
      }

      id = 2131362820;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131362820);
      if (contentLayout == null) {
        break missingId;
      }

      // The row root must be a ConstraintLayout or this cast throws ClassCastException.
      return new FragmentNotificationsHolderBinding((ConstraintLayout) rootView, dividerView,
          iconContainer, avatarImage, titleText, info, time);
    }
    // Names the missing view by its resource name, taken from the id set just before the failed
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
