/*
 * Binds the dialog_dorvitec_bottom_tip_dark layout and keeps its button, content text and title
 * text in final fields next to the linear layout top view. inflate builds the tree and defers to
 * bind, which checks four children by id in a fixed order and throws naming the first one that is
 * absent.
 */
package com.dorvitec.module.base.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvitec.module.android.widget.BaseLinearLayout;
import com.dorvitec.module.android.widget.BaseTextView;
import com.dorvitec.module.base.R;
import com.dorvitec.module.base.dorvitec.view.DorvitecFontButton;
import com.dorvitec.module.base.dorvitec.view.DorvitecFontText;

public final class DialogDorvitecBottomTipDarkBinding implements ViewBinding {
   public final BaseLinearLayout root;

   /**
    * Bound from the id btOne.
    */
   public final DorvitecFontButton btOne;

   public final DorvitecFontText content;

   public final DorvitecFontText title;

   public static DialogDorvitecBottomTipDarkBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   public static DialogDorvitecBottomTipDarkBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.dialog_dorvitec_bottom_tip_dark, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   /**
    * The parameters come in the order button, content, title, while bind looks them up as btOne,
    * tvContent, tvTitle.
    */
   public DialogDorvitecBottomTipDarkBinding(
           BaseLinearLayout root,
           DorvitecFontButton button,
           DorvitecFontText content,
           DorvitecFontText title
   ) {
      this.root = root;
    this.btOne = button;
    this.content = content;
    this.title = title;
   }

   @Override
   public final View getRoot() {
      return this.root;
   }

   public static DialogDorvitecBottomTipDarkBinding bind(View rootView) {
      int id = R.id.btOne;
      DorvitecFontButton button = (DorvitecFontButton)ViewBindings.findChildViewById(rootView, id);
      if (button != null) {
         id = R.id.headLine;
         // headLine must be present for bind to succeed, yet it is not passed to the constructor
         // and can be reached from the holder only through root.
         BaseTextView headLine = (BaseTextView)ViewBindings.findChildViewById(rootView, id);
         if (headLine != null) {
            id = R.id.tvContent;
            DorvitecFontText content = (DorvitecFontText)ViewBindings.findChildViewById(rootView, id);
            if (content != null) {
               id = R.id.tvTitle;
               DorvitecFontText title = (DorvitecFontText)ViewBindings.findChildViewById(rootView, id);
               if (title != null) {
                  return new DialogDorvitecBottomTipDarkBinding((BaseLinearLayout)rootView, button, content, title);
               }
            }
         }
      }

      // The message carries the full resource name from getResourceName, so a missing tvTitle is
      // reported by that name rather than as a number.
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
