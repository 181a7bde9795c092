/*
 * Wraps a layout rooted in a ConstraintLayout in a holder exposing a text, a list, a button, a
 * text link and a progress bar as public final fields. inflate creates the view tree, then bind
 * looks up six children by ID in a fixed order. bind stops at the first missing child with a
 * NullPointerException naming it. All fields are set once in the constructor, so the holder always
 * reflects the views found at bind time.
 */
package com.dorvitec.dorvitec.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvitec.module.android.widget.BaseProgressBar;
import com.dorvitec.module.base.dorvitec.view.DorvitecFontButton;
import com.dorvitec.module.base.dorvitec.view.DorvitecFontText;
import com.dorvitec.module.base.dorvitec.view.DorvitecFontTextLink;

public final class FragmentBtFindDevicesWtBinding implements ViewBinding {
  public final ConstraintLayout root;
  public final DorvitecFontButton devicesRefreshSearchBtn;
  public final DorvitecFontTextLink devicesUnableConnectLink;
  public final BaseProgressBar progressBar;
  public final RecyclerView devicesRcv;
  public final DorvitecFontText text;

  /**
   * Takes the views in the order bind passes them: the first text, the list, the button, the link
   * and the progress bar.
   */
  public FragmentBtFindDevicesWtBinding(ConstraintLayout paramConstraintLayout, DorvitecFontText paramDorvitecFontText, RecyclerView paramRecyclerView, DorvitecFontButton paramDorvitecFontButton, DorvitecFontTextLink paramDorvitecFontTextLink, BaseProgressBar paramBaseProgressBar)
  {
    this.root = paramConstraintLayout;
    this.text = paramDorvitecFontText;
    this.devicesRcv = paramRecyclerView;
    this.devicesRefreshSearchBtn = paramDorvitecFontButton;
    this.devicesUnableConnectLink = paramDorvitecFontTextLink;
    this.progressBar = paramBaseProgressBar;
  }

  /**
   * Inflates without a parent, so the root is detached and has no parent-derived layout params.
   */
  public static FragmentBtFindDevicesWtBinding inflate(LayoutInflater inflater)
  {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes layout params during inflation; addView attaches the root afterwards,
   * so attachToParent true needs a non-null parent.
   */
  public static FragmentBtFindDevicesWtBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
  {
    View root = inflater.inflate(2131558480, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentBtFindDevicesWtBinding bind(View rootView)
  {
    // id tracks the lookup in progress, so the message below names the first missing view. For
    // example, if the list is found but the button is not, id is the third ID when the exception
    // is built.
    int id = 2131362075;
    DorvitecFontText text = (DorvitecFontText)ViewBindings.findChildViewById(rootView, 2131362075);
    if (text != null)
    {
      id = 2131362078;
      RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(rootView, 2131362078);
      if (recyclerView != null)
      {
        id = 2131362079;
        DorvitecFontButton button = (DorvitecFontButton)ViewBindings.findChildViewById(rootView, 2131362079);
        if (button != null)
        {
          id = 2131362080;
          // This second text must be present for bind to succeed, even though it is not passed to
          // the constructor.
          DorvitecFontText text2 = (DorvitecFontText)ViewBindings.findChildViewById(rootView, 2131362080);
          if (text2 != null)
          {
            id = 2131362081;
            DorvitecFontTextLink link = (DorvitecFontTextLink)ViewBindings.findChildViewById(rootView, 2131362081);
            if (link != null)
            {
              id = 2131362563;
              BaseProgressBar progressBar = (BaseProgressBar)ViewBindings.findChildViewById(rootView, 2131362563);
              if (progressBar != null)
              {
                // The cast assumes a ConstraintLayout root; another root type throws
                // ClassCastException.
                ConstraintLayout root = (ConstraintLayout)rootView;
                return new FragmentBtFindDevicesWtBinding(root, text, recyclerView, button, link, progressBar);
              }
            }
          }
        }
      }
    }
    // getResourceName turns the tracked ID into its package:type/name form for the message.
    String resPackage = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resPackage));
  }

  @Override
  public final View getRoot()
  {
    return this.root;
  }
}
