/*
 * Binds the dialog_dorvitec_toast_popup_1 layout, a constraint layout with an image icon and a
 * text view. inflate builds the tree and hands the top view to bind, which requires both children
 * and returns a holder of final fields, or throws naming the missing id.
 */
package com.dorvitec.module.base.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorvitec.module.base.R;
import com.dorvitec.module.base.dorvitec.view.DorvitecFontText;

public final class DialogDorvitecToastPopup1Binding implements ViewBinding {
   public final ConstraintLayout root;

   public final AppCompatImageView icon;

   public final DorvitecFontText text;

   public static DialogDorvitecToastPopup1Binding inflate(LayoutInflater inflater) {
      // Equivalent to the three-argument inflate with no parent and no attaching.
      return inflate(inflater, (ViewGroup)null, false);
   }

   public static DialogDorvitecToastPopup1Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Returning bind(view) keeps the holder's root equal to the inflated top view, whether or
      // not it was added to parent.
      View view = inflater.inflate(R.layout.dialog_dorvitec_toast_popup_1, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   public DialogDorvitecToastPopup1Binding(
           ConstraintLayout root,
           AppCompatImageView icon,
           DorvitecFontText text
   ) {
      this.root = root;
    this.icon = icon;
    this.text = text;
   }

   @Override
   public final View getRoot() {
      return this.root;
   }

   public static DialogDorvitecToastPopup1Binding bind(View rootView) {
      // icon is looked up before text, so when both are absent the message names icon.
      int id = R.id.icon;
      AppCompatImageView icon = (AppCompatImageView)ViewBindings.findChildViewById(rootView, id);
      if (icon != null) {
         id = R.id.text;
         DorvitecFontText text = (DorvitecFontText)ViewBindings.findChildViewById(rootView, id);
         if (text != null) {
            // Throws ClassCastException when the top view is not a ConstraintLayout.
            return new DialogDorvitecToastPopup1Binding((ConstraintLayout)rootView, icon, text);
         }
      }

      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
