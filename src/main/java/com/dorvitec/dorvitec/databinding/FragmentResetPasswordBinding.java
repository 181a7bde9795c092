/*
 * Inflates or wraps fragment_reset_password and requires three views: a submit button, an included
 * email view and one text view by literal id. It keeps the first two. The included view is found
 * as a plain View and handed to HolderInputEmailBinding.bind, so the field holds a nested binding
 * rather than the view itself.
 */
package com.dorvitec.dorvitec.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvitec.module.android.widget.BaseLinearLayout;
import com.dorvitec.module.base.dorvitec.view.DorvitecFontButton;
import com.dorvitec.module.base.dorvitec.view.DorvitecFontText;
import com.dorvitec.dorvitec.R;

public final class FragmentResetPasswordBinding implements ViewBinding {

  public final BaseLinearLayout rootLayout;

  public final DorvitecFontButton submitButton;

  public final HolderInputEmailBinding emailInput;

  public static FragmentResetPasswordBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentResetPasswordBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                            boolean attachToParent) {
    // Attach is false so that inflate returns the layout root for bind; parent only contributes
    // layout params, and attaching follows when asked.
    View root = inflater.inflate(R.layout.fragment_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public FragmentResetPasswordBinding(BaseLinearLayout rootLayout, DorvitecFontButton submitButton,
                                      HolderInputEmailBinding emailInput) {
    this.rootLayout = rootLayout;
    this.submitButton = submitButton;
    this.emailInput = emailInput;
  }

  public static FragmentResetPasswordBinding bind(View view) {
    int id;
    missingId:
    {
      id = R.id.submit_button;
      DorvitecFontButton submitButton = ViewBindings.findChildViewById(view, R.id.submit_button);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.email_input;
      // If this is null, bind stops before the nested binding is created.
      View emailInput = ViewBindings.findChildViewById(view, R.id.email_input);
      if (emailInput == null) {
        break missingId;
      }
      // Runs before the last lookup, so the nested binding is built even when that lookup then
      // fails.
      HolderInputEmailBinding binding_emailInput = HolderInputEmailBinding.bind(emailInput);

      id = 2131362802;
      // Presence check only; this text view is not stored.
      DorvitecFontText dorvitecFontText = ViewBindings.findChildViewById(view, 2131362802);
      if (dorvitecFontText == null) {
        break missingId;
      }

      // view must be a BaseLinearLayout or this cast throws ClassCastException.
      return new FragmentResetPasswordBinding((BaseLinearLayout) view, submitButton,
          binding_emailInput);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }
}
