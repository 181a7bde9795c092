/*
 * Wraps one row of the fragment_notify_setting_holder layout, a ConstraintLayout with an image,
 * two texts and a switch, in typed fields. inflate builds the row and hands its root to bind. bind
 * finds each of the four children by id, casts them, and constructs the binding. The first missing
 * child aborts binding with a NullPointerException naming that id.
 */
package com.dorvitec.dorvitec.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.dorvitec.module.base.dorvitec.view.BlocksSwitchButton;
import com.dorvitec.module.base.dorvitec.view.DorvitecFontText;
import com.dorvitec.dorvitec.R;

public final class FragmentNotifySettingHolderBinding implements ViewBinding {

  public final ConstraintLayout rootView;

  public final ShapeableImageView deviceImage;

  /**
   * Receives the view bind found as descriptionText.
   */
  public final DorvitecFontText deviceType;

  public final BlocksSwitchButton switchButton;

  public final DorvitecFontText titleText;

  /**
   * titleText and descriptionText share a type, so their order in bind's call is the only thing
   * keeping each in the right field.
   */
  public FragmentNotifySettingHolderBinding(ConstraintLayout rootView,
      ShapeableImageView avatarImage, DorvitecFontText titleText, DorvitecFontText descriptionText,
      BlocksSwitchButton switchButton) {
    this.rootView = rootView;
    this.deviceImage = avatarImage;
    this.deviceType = descriptionText;
    this.switchButton = switchButton;
    this.titleText = titleText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Parent-less inflate; the row is neither attached nor given container layout parameters.
   */
  public static FragmentNotifySettingHolderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentNotifySettingHolderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attaching by addView requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_notify_setting_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects rootView to be this row's ConstraintLayout root; the final cast throws
   * ClassCastException otherwise.
   */
  public static FragmentNotifySettingHolderBinding bind(View rootView) {
    int id;
    missingId: {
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

      id = 2131362074;
      DorvitecFontText descriptionText = (DorvitecFontText) ViewBindings.findChildViewById(rootView, 2131362074);
      if (descriptionText == null) {
        break missingId;
      }

      id = 2131362693;
      BlocksSwitchButton switchButton = (BlocksSwitchButton) ViewBindings.findChildViewById(rootView, 2131362693);
      if (switchButton == null) {
        break missingId;
      }

      return new FragmentNotifySettingHolderBinding((ConstraintLayout) rootView, avatarImage,
          titleText, descriptionText, switchButton);
    }
    // Turns the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
