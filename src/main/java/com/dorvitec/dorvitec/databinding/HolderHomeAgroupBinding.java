/*
 * Binds a row layout made of a title, an arrow image and a RecyclerView under a ConstraintLayout
 * root. Both inflate overloads end in bind. bind finds the three children by ID in the order list,
 * title, arrow, and throws a NullPointerException naming the first one missing. A binding returned
 * from bind therefore holds all three children.
 */
package com.dorvitec.dorvitec.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvitec.module.base.dorvitec.view.DorvitecFontText;

public final class HolderHomeAgroupBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView arrowView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final DorvitecFontText titleText;

  /**
   * The constructor takes the list before the title and the arrow, unlike the order in which the
   * fields are declared; bind passes its arguments in this constructor order.
   */
  public HolderHomeAgroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull DorvitecFontText titleText,
      @NonNull AppCompatImageView arrowView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.arrowView = arrowView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderHomeAgroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderHomeAgroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation means the returned view is the row root; attaching, if requested, follows
    // by hand.
    View root = inflater.inflate(2131558532, parent, false);
    // Calling with attachToParent true and a null parent throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderHomeAgroupBinding bind(@NonNull View rootView) {
    int id;
    // Because id is set before each search, the break leaves it at the missing child's ID. A
    // layout lacking only the arrow yields a message with the arrow's resource name, after the
    // list and title have been found.
    missingId: {
      id = 2131362569;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131362756;
      DorvitecFontText titleText = (DorvitecFontText) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362819;
      AppCompatImageView arrowView =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrowView == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a ConstraintLayout.
      return new HolderHomeAgroupBinding((ConstraintLayout) rootView, recyclerView, titleText,
          arrowView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
