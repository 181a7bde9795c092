/*
 * Wraps the holder_input_normal layout, whose root is a BaseFrameLayout, and keeps direct
 * references to its DorvitecFontEdit and BaseTextInputLayout children. Both inflate overloads
 * inflate the layout and pass the root to bind. bind looks up the two children by id and builds
 * the instance. bind can also be called on its own with a view that was inflated elsewhere.
 */
package com.dorvitec.dorvitec.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvitec.module.android.widget.BaseFrameLayout;
import com.dorvitec.module.android.widget.BaseTextInputLayout;
import com.dorvitec.module.base.dorvitec.view.DorvitecFontEdit;
import com.dorvitec.dorvitec.R;

public final class HolderInputNormalBinding implements ViewBinding {
  public final DorvitecFontEdit editText;

  public final BaseTextInputLayout inputLayout;

  public final BaseFrameLayout root;

  public HolderInputNormalBinding(BaseFrameLayout rootView, DorvitecFontEdit edit,
      BaseTextInputLayout layout) {
    this.root = rootView;
    this.editText = edit;
    this.inputLayout = layout;
  }

  /**
   * The two children are checked in a fixed order, so if both are absent the exception names the
   * edit view's id. A root that is not a BaseFrameLayout passes the lookups and then fails the
   * cast with a ClassCastException.
   */
  public static HolderInputNormalBinding bind(View rootView) {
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

      return new HolderInputNormalBinding((BaseFrameLayout) rootView, edit, layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static HolderInputNormalBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HolderInputNormalBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false means the parent only supplies layout params. Attaching, when asked for,
    // happens in the next step, and at that point parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.holder_input_normal, parent, false);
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
