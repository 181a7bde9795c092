/*
 * Wraps a layout whose binding exposes only its LinearLayout root, so bind does no child lookups
 * and only checks and casts the root. inflate inflates the layout detached, optionally attaches
 * it, and hands the root to bind.
 */
package com.dorvitec.dorvitec.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class HolderHomeItemPhRecipeBigBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  public HolderHomeItemPhRecipeBigBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderHomeItemPhRecipeBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderHomeItemPhRecipeBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as this layout's root; parent is used only for
    // its layout parameters.
    View root = inflater.inflate(2131558534, parent, false);
    // A null parent with attachToParent true throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderHomeItemPhRecipeBigBinding bind(@NonNull View rootView) {
    // Without this check, casting null would succeed and the binding would store a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a LinearLayout, otherwise ClassCastException.
    return new HolderHomeItemPhRecipeBigBinding((LinearLayout) rootView);
  }
}
