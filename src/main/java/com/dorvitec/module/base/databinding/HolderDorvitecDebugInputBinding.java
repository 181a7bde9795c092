/*
 * Binds an input row layout whose BaseLinearLayout root holds an edit field, et, and a
 * BaseTextInputLayout, layout. Both inflate overloads inflate the root detached, add it to the
 * parent only on request, and call bind. bind needs et and then layout. A binding exists only when
 * both are found; otherwise it throws NullPointerException naming the missing ID.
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
import com.dorvitec.module.android.widget.BaseTextInputLayout;
import com.dorvitec.module.base.R;
import com.dorvitec.module.base.dorvitec.view.DorvitecFontEdit;

/**
 * A view binding for {@code holder_dorvitec_debug_input.xml} layout file.
 *
 * @see ViewBinding
 */
public final class HolderDorvitecDebugInputBinding implements ViewBinding {
  @NonNull
  public final BaseLinearLayout root;

  @NonNull
  public final DorvitecFontEdit et;

  @NonNull
  public final BaseTextInputLayout layout;

  /**
   * Keeps the root, the edit field and the input layout; the constructor trusts its arguments and
   * does no checks.
   */
  public HolderDorvitecDebugInputBinding(@NonNull BaseLinearLayout rootView,
      @NonNull DorvitecFontEdit et, @NonNull BaseTextInputLayout layout) {
    this.root = rootView;
    this.et = et;
    this.layout = layout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static HolderDorvitecDebugInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderDorvitecDebugInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the call returns the inflated root itself, so bind receives the layout
    // root and not the parent.
    View root = inflater.inflate(R.layout.holder_dorvitec_debug_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderDorvitecDebugInputBinding bind(@NonNull View rootView) {
    int id;
    // et is checked before layout, so when both are missing the message names et.
    missingId: {
      id = R.id.et;
      DorvitecFontEdit et = (DorvitecFontEdit) ViewBindings.findChildViewById(rootView, id);
      if (et == null) {
        break missingId;
      }

      // A break at this point leaves id as R.id.layout, which the code after the block turns into
      // a name.
      id = R.id.layout;
      BaseTextInputLayout layout = (BaseTextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      // The root is cast to BaseLinearLayout; any other root type throws ClassCastException.
      return new HolderDorvitecDebugInputBinding((BaseLinearLayout) rootView, et, layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
