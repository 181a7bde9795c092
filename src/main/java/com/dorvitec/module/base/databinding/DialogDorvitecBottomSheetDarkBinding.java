/*
 * Binds the dialog_dorvitec_bottom_sheet_dark layout, a linear layout holding a spacer and a
 * fragment container. inflate builds the tree and passes it to bind, which requires both children
 * and wraps them with the top view in a holder whose fields are set once.
 */
package com.dorvitec.module.base.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.fragment.app.FragmentContainerView;

import com.dorvitec.module.android.widget.BaseLinearLayout;
import com.dorvitec.module.base.R;

public final class DialogDorvitecBottomSheetDarkBinding implements ViewBinding {
   public final BaseLinearLayout root;

   public final Space bottomSpace;

   public final FragmentContainerView fcv;

   public static DialogDorvitecBottomSheetDarkBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   public static DialogDorvitecBottomSheetDarkBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.dialog_dorvitec_bottom_sheet_dark, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   /**
    * The container argument is stored in the field fcv, matching the id it is looked up by in
    * bind.
    */
   public DialogDorvitecBottomSheetDarkBinding(BaseLinearLayout root, Space bottomSpace, FragmentContainerView fragmentContainer
   ) {
      this.root = root;
    this.bottomSpace = bottomSpace;
    this.fcv = fragmentContainer;
   }

   @Override
   public final View getRoot() {
      return this.root;
   }

   public static DialogDorvitecBottomSheetDarkBinding bind(View rootView) {
      // bottomSpace is checked first, so if both views are absent the exception names bottomSpace.
      int id = R.id.bottomSpace;
      Space bottomSpace = (Space)ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace != null) {
         id = R.id.fcv;
         FragmentContainerView fragmentContainer = (FragmentContainerView)ViewBindings.findChildViewById(rootView, id);
         if (fragmentContainer != null) {
            return new DialogDorvitecBottomSheetDarkBinding((BaseLinearLayout)rootView, bottomSpace, fragmentContainer);
         }
      }

      // Reached only when a lookup returned null, and id then holds that lookup's id.
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
