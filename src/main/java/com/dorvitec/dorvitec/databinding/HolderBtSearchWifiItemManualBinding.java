/*
 * Wraps a layout whose binding keeps only its ConstraintLayout root, yet bind still demands that
 * one font-text child exist. inflate inflates the layout detached, adds it to the parent on
 * request, and hands it to bind.
 */
package com.dorvitec.dorvitec.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorvitec.module.base.dorvitec.view.DorvitecFontText;

public final class HolderBtSearchWifiItemManualBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  public HolderBtSearchWifiItemManualBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderBtSearchWifiItemManualBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderBtSearchWifiItemManualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned view is the inflated root because attachToRoot is false.
    View root = inflater.inflate(2131558529, parent, false);
    // A null parent with attachToParent true throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderBtSearchWifiItemManualBinding bind(@NonNull View rootView) {
    int id;
    // This lookup acts as a presence check. If no child with this ID is found, the break falls
    // through to the exception. If the child is found, it is not stored, and only the root goes
    // into the binding.
    missingId: {
      id = 2131362794;
      DorvitecFontText secondaryText = (DorvitecFontText) ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new HolderBtSearchWifiItemManualBinding((ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
