/*
 * Binds a layout made of a single button, so the button is the root and there are no children to
 * look up. Both inflate overloads inflate it unattached, add it to the parent on request, and call
 * bind, which checks for null and casts the view.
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
 * A view binding for {@code primary_gray_button_dark_view.xml} layout file.
 *
 * @see ViewBinding
 */
public final class PrimaryGrayButtonDarkViewBinding implements ViewBinding {
  @NonNull
  public final DorvitecFontButton root;

  public PrimaryGrayButtonDarkViewBinding(@NonNull DorvitecFontButton rootView) {
    this.root = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static PrimaryGrayButtonDarkViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrimaryGrayButtonDarkViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the button itself, so the cast in bind works on the button, not
    // on the parent.
    View root = inflater.inflate(R.layout.primary_gray_button_dark_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrimaryGrayButtonDarkViewBinding bind(@NonNull View rootView) {
    // A null view throws NullPointerException with the message rootView before any cast is tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the given view to be the button type; any other view throws
    // ClassCastException.
    return new PrimaryGrayButtonDarkViewBinding((DorvitecFontButton) rootView);
  }
}
