/*
 * Inflates nested_indicator_layout and exposes its content host, progress indicator and toolbar as
 * typed fields. inflate adds the root to a parent only when asked. bind then finds the three
 * children in order and throws a NullPointerException that names the first missing id. The root is
 * cast to NestedConstraintLayout, so a layout with another root type fails with
 * ClassCastException.
 */
package com.dorvitec.module.nested.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.dorvitec.module.base.dorvitec.view.DorvitecToolBar;
import com.dorvitec.module.nested.R;
import com.dorvitec.module.nested.layout.NestedConstraintLayout;

public final class NestedIndicatorLayoutBinding implements ViewBinding {
   @NonNull
   public final NestedConstraintLayout rootLayout;
   @NonNull
   public final ConstraintLayout contentHost;
   @NonNull
   public final CircularProgressIndicator indicator;
   @NonNull
   public final DorvitecToolBar myToolbar;

   /**
    * Takes the views already resolved by bind; the toolbar argument lands in the myToolbar field.
    */
   public NestedIndicatorLayoutBinding(
      @NonNull NestedConstraintLayout rootLayout, @NonNull ConstraintLayout contentHost, @NonNull CircularProgressIndicator indicator,
      @NonNull DorvitecToolBar toolbar
   ) {
      this.rootLayout = rootLayout;
      this.contentHost = contentHost;
      this.indicator = indicator;
      this.myToolbar = toolbar;
   }

   @NonNull
   @Override
   public final View getRoot() {
      return rootLayout;
   }

   @NonNull
   public static NestedIndicatorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   /**
    * Inflates with attach set to false, so addView is the only attach step; passing a null parent
    * with attachToParent true throws at addView.
    */
   @NonNull
   public static NestedIndicatorLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent
   ) {
      View root = inflater.inflate(R.layout.nested_indicator_layout, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static NestedIndicatorLayoutBinding bind(@NonNull View rootView) {
      int id;
      // The labelled block lets each failed lookup jump straight to the error path with id still
      // holding the id that was searched for; for example, a missing indicator reports the
      // indicator resource name.
      missingId: {
         id = R.id.contentHost;
         ConstraintLayout contentHost = ViewBindings.findChildViewById(rootView, id);
         if (contentHost == null) {
            break missingId;
         }

         id = R.id.indicator;
         CircularProgressIndicator indicator = ViewBindings.findChildViewById(rootView, id);
         if (indicator == null) {
            break missingId;
         }

         id = R.id.myToolbar;
         DorvitecToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
         if (toolbar == null) {
            break missingId;
         }

         return new NestedIndicatorLayoutBinding((NestedConstraintLayout) rootView, contentHost,
             indicator, toolbar);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
