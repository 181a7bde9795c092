/*
 * Binds the dark toolbar layout with a ConstraintLayout root and exposes only its back button.
 * Both inflate overloads create the root unattached, add it to the parent only when asked, and
 * pass it to bind. bind checks that back and title exist, in that order, before it builds the
 * binding, and throws NullPointerException naming the first missing child otherwise.
 */
package com.dorvitec.module.base.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorvitec.module.base.R;
import com.dorvitec.module.base.dorvitec.view.DorvitecFontText;

/**
 * A view binding for {@code fake_tool_bar_dark.xml} layout file.
 *
 * @see ViewBinding
 */
public final class FakeToolBarDarkBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView back;

  /**
   * Stores only the root and back; title is checked in bind but has no field here.
   */
  public FakeToolBarDarkBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView back) {
    this.root = rootView;
    this.back = back;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static FakeToolBarDarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FakeToolBarDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout parameters only; attachment happens on the next line so that root
    // stays the inflated layout itself.
    View root = inflater.inflate(R.layout.fake_tool_bar_dark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FakeToolBarDarkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back;
      AppCompatImageView back = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // title is required but is not kept. If it is absent, the break leaves id set to R.id.title
      // for the error message.
      id = R.id.title;
      DorvitecFontText title = (DorvitecFontText) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FakeToolBarDarkBinding((ConstraintLayout) rootView, back);
    }
    // Only reachable through a break, so id always holds the ID of the first child that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
