/*
 * Inflates or wraps the dialog_dorvitec_bottom_tip layout and exposes only its linear layout top
 * view. bind requires the button, heading, content and title children to exist, so a layout
 * without them fails at once, but the holder offers them only through root.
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

public final class DialogDorvitecBottomTipBinding implements ViewBinding {
   public final BaseLinearLayout root;

   public static DialogDorvitecBottomTipBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   /**
    * attachToParent true needs a non-null parent, and with false the view is returned unattached.
    */
   public static DialogDorvitecBottomTipBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.dialog_dorvitec_bottom_tip, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   public DialogDorvitecBottomTipBinding(BaseLinearLayout root) {
      this.root = root;
   }

   @Override
   public final View getRoot() {
      return this.root;
   }

   // The child views are only checked for presence; none of them is kept.
   public static DialogDorvitecBottomTipBinding bind(View rootView) {
      // The children are checked in the order btOne, headLine, tvContent, tvTitle, and id keeps
      // the id of the lookup that failed, for example tvContent when the first two exist but it
      // does not.
      int id = R.id.btOne;
      DorvitecFontButton button = (DorvitecFontButton)ViewBindings.findChildViewById(rootView, id);
      if (button != null) {
         id = R.id.headLine;
         BaseTextView headLine = (BaseTextView)ViewBindings.findChildViewById(rootView, id);
         if (headLine != null) {
            id = R.id.tvContent;
            DorvitecFontText content = (DorvitecFontText)ViewBindings.findChildViewById(rootView, id);
            if (content != null) {
               id = R.id.tvTitle;
               DorvitecFontText title = (DorvitecFontText)ViewBindings.findChildViewById(rootView, id);
               if (title != null) {
                  // The cast requires a BaseLinearLayout top view and otherwise throws
                  // ClassCastException.
                  return new DialogDorvitecBottomTipBinding((BaseLinearLayout)rootView);
               }
            }
         }
      }

      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
