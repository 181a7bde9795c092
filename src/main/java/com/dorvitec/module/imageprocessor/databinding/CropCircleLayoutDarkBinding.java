/*
 * Inflates the dark crop-circle layout and verifies that it holds the same six child ids as the
 * light one: back, fcv, fcvHost, save2Btn, saveBtn and titleHost. bind stops at the first absent
 * id and throws NullPointerException naming it. Only the RelativeLayout root is retained, and the
 * binding exposes no child fields.
 */
package com.dorvitec.module.imageprocessor.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentContainerView;

import com.dorvitec.module.base.dorvitec.view.DorvitecFontButton;
import com.dorvitec.module.imageprocessor.R;

public final class CropCircleLayoutDarkBinding implements ViewBinding {
   @NonNull
   public final RelativeLayout rootLayout;

   public CropCircleLayoutDarkBinding(@NonNull RelativeLayout rootLayout) {
      this.rootLayout = rootLayout;
   }

   @NonNull
   @Override
   public final View getRoot() {
      return rootLayout;
   }

   @NonNull
   public static CropCircleLayoutDarkBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   /**
    * Passes parent only for layout params and attaches by hand; a null parent with attachToParent
    * true fails at addView.
    */
   @NonNull
   public static CropCircleLayoutDarkBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent
   ) {
      View root = inflater.inflate(R.layout.crop_circle_layout_dark, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static CropCircleLayoutDarkBinding bind(@NonNull View rootView) {
      int id;
      // Lookups run in a fixed order, so if both fcv and saveBtn were missing, the message would
      // name fcv, the earlier one.
      missingId: {
         id = R.id.back;
         AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
         if (back == null) {
            break missingId;
         }

         id = R.id.fcv;
         FragmentContainerView fcv = ViewBindings.findChildViewById(rootView, id);
         if (fcv == null) {
            break missingId;
         }

         id = R.id.fcvHost;
         FrameLayout fcvHost = ViewBindings.findChildViewById(rootView, id);
         if (fcvHost == null) {
            break missingId;
         }

         id = R.id.save2Btn;
         DorvitecFontButton save2Btn = ViewBindings.findChildViewById(rootView, id);
         if (save2Btn == null) {
            break missingId;
         }

         id = R.id.saveBtn;
         DorvitecFontButton saveBtn = ViewBindings.findChildViewById(rootView, id);
         if (saveBtn == null) {
            break missingId;
         }

         id = R.id.titleHost;
         LinearLayout titleHost = ViewBindings.findChildViewById(rootView, id);
         if (titleHost == null) {
            break missingId;
         }

         // Any root type other than RelativeLayout makes this cast throw ClassCastException, even
         // when every child was found.
         return new CropCircleLayoutDarkBinding((RelativeLayout) rootView);
      }
      // getResourceName yields the package-qualified name for the id, which makes the message
      // readable.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
