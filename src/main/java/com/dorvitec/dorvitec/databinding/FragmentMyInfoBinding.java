/*
 * Binds the fragment_my_info layout, a LinearLayout root holding an included input block and a
 * button, into typed fields. inflate builds the tree and passes its root to bind. bind locates
 * each required child by id and wraps the included block in its own HolderInputNormalBinding. It
 * throws a NullPointerException naming the first id it could not find.
 */
package com.dorvitec.dorvitec.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dorvitec.module.base.dorvitec.view.DorvitecFontButton;
import com.dorvitec.module.base.dorvitec.view.DorvitecFontText;
import com.dorvitec.dorvitec.R;

public final class FragmentMyInfoBinding implements ViewBinding {

  public final LinearLayout rootView;

  public final DorvitecFontButton tvDown;

  /**
   * Nested binding for the included input layout, so its inner views are reached through this
   * object rather than looked up again.
   */
  public final HolderInputNormalBinding inputNormal;

  public FragmentMyInfoBinding(LinearLayout rootView, HolderInputNormalBinding inputNormal,
      DorvitecFontButton submitButton) {
    this.rootView = rootView;
    this.tvDown = submitButton;
    this.inputNormal = inputNormal;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static FragmentMyInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentMyInfoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached from parent; when attachToParent is true, a non-null parent is required
    // for the addView below.
    View root = inflater.inflate(R.layout.fragment_my_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentMyInfoBinding bind(View rootView) {
    int id;
    missingId: {
      id = 2131362317;
      View inputNormal = ViewBindings.findChildViewById(rootView, 2131362317);
      if (inputNormal == null) {
        break missingId;
      }
      // Wraps the included layout's root through HolderInputNormalBinding.bind; this runs before
      // the later lookups, so it has already happened when a later view turns out to be missing.
      HolderInputNormalBinding binding_inputNormal = HolderInputNormalBinding.bind(inputNormal);

      id = 2131362466;
      DorvitecFontText titleText = (DorvitecFontText) ViewBindings.findChildViewById(rootView, 2131362466);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362788;
      DorvitecFontButton submitButton = (DorvitecFontButton) ViewBindings.findChildViewById(rootView, 2131362788);
      if (submitButton == null) {
        break missingId;
      }

      return new FragmentMyInfoBinding((LinearLayout) rootView, binding_inputNormal, submitButton);
    }
    // id still holds the value set just before the failed lookup, so the message names the first
    // missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
