/*
 * Binds the dialog_dorvitec_toast_popup_dark_1 layout, whose top view is a BlurView holding a
 * close button, an icon image and a text. inflate builds the tree and passes it to bind, which
 * resolves the three children in order and returns a holder of final fields or throws.
 */
package com.dorvitec.module.base.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.dorvitec.module.base.R;
import com.dorvitec.module.base.dorvitec.view.DorvitecFontText;

import eightbitlab.com.blurview.BlurView;

public final class DialogDorvitecToastPopupDark1Binding implements ViewBinding {
   public final BlurView root;

   public final AppCompatImageView closeBtn;

   public final AppCompatImageView icon;

   public final DorvitecFontText text;

   public static DialogDorvitecToastPopupDark1Binding inflate(LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   /**
    * The inflated view is attached by hand only when attachToParent is true, so with false the
    * caller decides where it goes. A true flag with a null parent fails on addView.
    */
   public static DialogDorvitecToastPopupDark1Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.dialog_dorvitec_toast_popup_dark_1, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   public DialogDorvitecToastPopupDark1Binding(
           BlurView root,
           AppCompatImageView closeBtn,
           AppCompatImageView icon,
           DorvitecFontText text
   ) {
      this.root = root;
    this.closeBtn = closeBtn;
    this.icon = icon;
    this.text = text;
   }

   @Override
   public final View getRoot() {
      return this.root;
   }

   public static DialogDorvitecToastPopupDark1Binding bind(View rootView) {
      // The order is closeBtn, icon, text, and the exception names the earliest absent view, for
      // example icon when closeBtn exists and icon does not.
      int id = R.id.closeBtn;
      AppCompatImageView closeBtn = (AppCompatImageView)ViewBindings.findChildViewById(rootView, id);
      if (closeBtn != null) {
         id = R.id.icon;
         AppCompatImageView icon = (AppCompatImageView)ViewBindings.findChildViewById(rootView, id);
         if (icon != null) {
            id = R.id.text;
            DorvitecFontText text = (DorvitecFontText)ViewBindings.findChildViewById(rootView, id);
            if (text != null) {
               // Throws ClassCastException if the top view is not a BlurView.
               return new DialogDorvitecToastPopupDark1Binding((BlurView)rootView, closeBtn, icon, text);
            }
         }
      }

      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
