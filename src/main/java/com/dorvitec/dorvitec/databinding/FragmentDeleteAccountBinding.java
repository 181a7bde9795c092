/*
 * Wraps a BaseLinearLayout-rooted layout in a holder exposing a single button. inflate creates the
 * view tree and bind looks up that button by ID. bind throws a NullPointerException naming the
 * button's resource when the lookup returns null.
 */
package com.dorvitec.dorvitec.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvitec.module.android.widget.BaseLinearLayout;
import com.dorvitec.module.base.dorvitec.view.DorvitecFontButton;

public final class FragmentDeleteAccountBinding implements ViewBinding {
  public final BaseLinearLayout root;
  public final DorvitecFontButton btVerify;

  public FragmentDeleteAccountBinding(BaseLinearLayout paramBaseLinearLayout, DorvitecFontButton paramDorvitecFontButton)
  {
    this.root = paramBaseLinearLayout;
    this.btVerify = paramDorvitecFontButton;
  }

  /**
   * Inflates detached, with no parent-derived layout params.
   */
  public static FragmentDeleteAccountBinding inflate(LayoutInflater inflater)
  {
    return inflate(inflater, null, false);
  }

  /**
   * addView attaches after inflation, so attachToParent true requires a non-null parent.
   */
  public static FragmentDeleteAccountBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
  {
    View root = inflater.inflate(2131558486, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentDeleteAccountBinding bind(View rootView)
  {
    // With only one required child there is no id tracking: the same ID is used for the lookup and
    // for the error message.
    DorvitecFontButton button = (DorvitecFontButton)ViewBindings.findChildViewById(rootView, 2131361969);
    if (button == null)
    {
      String resPackage = rootView.getResources().getResourceName(2131361969);
      throw new NullPointerException("Missing required view with ID: ".concat(resPackage));
    }
    // The cast assumes a BaseLinearLayout root; another root type throws ClassCastException.
    BaseLinearLayout root = (BaseLinearLayout)rootView;
    return new FragmentDeleteAccountBinding(root, button);
  }

  @Override
  public final View getRoot()
  {
    return this.root;
  }
}
