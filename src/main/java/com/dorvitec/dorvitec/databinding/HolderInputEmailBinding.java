/*
 * Binds an email input row: a DorvitecFontEdit and a BaseTextInputLayout under a BaseFrameLayout
 * root. inflate creates the view detached, attaches it on request, and passes it to bind. bind
 * finds the edit field and then the input layout by ID, throwing with the resource name of the
 * first one missing.
 */
package com.dorvitec.dorvitec.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorvitec.module.android.widget.BaseFrameLayout;
import com.dorvitec.module.android.widget.BaseTextInputLayout;
import com.dorvitec.module.base.dorvitec.view.DorvitecFontEdit;

public final class HolderInputEmailBinding implements ViewBinding {

  @NonNull
  public final BaseFrameLayout rootView;

  @NonNull
  public final DorvitecFontEdit editText;

  @NonNull
  public final BaseTextInputLayout inputLayout;

  /**
   * The emailEdit and emailLayout arguments are stored under the field names editText and
   * inputLayout.
   */
  public HolderInputEmailBinding(@NonNull BaseFrameLayout rootView,
      @NonNull DorvitecFontEdit emailEdit, @NonNull BaseTextInputLayout emailLayout) {
    this.rootView = rootView;
    this.editText = emailEdit;
    this.inputLayout = emailLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderInputEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderInputEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return this row's root, not the parent.
    View root = inflater.inflate(2131558537, parent, false);
    // A null parent with attachToParent true makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderInputEmailBinding bind(@NonNull View rootView) {
    int id;
    // The edit field is searched first, so if both views are absent the break leaves id at the
    // edit field's ID and the message names it.
    missingId: {
      id = 2131362115;
      DorvitecFontEdit emailEdit = (DorvitecFontEdit) ViewBindings.findChildViewById(rootView, id);
      if (emailEdit == null) {
        break missingId;
      }

      id = 2131362309;
      BaseTextInputLayout emailLayout =
          (BaseTextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      // The root must be a BaseFrameLayout; any other type throws ClassCastException.
      return new HolderInputEmailBinding((BaseFrameLayout) rootView, emailEdit, emailLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
