/*
 * Wraps a LinearLayout-rooted layout in a holder exposing a button, two texts, a progress bar and
 * two nested input bindings. inflate creates the view tree and bind resolves each child by ID in a
 * fixed order. The two input containers are found as plain Views and wrapped by their own binding
 * classes. Any missing child stops bind with a NullPointerException naming that child's resource.
 */
package com.dorvitec.dorvitec.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dorvitec.module.android.widget.BaseProgressBar;
import com.dorvitec.module.base.dorvitec.view.DorvitecFontButton;
import com.dorvitec.module.base.dorvitec.view.DorvitecFontText;

public final class FragmentBtInputWifiBinding implements ViewBinding {
  public final LinearLayout root;
  public final DorvitecFontButton button;
  public final HolderInputNormalBinding normalInput;
  public final HolderInputPasswordBinding passwordInput;
  public final BaseProgressBar progressBar;
  public final DorvitecFontText subtitle;
  public final DorvitecFontText title;

  /**
   * The two DorvitecFontText parameters come fifth and seventh: the first becomes title and the
   * second becomes subtitle, matching the order bind passes them. Swapping them compiles but puts
   * text in the wrong view.
   */
  public FragmentBtInputWifiBinding(LinearLayout paramLinearLayout, DorvitecFontButton paramDorvitecFontButton, HolderInputPasswordBinding paramHolderInputPasswordBinding, HolderInputNormalBinding paramHolderInputNormalBinding, DorvitecFontText paramDorvitecFontText1, BaseProgressBar paramBaseProgressBar, DorvitecFontText paramDorvitecFontText2)
  {
    this.root = paramLinearLayout;
    this.button = paramDorvitecFontButton;
    this.passwordInput = paramHolderInputPasswordBinding;
    this.normalInput = paramHolderInputNormalBinding;
    this.title = paramDorvitecFontText1;
    this.progressBar = paramBaseProgressBar;
    this.subtitle = paramDorvitecFontText2;
  }

  public static FragmentBtInputWifiBinding inflate(LayoutInflater inflater)
  {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches the root; attaching is done by addView afterwards, so attachToParent
   * true requires a non-null parent.
   */
  public static FragmentBtInputWifiBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
  {
    View root = inflater.inflate(2131558481, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentBtInputWifiBinding bind(View rootView)
  {
    // id holds the ID of the current lookup; if the title lookup returns null, for instance, the
    // message names the fourth ID.
    int id = 2131361962;
    DorvitecFontButton button = (DorvitecFontButton)ViewBindings.findChildViewById(rootView, 2131361962);
    if (button != null)
    {
      id = 2131362315;
      // Found as a plain View and handed to HolderInputPasswordBinding.bind, which resolves the
      // nested layout's own children before the normal input is looked up.
      View passwordInput = ViewBindings.findChildViewById(rootView, 2131362315);
      if (passwordInput != null)
      {
        HolderInputPasswordBinding passwordInputBinding = HolderInputPasswordBinding.bind(passwordInput);
        id = 2131362318;
        View normalInput = ViewBindings.findChildViewById(rootView, 2131362318);
        if (normalInput != null)
        {
          HolderInputNormalBinding normalInputBinding = HolderInputNormalBinding.bind(normalInput);
          id = 2131362549;
          DorvitecFontText title = (DorvitecFontText)ViewBindings.findChildViewById(rootView, 2131362549);
          if (title != null)
          {
            id = 2131362563;
            BaseProgressBar progressBar = (BaseProgressBar)ViewBindings.findChildViewById(rootView, 2131362563);
            if (progressBar != null)
            {
              id = 2131362796;
              DorvitecFontText subtitle = (DorvitecFontText)ViewBindings.findChildViewById(rootView, 2131362796);
              if (subtitle != null)
              {
                // The cast assumes a LinearLayout root; another root type throws
                // ClassCastException.
                LinearLayout root = (LinearLayout)rootView;
                return new FragmentBtInputWifiBinding(root, button, passwordInputBinding, normalInputBinding, title, progressBar, subtitle);
              }
            }
          }
        }
      }
    }
    // The message carries the resource name of the last ID assigned, which is the view whose
    // lookup returned null.
    String resPackage = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resPackage));
  }

  @Override
  public final View getRoot()
  {
    return this.root;
  }
}
