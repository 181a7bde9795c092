/*
 * Wraps the holder_input_password layout the same way as the normal input holder, but with a
 * ConstraintLayout root. bind finds the DorvitecFontEdit and BaseTextInputLayout children by id,
 * and both inflate overloads go through it. The fields use the same names and the same child ids
 * as the normal input binding, while the root type differs.
 */
package com.dorvitec.dorvitec.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorvitec.module.android.widget.BaseTextInputLayout;
import com.dorvitec.module.base.dorvitec.view.DorvitecFontEdit;
import com.dorvitec.dorvitec.R;

public final class HolderInputPasswordBinding implements ViewBinding {
  public final DorvitecFontEdit editText;

  public final BaseTextInputLayout inputLayout;

  public final ConstraintLayout root;

  public HolderInputPasswordBinding(ConstraintLayout rootView, DorvitecFontEdit edit,
      BaseTextInputLayout layout) {
    this.root = rootView;
    this.editText = edit;
    this.inputLayout = layout;
  }

  /**
   * The edit view is looked up first, then the input layout. The first one that is missing stops
   * the lookup, and its resource name goes into the NullPointerException message.
   */
  public static HolderInputPasswordBinding bind(View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = 2131362115;
      DorvitecFontEdit edit = (DorvitecFontEdit) ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = 2131362309;
      BaseTextInputLayout layout = (BaseTextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      return new HolderInputPasswordBinding((ConstraintLayout) rootView, edit, layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static HolderInputPasswordBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HolderInputPasswordBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToParent false and no parent, the root is left unattached. With true, parent must
    // be non-null for addView to work.
    View root = inflater.inflate(R.layout.holder_input_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public View getRoot() {
    return root;
  }
}
