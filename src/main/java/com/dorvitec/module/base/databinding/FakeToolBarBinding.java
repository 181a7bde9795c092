/*
 * Binds the toolbar layout with a ConstraintLayout root and keeps its back button as the only
 * child field. The inflate overloads create the root detached and optionally add it to a parent,
 * then call bind. bind requires three children: back, rightButton and title. It stops at the first
 * one that is absent and throws with that child's resource name, so a returned binding means all
 * three were present.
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
 * A view binding for {@code fake_tool_bar.xml} layout file.
 *
 * @see ViewBinding
 */
public final class FakeToolBarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView back;

  /**
   * Takes only the root and the back button, because bind does not store the other two views it
   * checks.
   */
  public FakeToolBarBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView back) {
    this.root = rootView;
    this.back = back;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static FakeToolBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FakeToolBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view the layout root rather than the
    // parent, which bind needs to find the children and to cast the root.
    View root = inflater.inflate(R.layout.fake_tool_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FakeToolBarBinding bind(@NonNull View rootView) {
    int id;
    // The order of checks decides which name is reported. If both rightButton and title are
    // absent, the message names rightButton, because it is checked first.
    missingId: {
      id = R.id.back;
      AppCompatImageView back = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // rightButton and title are looked up only to prove that they exist; callers that need them
      // must find them again through the root.
      id = R.id.rightButton;
      AppCompatImageView rightButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.title;
      DorvitecFontText title = (DorvitecFontText) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the root is then cast to ConstraintLayout.
      return new FakeToolBarBinding((ConstraintLayout) rootView, back);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
