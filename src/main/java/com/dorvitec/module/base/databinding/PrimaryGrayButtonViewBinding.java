/*
 * Binds a layout whose only view is a button, which is also the root. The inflate overloads
 * inflate the button unattached, add it to a parent only when asked, and hand it to bind. bind
 * rejects null and casts the view.
 */
package com.dorvitec.module.base.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorvitec.module.base.R;
import com.dorvitec.module.base.dorvitec.view.DorvitecFontButton;

/**
 * A view binding for {@code primary_gray_button_view.xml} layout file.
 *
 * @see ViewBinding
 */
public final class PrimaryGrayButtonViewBinding implements ViewBinding {
  @NonNull
  public final DorvitecFontButton root;

  public PrimaryGrayButtonViewBinding(@NonNull DorvitecFontButton rootView) {
    this.root = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static PrimaryGrayButtonViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the button comes back without layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrimaryGrayButtonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.primary_gray_button_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrimaryGrayButtonViewBinding bind(@NonNull View rootView) {
    // Rejecting null up front gives a clear message instead of a failure inside the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast accepts only the button type; a root of any other type throws ClassCastException.
    return new PrimaryGrayButtonViewBinding((DorvitecFontButton) rootView);
  }
}
