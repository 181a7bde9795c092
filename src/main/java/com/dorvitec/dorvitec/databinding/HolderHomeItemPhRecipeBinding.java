/*
 * Holds just the LinearLayout root of its layout, with no child fields. bind therefore only
 * rejects a null view and casts it, and the inflate overloads inflate the layout detached before
 * delegating to bind.
 */
package com.dorvitec.dorvitec.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class HolderHomeItemPhRecipeBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  public HolderHomeItemPhRecipeBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderHomeItemPhRecipeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderHomeItemPhRecipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is this layout's root rather than the parent.
    View root = inflater.inflate(2131558533, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderHomeItemPhRecipeBinding bind(@NonNull View rootView) {
    // Rejects null explicitly, because the cast below would let a null root through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root type other than LinearLayout throws ClassCastException.
    return new HolderHomeItemPhRecipeBinding((LinearLayout) rootView);
  }
}
