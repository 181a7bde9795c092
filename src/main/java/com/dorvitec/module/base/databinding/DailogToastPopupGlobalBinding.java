/*
 * Binds the views of the dailog_toast_popup_global layout to final typed fields. inflate builds
 * the tree and passes its top view to bind, which finds the close button, both texts and the
 * Lottie icon by id and builds the holder, and bind can also be used on its own with a view
 * inflated elsewhere.
 */
package com.dorvitec.module.base.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.dorvitec.module.base.R;
import com.dorvitec.module.base.dorvitec.view.DorvitecFontText;

public final class DailogToastPopupGlobalBinding implements ViewBinding {
   public final ConstraintLayout root;

   public final AppCompatImageView closeBtn;

   public final DorvitecFontText desc;

   public final LottieAnimationView icon;

   public final DorvitecFontText text;

   public static DailogToastPopupGlobalBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   public static DailogToastPopupGlobalBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The inflater is never told to attach, so it returns the layout's own top view rather than
      // parent, and that top view is what bind needs. parent still supplies layout params, and
      // attachToParent true requires a non-null parent.
      View view = inflater.inflate(R.layout.dailog_toast_popup_global, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   public DailogToastPopupGlobalBinding(
           ConstraintLayout root,
           AppCompatImageView closeBtn,
           DorvitecFontText desc,
           LottieAnimationView icon,
           DorvitecFontText text
   ) {
      this.root = root;
    this.closeBtn = closeBtn;
    this.desc = desc;
    this.icon = icon;
    this.text = text;
   }

   @Override
   public final View getRoot() {
      return this.root;
   }

   public static DailogToastPopupGlobalBinding bind(View rootView) {
      // id is overwritten before each lookup, so on failure it names the first missing view:
      // closeBtn found but desc absent leaves R.id.desc for the message.
      int id = R.id.closeBtn;
      AppCompatImageView closeBtn = (AppCompatImageView)ViewBindings.findChildViewById(rootView, id);
      if (closeBtn != null) {
         id = R.id.desc;
         DorvitecFontText desc = (DorvitecFontText)ViewBindings.findChildViewById(rootView, id);
         if (desc != null) {
            id = R.id.icon;
            LottieAnimationView icon = (LottieAnimationView)ViewBindings.findChildViewById(rootView, id);
            if (icon != null) {
               id = R.id.text;
               DorvitecFontText text = (DorvitecFontText)ViewBindings.findChildViewById(rootView, id);
               if (text != null) {
                  // Throws ClassCastException if the top view is not a ConstraintLayout.
                  return new DailogToastPopupGlobalBinding((ConstraintLayout)rootView, closeBtn, desc, icon, text);
               }
            }
         }
      }

      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
