/*
 * Binds a number picker layout that has no root of its own and is inflated straight into a parent.
 * The only inflate method adds the layout's views to the parent and then binds the parent, so
 * getRoot returns that parent. bind requires a child with ID numberpicker_input but does not keep
 * it.
 */
package com.dorvitec.module.base.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dorvitec.module.base.R;
import com.dorvitec.module.base.dorvitec.view.DorvitecFontText;

public final class NumberPickerBinding implements ViewBinding {
  @NonNull
  public final View root;

  public NumberPickerBinding(@NonNull View rootView) {
    this.root = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static NumberPickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The input text view is only checked for presence; callers must find it again if they need
      // it.
      id = R.id.numberpicker_input;
      DorvitecFontText numberpickerInput = (DorvitecFontText) ViewBindings.findChildViewById(rootView, id);
      if (numberpickerInput == null) {
        break missingId;
      }

      return new NumberPickerBinding(rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * parent is required, unlike the other bindings, because the views are added directly into it
   * and it becomes the root.
   */
  @NonNull
  public static NumberPickerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.number_picker, parent);
    // bind searches the parent, so it also sees any other children the parent already held.
    return bind(parent);
  }
}
