/*
 * Binds the dialog_dorvitec_bottom_sheet_dark_padding layout, whose only required child is the
 * fragment container fcv under a linear layout top view. inflate builds the tree, and bind checks
 * the container and wraps it with the top view.
 */
package com.dorvitec.module.base.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentContainerView;

import com.dorvitec.module.android.widget.BaseLinearLayout;
import com.dorvitec.module.base.R;

public final class DialogDorvitecBottomSheetDarkPaddingBinding implements ViewBinding {
   public final BaseLinearLayout root;

   public final FragmentContainerView fcv;

   public static DialogDorvitecBottomSheetDarkPaddingBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   public static DialogDorvitecBottomSheetDarkPaddingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Passing parent with attach false lets the inflater build layout params from parent while
      // keeping the returned view the layout's own top view.
      View view = inflater.inflate(R.layout.dialog_dorvitec_bottom_sheet_dark_padding, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   public DialogDorvitecBottomSheetDarkPaddingBinding(BaseLinearLayout root, FragmentContainerView fragmentContainer) {
      this.root = root;
    this.fcv = fragmentContainer;
   }

   @Override
   public final View getRoot() {
      return this.root;
   }

   public static DialogDorvitecBottomSheetDarkPaddingBinding bind(View rootView) {
      int id = R.id.fcv;
      FragmentContainerView fragmentContainer = (FragmentContainerView)ViewBindings.findChildViewById(rootView, id);
      // With one child there is no chain: either the container is present and the holder is built,
      // or the exception names fcv.
      if (fragmentContainer != null) {
         return new DialogDorvitecBottomSheetDarkPaddingBinding((BaseLinearLayout)rootView, fragmentContainer);
      } else {
         String resourceName = rootView.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
   }
}
