/*
 * Binds the fragment_new_password layout into typed fields: a submit button, a content container
 * and three included input blocks, one email and two password. bind looks up every required child
 * in a fixed order, wraps each included block in its own binding class as soon as it is found, and
 * passes the results to the constructor. If any child is absent, it throws a NullPointerException
 * naming the first missing id. Both password blocks share one binding type, so they differ only by
 * the id each was found under.
 */
package com.dorvitec.dorvitec.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.dorvitec.module.android.widget.BaseLinearLayout;
import com.dorvitec.module.base.dorvitec.view.DorvitecFontButton;
import com.dorvitec.module.base.dorvitec.view.DorvitecFontText;
import com.dorvitec.dorvitec.R;

public final class FragmentNewPasswordBinding implements ViewBinding {

  public final BaseLinearLayout rootView;

  public final LinearLayout contentLayout;

  /**
   * Binding for the included email input, created in bind from the child found at its id.
   */
  public final HolderInputEmailBinding emailInput;

  /**
   * passwordInput and confirmPasswordInput have the same type and are told apart only by their
   * position in the constructor call, so swapping those two arguments would swap the fields
   * without any compile error.
   */
  public final HolderInputPasswordBinding passwordInput;

  public final HolderInputPasswordBinding confirmPasswordInput;

  public final DorvitecFontButton btCommit;

  /**
   * Parameter order differs from field order; bind passes arguments positionally and must follow
   * this list.
   */
  public FragmentNewPasswordBinding(BaseLinearLayout rootView, DorvitecFontButton submitButton,
      HolderInputEmailBinding emailInput, HolderInputPasswordBinding passwordInput,
      HolderInputPasswordBinding confirmPasswordInput, LinearLayout contentLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.emailInput = emailInput;
    this.passwordInput = passwordInput;
    this.confirmPasswordInput = confirmPasswordInput;
    this.btCommit = submitButton;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static FragmentNewPasswordBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentNewPasswordBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates detached from parent; with attachToParent true, parent must be non-null for addView
    // to succeed.
    View root = inflater.inflate(R.layout.fragment_new_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentNewPasswordBinding bind(View rootView) {
    int id;
    missingId: {
      id = 2131361959;
      DorvitecFontButton submitButton = (DorvitecFontButton) ViewBindings.findChildViewById(rootView, 2131361959);
      if (submitButton == null) {
        break missingId;
      }

      id = 2131362278;
      View emailInput = ViewBindings.findChildViewById(rootView, 2131362278);
      if (emailInput == null) {
        break missingId;
      }
      // Wrapped immediately after the lookup, so HolderInputEmailBinding.bind has already run if a
      // later lookup fails and the method throws.
      HolderInputEmailBinding binding_emailInput = HolderInputEmailBinding.bind(emailInput);

      id = 2131362344;
      View passwordInput = ViewBindings.findChildViewById(rootView, 2131362344);
      if (passwordInput == null) {
        break missingId;
      }
      HolderInputPasswordBinding binding_passwordInput = HolderInputPasswordBinding.bind(passwordInput);

      id = 2131362345;
      View confirmPasswordInput = ViewBindings.findChildViewById(rootView, 2131362345);
      if (confirmPasswordInput == null) {
        break missingId;
      }
      // The confirm block is bound with the same class as the password block above, giving two
      // separate instances kept in separate fields.
      HolderInputPasswordBinding binding_confirmPasswordInput = HolderInputPasswordBinding.bind(confirmPasswordInput);

      id = 2131362439;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131362439);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131362533;
      AppCompatImageView firstIconImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131362533);
      if (firstIconImage == null) {
        break missingId;
      }

      id = 2131362534;
      AppCompatImageView secondIconImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131362534);
      if (secondIconImage == null) {
        break missingId;
      }

      id = 2131362535;
      DorvitecFontText emailTitleText = (DorvitecFontText) ViewBindings.findChildViewById(rootView, 2131362535);
      if (emailTitleText == null) {
        break missingId;
      }

      id = 2131362536;
      DorvitecFontText passwordTitleText = (DorvitecFontText) ViewBindings.findChildViewById(rootView, 2131362536);
      if (passwordTitleText == null) {
        break missingId;
      }

      id = 2131362802;
      DorvitecFontText confirmPasswordTitleText = (DorvitecFontText) ViewBindings.findChildViewById(rootView, 2131362802);
      if (confirmPasswordTitleText == null) {
        break missingId;
      }

      // The root is cast to BaseLinearLayout, so a root of any other class throws
      // ClassCastException here even after all children were found.
      return new FragmentNewPasswordBinding((BaseLinearLayout) rootView, submitButton,
          binding_emailInput, binding_passwordInput, binding_confirmPasswordInput, contentLayout);
    }
    // id holds the value set just before the failed lookup, so the message names the first missing
    // view in order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
