/*
 * Inflates the crop-circle screen and wraps its views in typed fields. inflate picks the dark or
 * light layout from AppContext.initialized, attaches the result to a parent only when asked, and
 * hands the root to bind. bind looks up each required child by id and stops at the first one that
 * is absent; otherwise it builds the binding with the root cast to RelativeLayout.
 */
package com.dorvitec.module.imageprocessor;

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

import app.core2.AppContext;

import com.dorvitec.module.base.dorvitec.view.DorvitecFontButton;

import kotlin.Lazy;

public final class CropCircleLayoutCompatBinding implements ViewBinding {
   @NonNull
   public final RelativeLayout rootLayout;
   @NonNull
   public final AppCompatImageView back;
   @NonNull
   public final FragmentContainerView fragmentContainer;
   @NonNull
   public final FrameLayout fragmentHost;
   @NonNull
   public final DorvitecFontButton save2Button;
   @NonNull
   public final DorvitecFontButton saveBtn;

   /**
    * Stores views that were already found; bind is the usual caller and passes them in its lookup
    * order.
    */
   public CropCircleLayoutCompatBinding(
      @NonNull RelativeLayout rootLayout, @NonNull AppCompatImageView backButton, @NonNull FragmentContainerView fragmentContainer,
      @NonNull FrameLayout fragmentHost, @NonNull DorvitecFontButton save2Button, @NonNull DorvitecFontButton saveButton
   ) {
      this.rootLayout = rootLayout;
      this.back = backButton;
      this.fragmentContainer = fragmentContainer;
      this.fragmentHost = fragmentHost;
      this.save2Button = save2Button;
      this.saveBtn = saveButton;
   }

   @NonNull
   @Override
   public final View getRoot() {
      return rootLayout;
   }

   /**
    * Inflates with no parent and without attaching, so the root gets no layout params from a
    * parent.
    */
   @NonNull
   public static CropCircleLayoutCompatBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   /**
    * Inflation always passes false for attaching, so the add is done explicitly below, while
    * passing parent still lets it supply layout params. If attachToParent is true, parent must not
    * be null, because addView is called on it.
    */
   @NonNull
   public static CropCircleLayoutCompatBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent
   ) {
      Lazy lazyInstance = AppContext.lazyInstance;
      // Pick the dark variant of the layout when the flag is set
      View root = inflater.inflate(AppContext.initialized ? R.layout.crop_circle_layout_dark : R.layout.crop_circle_layout, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   /**
    * Each lookup writes its id into id before searching. When a view is missing, the labelled
    * block is left with id naming that view; for example, if fcvHost is absent, the exception
    * names fcvHost. titleHost must also be found for bind to succeed, though no field keeps it.
    */
   @NonNull
   public static CropCircleLayoutCompatBinding bind(@NonNull View rootView) {
      int id;
      missingId: {
         id = R.id.back;
         AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
         if (backButton == null) {
            break missingId;
         }

         id = R.id.fcv;
         FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
         if (fragmentContainer == null) {
            break missingId;
         }

         id = R.id.fcvHost;
         FrameLayout fragmentHost = ViewBindings.findChildViewById(rootView, id);
         if (fragmentHost == null) {
            break missingId;
         }

         id = R.id.save2Btn;
         DorvitecFontButton save2Button = ViewBindings.findChildViewById(rootView, id);
         if (save2Button == null) {
            break missingId;
         }

         id = R.id.saveBtn;
         DorvitecFontButton saveButton = ViewBindings.findChildViewById(rootView, id);
         if (saveButton == null) {
            break missingId;
         }

         id = R.id.titleHost;
         LinearLayout titleHost = ViewBindings.findChildViewById(rootView, id);
         if (titleHost == null) {
            break missingId;
         }

         // The root must itself be a RelativeLayout, otherwise this cast throws
         // ClassCastException.
         return new CropCircleLayoutCompatBinding((RelativeLayout) rootView, backButton,
             fragmentContainer, fragmentHost, save2Button, saveButton);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
