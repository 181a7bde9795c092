/*
 * Holds the views of the dailog_toast_popup_global_dark layout, whose top view is a BlurView and
 * whose icon is a plain image view rather than an animation. inflate creates the tree from the
 * layout resource and hands the top view to bind, which checks four children by id in a fixed
 * order and either returns the holder or throws naming the first child it could not find.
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

public final class DailogToastPopupGlobalDarkBinding implements ViewBinding {
   public final BlurView root;

   public final AppCompatImageView closeBtn;

   public final DorvitecFontText desc;

   public final AppCompatImageView icon;

   public final DorvitecFontText text;

   public static DailogToastPopupGlobalDarkBinding inflate(LayoutInflater inflater) {
      // With no parent, the top view gets no layout params from a container and stays detached
      // until the caller adds it.
      return inflate(inflater, (ViewGroup) null, false);
   }

   public static DailogToastPopupGlobalDarkBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.dailog_toast_popup_global_dark, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   public DailogToastPopupGlobalDarkBinding(
           BlurView root,
           AppCompatImageView closeBtn,
           DorvitecFontText desc,
           AppCompatImageView icon,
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

   public static DailogToastPopupGlobalDarkBinding bind(View rootView) {
      // The lookup order is closeBtn, desc, icon, text, and only the first absent one is reported.
      int id = R.id.closeBtn;
      AppCompatImageView closeBtn = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeBtn != null) {
         id = R.id.desc;
         DorvitecFontText desc = (DorvitecFontText) ViewBindings.findChildViewById(rootView, id);
         if (desc != null) {
            id = R.id.icon;
            AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon != null) {
               id = R.id.text;
               DorvitecFontText text = (DorvitecFontText) ViewBindings.findChildViewById(rootView, id);
               if (text != null) {
                  return new DailogToastPopupGlobalDarkBinding((BlurView) rootView, closeBtn, desc, icon, text);
               }
            }
         }
      }

      // getResourceName gives the full package:type/entry form of the id, for example a name
      // ending in id/text when only text is missing.
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
