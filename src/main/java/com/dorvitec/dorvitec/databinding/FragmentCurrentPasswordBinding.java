/*
 * Wraps a LinearLayout-rooted layout in a holder exposing a button, two nested input bindings and
 * two texts. inflate creates the view tree and bind resolves seven children by ID in a fixed
 * order. The email and password containers are found as plain Views and wrapped by their own
 * binding classes. An image and one text must exist but are not stored. Any missing child stops
 * bind with a NullPointerException naming it.
 */
package com.dorvitec.dorvitec.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.dorvitec.module.base.dorvitec.view.DorvitecFontButton;
import com.dorvitec.module.base.dorvitec.view.DorvitecFontText;

public final class FragmentCurrentPasswordBinding implements ViewBinding {
  public final LinearLayout root;
  public final DorvitecFontButton btCommit;
  public final HolderInputEmailBinding emailInput;
  public final HolderInputPasswordBinding passwordInput;
  public final DorvitecFontText subtitle;
  public final DorvitecFontText tvForgot;

  /**
   * The parameter order is button, emailInput, passwordInput, tvForgot, subtitle (the tvTitle
   * view). The last two are both DorvitecFontText, so swapping them compiles silently.
   */
  public FragmentCurrentPasswordBinding(LinearLayout paramLinearLayout, DorvitecFontButton paramDorvitecFontButton, HolderInputEmailBinding paramHolderInputEmailBinding, HolderInputPasswordBinding paramHolderInputPasswordBinding, DorvitecFontText paramDorvitecFontText1, DorvitecFontText paramDorvitecFontText2)
  {
    this.root = paramLinearLayout;
    this.btCommit = paramDorvitecFontButton;
    this.emailInput = paramHolderInputEmailBinding;
    this.passwordInput = paramHolderInputPasswordBinding;
    this.tvForgot = paramDorvitecFontText1;
    this.subtitle = paramDorvitecFontText2;
  }

  /**
   * Inflates detached, with no parent-derived layout params.
   */
  public static FragmentCurrentPasswordBinding inflate(LayoutInflater inflater)
  {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes layout params during inflation; addView attaches afterwards, so
   * attachToParent true needs a non-null parent.
   */
  public static FragmentCurrentPasswordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
  {
    View root = inflater.inflate(2131558484, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentCurrentPasswordBinding bind(View rootView)
  {
    // id always holds the ID being checked, so the exception names the first missing view. For
    // example, a missing image after both inputs are found leaves id at the fourth ID.
    int id = 2131361959;
    DorvitecFontButton button = (DorvitecFontButton)ViewBindings.findChildViewById(rootView, 2131361959);
    if (button != null)
    {
      id = 2131362278;
      // Wrapped by HolderInputEmailBinding.bind before the password container is looked up, so the
      // nested layout's children are resolved at this point.
      View emailInput = ViewBindings.findChildViewById(rootView, 2131362278);
      if (emailInput != null)
      {
        HolderInputEmailBinding emailInputBinding = HolderInputEmailBinding.bind(emailInput);
        id = 2131362346;
        // This container is stored as passwordInput after HolderInputPasswordBinding.bind wraps
        // it.
        View layoutPsw = ViewBindings.findChildViewById(rootView, 2131362346);
        if (layoutPsw != null)
        {
          HolderInputPasswordBinding passwordInputBinding = HolderInputPasswordBinding.bind(layoutPsw);
          id = 2131362532;
          // Required for bind to succeed, though not passed to the constructor.
          AppCompatImageView icon = (AppCompatImageView)ViewBindings.findChildViewById(rootView, 2131362532);
          if (icon != null)
          {
            id = 2131362535;
            // Also required, but only checked for presence.
            DorvitecFontText passwordTitle = (DorvitecFontText)ViewBindings.findChildViewById(rootView, 2131362535);
            if (passwordTitle != null)
            {
              id = 2131362789;
              DorvitecFontText tvForgot = (DorvitecFontText)ViewBindings.findChildViewById(rootView, 2131362789);
              if (tvForgot != null)
              {
                id = 2131362802;
                DorvitecFontText tvTitle = (DorvitecFontText)ViewBindings.findChildViewById(rootView, 2131362802);
                if (tvTitle != null)
                {
                  // The cast assumes a LinearLayout root; another root type throws
                  // ClassCastException.
                  LinearLayout root = (LinearLayout)rootView;
                  return new FragmentCurrentPasswordBinding(root, button, emailInputBinding, passwordInputBinding, tvForgot, tvTitle);
                }
              }
            }
          }
        }
      }
    }
    // getResourceName gives the package:type/name form of the tracked ID for the message.
    String resPackage = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resPackage));
  }

  @Override
  public final View getRoot()
  {
    return this.root;
  }
}
