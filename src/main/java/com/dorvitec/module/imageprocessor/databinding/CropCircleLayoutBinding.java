/*
 * Inflates the light crop-circle layout and checks that it contains every required child. bind
 * searches for six ids in a fixed order and throws on the first one missing. Only the root is
 * kept, so callers must look up children themselves. The root must be a RelativeLayout or the
 * final cast fails.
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

public final class CropCircleLayoutBinding implements ViewBinding {
   @NonNull
   public final RelativeLayout rootLayout;

   public CropCircleLayoutBinding(@NonNull RelativeLayout rootLayout) {
      this.rootLayout = rootLayout;
   }

   @NonNull
   @Override
   public final View getRoot() {
      return rootLayout;
   }

   @NonNull
   public static CropCircleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   /**
    * Always uses crop_circle_layout, unlike the compat binding, which can choose the dark one. The
    * layout is inflated with attach set to false and then added with addView, so attachToParent
    * true needs a non-null parent.
    */
   @NonNull
   public static CropCircleLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent
   ) {
      View root = inflater.inflate(R.layout.crop_circle_layout, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static CropCircleLayoutBinding bind(@NonNull View rootView) {
      int id;
      // id is set before each lookup, so on exit from this block it holds the id that was not
      // found, and getResourceName turns it into a readable name for the message.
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

         // The six found views are only checked here and are not passed to the constructor.
         return new CropCircleLayoutBinding((RelativeLayout) rootView);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
