/*
 * Binds the error state layout with a BaseConstraintLayout root, exposing a button and a content
 * text view. Callers inflate it or bind an existing view, and both routes reach bind. bind checks
 * three children in turn, button, ivLogo and tvContent, and builds the binding only when all are
 * found. ivLogo must exist but is not kept as a field; a missing child ends in
 * NullPointerException naming its ID.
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
import com.dorvitec.module.android.widget.BaseImageView;
import com.dorvitec.module.base.R;
import com.dorvitec.module.base.dorvitec.view.DorvitecFontButton;
import com.dorvitec.module.base.dorvitec.view.DorvitecFontText;

/**
 * A view binding for {@code module_base_view_base_ui_error.xml} layout file.
 *
 * @see ViewBinding
 */
public final class ModuleBaseViewBaseUiErrorBinding implements ViewBinding {
  @NonNull
  public final BaseConstraintLayout root;

  @NonNull
  public final DorvitecFontButton button;

  @NonNull
  public final DorvitecFontText tvContent;

  /**
   * Receives only button and tvContent beside the root; the image checked in bind has no field
   * here.
   */
  public ModuleBaseViewBaseUiErrorBinding(@NonNull BaseConstraintLayout rootView,
      @NonNull DorvitecFontButton button, @NonNull DorvitecFontText tvContent) {
    this.root = rootView;
    this.button = button;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ModuleBaseViewBaseUiErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBaseViewBaseUiErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_base_view_base_ui_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleBaseViewBaseUiErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The check order sets which ID is reported. If button and tvContent are both missing, the
      // message names button, since its check comes first.
      id = R.id.button;
      DorvitecFontButton button = (DorvitecFontButton) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // ivLogo is required for bind to succeed even though the binding does not keep it.
      id = R.id.ivLogo;
      BaseImageView ivLogo = (BaseImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tvContent;
      DorvitecFontText tvContent = (DorvitecFontText) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // All three children were found by this point; the root is cast to BaseConstraintLayout and
      // only the two stored views are passed.
      return new ModuleBaseViewBaseUiErrorBinding((BaseConstraintLayout) rootView, button,
          tvContent);
    }
    // The ID left by the last break is mapped to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
