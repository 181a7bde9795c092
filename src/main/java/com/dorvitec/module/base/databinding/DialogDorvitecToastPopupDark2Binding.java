/*
 * Holds the views of the toast popup layout, whose root is a BlurView, and exposes its close
 * button, icon and two text views as final fields. Callers either inflate the layout through one
 * of the two inflate overloads or hand an existing view to bind, and both routes end in bind. bind
 * looks each child up by ID in a fixed order and calls the constructor only once all four are
 * found, so every field of an instance is non-null.
 */
package com.dorvitec.module.base.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.dorvitec.module.base.R;
import com.dorvitec.module.base.dorvitec.view.DorvitecFontText;

import eightbitlab.com.blurview.BlurView;

/**
 * A view binding for {@code dialog_dorvitec_toast_popup_dark_2.xml} layout file.
 *
 * @see ViewBinding
 */
public final class DialogDorvitecToastPopupDark2Binding implements ViewBinding {
  @NonNull
  public final BlurView root;

  @NonNull
  public final AppCompatImageView closeBtn;

  @NonNull
  public final DorvitecFontText desc;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final DorvitecFontText text;

  /**
   * Stores the views as given and does no lookup of its own, so callers that skip bind must supply
   * the right views themselves.
   */
  public DialogDorvitecToastPopupDark2Binding(@NonNull BlurView rootView,
      @NonNull AppCompatImageView closeBtn, @NonNull DorvitecFontText desc,
      @NonNull AppCompatImageView icon, @NonNull DorvitecFontText text) {
    this.root = rootView;
    this.closeBtn = closeBtn;
    this.desc = desc;
    this.icon = icon;
    this.text = text;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static DialogDorvitecToastPopupDark2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDorvitecToastPopupDark2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to supply layout parameters, because attaching is always false
    // here. Attaching is done next by addView when the caller asks for it, and bind then works on
    // the same root in both cases.
    View root = inflater.inflate(R.layout.dialog_dorvitec_toast_popup_dark_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDorvitecToastPopupDark2Binding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the child that was missing.
    // For example, if closeBtn is found but desc is not, id equals R.id.desc at the break, and the
    // exception names desc.
    missingId: {
      id = R.id.closeBtn;
      AppCompatImageView closeBtn = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.desc;
      DorvitecFontText desc = (DorvitecFontText) ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.text;
      DorvitecFontText text = (DorvitecFontText) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root is cast to BlurView without a check, so a root of any other type throws
      // ClassCastException here.
      return new DialogDorvitecToastPopupDark2Binding((BlurView) rootView, closeBtn, desc, icon, text);
    }
    // Turns the numeric ID into its resource name so the message names the missing child instead
    // of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
