/*
 * Binds the dark_blocks_switch_layout merge layout, which has no top view of its own: its children
 * are inflated straight into the caller's parent, and that parent becomes root. The only required
 * child is select_bg_view.
 */
package com.dorvitec.module.base.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvitec.module.base.R;

public final class DarkBlocksSwitchLayoutBinding implements ViewBinding {
   public final View root;

   public final View selectBgView;

   public DarkBlocksSwitchLayoutBinding(View root, View selectBgView) {
      this.root = root;
    this.selectBgView = selectBgView;
   }

   @Override
   public final View getRoot() {
      return this.root;
   }

   public static DarkBlocksSwitchLayoutBinding bind(View rootView) {
      int id = R.id.select_bg_view;
      // Searches inside rootView, which for this merge layout is the parent, so another earlier
      // view with the same id in that parent could also match.
      View selectBgView = ViewBindings.findChildViewById(rootView, id);
      if (selectBgView != null) {
         return new DarkBlocksSwitchLayoutBinding(rootView, selectBgView);
      } else {
         String resourceName = rootView.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
   }

   // The layout is a merge layout, so it is always inflated into the given parent.
   public static DarkBlocksSwitchLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent) {
      if (parent != null) {
         // The two-argument inflate attaches to a non-null parent, which a merge layout requires.
         inflater.inflate(R.layout.dark_blocks_switch_layout, parent);
         return bind(parent);
      } else {
         throw new NullPointerException("parent");
      }
   }
}
