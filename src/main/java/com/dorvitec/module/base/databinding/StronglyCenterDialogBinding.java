/*
 * Binds the strongly_center_dialog layout. inflate builds the layout and passes its root to bind,
 * which requires five children by id. The binding it returns exposes the root layout and
 * bottomView, and getRoot returns that root.
 */
package com.dorvitec.module.base.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorvitec.module.android.widget.BaseLinearLayout;
import com.dorvitec.module.base.R;
import com.dorvitec.module.base.dorvitec.view.DorvitecFontButton;
import com.dorvitec.module.base.dorvitec.view.DorvitecFontText;

public final class StronglyCenterDialogBinding implements ViewBinding {
  @NonNull
  public final BaseLinearLayout root;

  @NonNull
  public final View bottomView;

  public StronglyCenterDialogBinding(@NonNull BaseLinearLayout rootView,
      @NonNull View bottomView) {
    this.root = rootView;
    this.bottomView = bottomView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static StronglyCenterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StronglyCenterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach, so it returns the inflated root rather than the parent; the
    // parent, if any, only supplies layout params here.
    View root = inflater.inflate(R.layout.strongly_center_dialog, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StronglyCenterDialogBinding bind(@NonNull View rootView) {
    // Each required child must exist; the first missing id is reported.
    int id;
    // A null lookup breaks out of this block with id left at that lookup's id, so when several
    // views are absent the one checked first is named.
    missingId: {
      id = R.id.bottomView;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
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

      // rootView must be a BaseLinearLayout, otherwise this cast throws ClassCastException.
      return new StronglyCenterDialogBinding((BaseLinearLayout) rootView, bottomView);
    }
    // The resource name, in package:type/entry form, makes the thrown message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
