/*
 * Binds the views of the strongly_bottom_dark_image_dialog layout. The inflate methods build that
 * layout and pass its root to bind, which looks up each required child by id. bind then returns a
 * binding that holds the root layout, two font buttons, an image view and two font texts in public
 * final fields. getRoot returns the root layout.
 */
package com.dorvitec.module.base.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.dorvitec.module.android.widget.BaseLinearLayout;
import com.dorvitec.module.base.R;
import com.dorvitec.module.base.dorvitec.view.DorvitecFontButton;
import com.dorvitec.module.base.dorvitec.view.DorvitecFontText;

public final class StronglyBottomDarkImageDialogBinding implements ViewBinding {
  @NonNull
  public final BaseLinearLayout root;

  @NonNull
  public final DorvitecFontButton btnCancel;

  @NonNull
  public final DorvitecFontButton btnSure;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final DorvitecFontText tvContent;

  @NonNull
  public final DorvitecFontText tvTitle;

  /**
   * Stores the given views as they are; bind is the path that checks they exist in the layout
   * before calling this.
   */
  public StronglyBottomDarkImageDialogBinding(@NonNull BaseLinearLayout rootView,
      @NonNull DorvitecFontButton btnCancel, @NonNull DorvitecFontButton btnSure,
      @NonNull AppCompatImageView icon, @NonNull DorvitecFontText tvContent,
      @NonNull DorvitecFontText tvTitle) {
    this.root = rootView;
    this.btnCancel = btnCancel;
    this.btnSure = btnSure;
    this.icon = icon;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root is not attached and gets no layout params from a
   * container.
   */
  @NonNull
  public static StronglyBottomDarkImageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StronglyBottomDarkImageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root instead of the parent, while a
    // non-null parent still supplies layout params; attaching is done by hand below.
    View root = inflater.inflate(R.layout.strongly_bottom_dark_image_dialog, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StronglyBottomDarkImageDialogBinding bind(@NonNull View rootView) {
    // Each required child must exist; the first missing id is reported.
    int id;
    // Each break skips the return and jumps to the failure code with id still set to the id that
    // was not found, so the order of the checks decides which id is reported.
    missingId: {
      id = R.id.btnCancel;
      DorvitecFontButton btnCancel = (DorvitecFontButton) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSure;
      DorvitecFontButton btnSure = (DorvitecFontButton) ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tvContent;
      DorvitecFontText tvContent = (DorvitecFontText) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      DorvitecFontText tvTitle = (DorvitecFontText) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root itself must be a BaseLinearLayout, or this cast throws ClassCastException.
      return new StronglyBottomDarkImageDialogBinding((BaseLinearLayout) rootView, btnCancel,
          btnSure, icon, tvContent, tvTitle);
    }
    // getResourceName gives the full package:type/entry name, so the message names the layout id
    // instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
