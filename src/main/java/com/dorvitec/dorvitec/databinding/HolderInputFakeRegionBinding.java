/*
 * Binds a region row whose binding keeps its ConstraintLayout root and one font-text view. bind
 * also requires an arrow image child to exist but does not store it, so a layout lacking the arrow
 * fails to bind even though no field refers to it. The inflate overloads inflate the layout
 * detached and delegate to bind.
 */
package com.dorvitec.dorvitec.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorvitec.module.base.dorvitec.view.DorvitecFontText;

public final class HolderInputFakeRegionBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DorvitecFontText regionText;

  public HolderInputFakeRegionBinding(@NonNull ConstraintLayout rootView,
      @NonNull DorvitecFontText regionText) {
    this.rootView = rootView;
    this.regionText = regionText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderInputFakeRegionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderInputFakeRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the row's root.
    View root = inflater.inflate(2131558538, parent, false);
    // attachToParent true requires a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderInputFakeRegionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of the lookups sets the error: if both the arrow and the region text are
      // missing, id still holds the arrow's ID at the break, so the message names the arrow.
      id = 2131362289;
      AppCompatImageView arrowView =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrowView == null) {
        break missingId;
      }

      id = 2131362732;
      DorvitecFontText regionText = (DorvitecFontText) ViewBindings.findChildViewById(rootView, id);
      if (regionText == null) {
        break missingId;
      }

      // Only the root and the region text reach the constructor; the cast throws
      // ClassCastException unless the root is a ConstraintLayout.
      return new HolderInputFakeRegionBinding((ConstraintLayout) rootView, regionText);
    }
    // Reached only after a failed lookup; getResourceName renders the failing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
