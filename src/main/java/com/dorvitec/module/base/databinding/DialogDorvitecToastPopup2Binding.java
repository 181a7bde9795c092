/*
 * Binds the dialog_dorvitec_toast_popup_2 layout, a constraint layout top view with an icon, a
 * title text and a description text. inflate builds the tree, and bind finds the three children,
 * desc first, then builds the holder or throws naming the first missing id.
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

public final class DialogDorvitecToastPopup2Binding implements ViewBinding {
   public final ConstraintLayout root;

   public final DorvitecFontText desc;

   public final AppCompatImageView icon;

   public final DorvitecFontText text;

   public static DialogDorvitecToastPopup2Binding inflate(LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   public static DialogDorvitecToastPopup2Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.dialog_dorvitec_toast_popup_2, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   /**
    * The constructor takes icon before root, unlike the field order, and bind passes them in this
    * order, so callers building the holder directly must do the same.
    */
   public DialogDorvitecToastPopup2Binding(
           AppCompatImageView icon,
           ConstraintLayout root,
           DorvitecFontText desc,
           DorvitecFontText text
   ) {
      this.root = root;
    this.desc = desc;
    this.icon = icon;
    this.text = text;
   }

   @Override
   public final View getRoot() {
      return this.root;
   }

   public static DialogDorvitecToastPopup2Binding bind(View rootView) {
      // desc is checked first, then icon and text; for example, with only text missing, id holds
      // R.id.text when the exception is built.
      int id = R.id.desc;
      DorvitecFontText desc = (DorvitecFontText)ViewBindings.findChildViewById(rootView, id);
      if (desc != null) {
         id = R.id.icon;
         AppCompatImageView icon = (AppCompatImageView)ViewBindings.findChildViewById(rootView, id);
         if (icon != null) {
            id = R.id.text;
            DorvitecFontText text = (DorvitecFontText)ViewBindings.findChildViewById(rootView, id);
            if (text != null) {
               return new DialogDorvitecToastPopup2Binding(icon, (ConstraintLayout)rootView, desc, text);
            }
         }
      }

      // getResourceName resolves the id through rootView's resources, so the message shows the
      // entry name, not the raw integer.
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
