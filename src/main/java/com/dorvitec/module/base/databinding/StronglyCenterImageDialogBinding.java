/*
 * Binds the strongly_center_image_dialog layout. inflate builds it and hands the root to bind.
 * bind requires a Space, two font buttons, an image view and two font texts to be present, then
 * returns a binding holding only the root layout, which getRoot returns.
 */
package com.dorvitec.module.base.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.dorvitec.module.android.widget.BaseLinearLayout;
import com.dorvitec.module.base.R;
import com.dorvitec.module.base.dorvitec.view.DorvitecFontButton;
import com.dorvitec.module.base.dorvitec.view.DorvitecFontText;

public final class StronglyCenterImageDialogBinding implements ViewBinding {
  @NonNull
  public final BaseLinearLayout root;

  /**
   * Keeps just the root; the child views are reached through it, since no other fields are stored.
   */
  public StronglyCenterImageDialogBinding(@NonNull BaseLinearLayout rootView) {
    this.root = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static StronglyCenterImageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StronglyCenterImageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, not the parent; the parent
    // still shapes its layout params.
    View root = inflater.inflate(R.layout.strongly_center_image_dialog, parent, false);
    // Calling addView needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StronglyCenterImageDialogBinding bind(@NonNull View rootView) {
    // Each required child must exist; the first missing id is reported.
    int id;
    // Lookups run in the order written; the first one returning null breaks out with id naming
    // that view.
    missingId: {
      id = R.id.bottomSpace;
      Space bottomSpace = (Space) ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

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

      // The root must be a BaseLinearLayout, or the cast throws ClassCastException.
      return new StronglyCenterImageDialogBinding((BaseLinearLayout) rootView);
    }
    // getResourceName turns the integer id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
