/*
 * Binds the switch_buttons_layout layout. inflate builds it and passes its root to bind, which
 * requires five children in turn: left_tv, padding, right_tv, select_bg_view and
 * select_bg_view_disable. The binding holds the BaseConstraintLayout root and the padding view,
 * and getRoot returns the root.
 */
package com.dorvitec.module.base.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorvitec.module.android.widget.BaseConstraintLayout;
import com.dorvitec.module.android.widget.BaseView;
import com.dorvitec.module.base.R;
import com.dorvitec.module.base.dorvitec.view.DorvitecFontText;

public final class SwitchButtonsLayoutBinding implements ViewBinding {
  @NonNull
  public final BaseConstraintLayout rootView;

  @NonNull
  public final View padding;

  public SwitchButtonsLayoutBinding(@NonNull BaseConstraintLayout rootView,
      @NonNull View padding) {
    this.rootView = rootView;
    this.padding = padding;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchButtonsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root comes back detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchButtonsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root rather than the parent; attaching
    // happens below.
    View root = inflater.inflate(R.layout.switch_buttons_layout, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchButtonsLayoutBinding bind(@NonNull View rootView) {
    // Each required child must exist; the first missing id is reported.
    int id;
    // The first lookup that returns null breaks out with id holding its id, so the order above
    // decides what is reported.
    missingId: {
      id = R.id.left_tv;
      DorvitecFontText leftTv = (DorvitecFontText) ViewBindings.findChildViewById(rootView, id);
      if (leftTv == null) {
        break missingId;
      }

      id = R.id.padding;
      View padding = ViewBindings.findChildViewById(rootView, id);
      if (padding == null) {
        break missingId;
      }

      id = R.id.right_tv;
      DorvitecFontText rightTv = (DorvitecFontText) ViewBindings.findChildViewById(rootView, id);
      if (rightTv == null) {
        break missingId;
      }

      id = R.id.select_bg_view;
      BaseView selectBgView = (BaseView) ViewBindings.findChildViewById(rootView, id);
      if (selectBgView == null) {
        break missingId;
      }

      id = R.id.select_bg_view_disable;
      BaseView selectBgViewDisable = (BaseView) ViewBindings.findChildViewById(rootView, id);
      if (selectBgViewDisable == null) {
        break missingId;
      }

      // rootView must be a BaseConstraintLayout, or this cast throws ClassCastException.
      return new SwitchButtonsLayoutBinding((BaseConstraintLayout) rootView, padding);
    }
    // getResourceName supplies the package:type/entry name used in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
