/*
 * Binds the dialog_dorvitec_bottom_sheet layout, a linear layout top view with a heading, a bottom
 * spacer and a fragment container. inflate produces the tree and delegates to bind, which resolves
 * the three children by id and builds the holder, or throws with the name of the first missing id.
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
import com.dorvitec.module.android.widget.BaseTextView;
import com.dorvitec.module.base.R;

/**
 * Holds the views of dialog_dorvitec_bottom_sheet. fragmentContainer is bound from the id fcv, not
 * from a matching name.
 */
public final class DialogDorvitecBottomSheetBinding implements ViewBinding {
   public final BaseLinearLayout root;

   public final FragmentContainerView fragmentContainer;

   public final BaseTextView headLine;

   public final Space spaceBottom;

   public static DialogDorvitecBottomSheetBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   /**
    * Both inflate overloads end in bind, so a layout missing any of the three ids fails at
    * inflation time rather than later, when a field is used.
    */
   public static DialogDorvitecBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.dialog_dorvitec_bottom_sheet, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   public DialogDorvitecBottomSheetBinding(
           BaseLinearLayout root,
           FragmentContainerView fragmentContainer,
           BaseTextView headLine,
           Space spaceBottom
   ) {
      this.root = root;
    this.fragmentContainer = fragmentContainer;
    this.headLine = headLine;
    this.spaceBottom = spaceBottom;
   }

   @Override
   public final View getRoot() {
      return this.root;
   }

   /**
    * The order fcv, headLine, spaceBottom decides which id is reported when several are missing:
    * with headLine and spaceBottom both absent, only headLine is named.
    */
   public static DialogDorvitecBottomSheetBinding bind(View rootView) {
      int id = R.id.fcv;
      FragmentContainerView fragmentContainer = (FragmentContainerView)ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer != null) {
         id = R.id.headLine;
         BaseTextView headLine = (BaseTextView)ViewBindings.findChildViewById(rootView, id);
         if (headLine != null) {
            id = R.id.spaceBottom;
            Space spaceBottom = (Space)ViewBindings.findChildViewById(rootView, id);
            if (spaceBottom != null) {
               // A top view that is not a BaseLinearLayout causes a ClassCastException here, after
               // all children were found.
               return new DialogDorvitecBottomSheetBinding((BaseLinearLayout)rootView, fragmentContainer, headLine, spaceBottom);
            }
         }
      }

      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
