/*
 * Wraps a ConstraintLayout-rooted layout in a holder exposing a text, a progress bar, a custom
 * recycler view, a button and a text link. inflate creates the view tree, then bind looks up seven
 * children by ID in a fixed order. Five of them are kept; the other two must still exist. The
 * first missing child ends bind with a NullPointerException naming its resource.
 */
package com.dorvitec.dorvitec.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorvitec.module.android.widget.BaseProgressBar;
import com.dorvitec.module.android.widget.BaseRecyclerView;
import com.dorvitec.module.base.dorvitec.view.DorvitecFontButton;
import com.dorvitec.module.base.dorvitec.view.DorvitecFontText;
import com.dorvitec.module.base.dorvitec.view.DorvitecFontTextLink;

public final class FragmentBtSearchWifiBinding implements ViewBinding {
  public final ConstraintLayout root;
  public final DorvitecFontButton button;
  public final DorvitecFontTextLink unableFindWifi;
  public final BaseProgressBar progressBar;
  public final BaseRecyclerView recyclerView;
  public final DorvitecFontText title;

  /**
   * Takes the views in the order bind passes them: text, progress bar, list, button, link.
   */
  public FragmentBtSearchWifiBinding(ConstraintLayout paramConstraintLayout, DorvitecFontText paramDorvitecFontText, BaseProgressBar paramBaseProgressBar, BaseRecyclerView paramBaseRecyclerView, DorvitecFontButton paramDorvitecFontButton, DorvitecFontTextLink paramDorvitecFontTextLink)
  {
    this.root = paramConstraintLayout;
    this.title = paramDorvitecFontText;
    this.progressBar = paramBaseProgressBar;
    this.recyclerView = paramBaseRecyclerView;
    this.button = paramDorvitecFontButton;
    this.unableFindWifi = paramDorvitecFontTextLink;
  }

  /**
   * Inflates detached, with no parent-derived layout params.
   */
  public static FragmentBtSearchWifiBinding inflate(LayoutInflater inflater)
  {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches the root; addView does so afterwards, so attachToParent true requires
   * a non-null parent.
   */
  public static FragmentBtSearchWifiBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
  {
    View root = inflater.inflate(2131558483, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentBtSearchWifiBinding bind(View rootView)
  {
    // id tracks the lookup in progress; if the recycler view is missing, for instance, id holds
    // the fourth ID when the exception is built.
    int id = 2131362075;
    // The text found first is the one stored as title.
    DorvitecFontText title = (DorvitecFontText)ViewBindings.findChildViewById(rootView, 2131362075);
    if (title != null)
    {
      id = 2131362522;
      // Required for bind to succeed, though not passed to the constructor.
      DorvitecFontText title2 = (DorvitecFontText)ViewBindings.findChildViewById(rootView, 2131362522);
      if (title2 != null)
      {
        id = 2131362541;
        BaseProgressBar progressBar = (BaseProgressBar)ViewBindings.findChildViewById(rootView, 2131362541);
        if (progressBar != null)
        {
          id = 2131362570;
          BaseRecyclerView recyclerView = (BaseRecyclerView)ViewBindings.findChildViewById(rootView, 2131362570);
          if (recyclerView != null)
          {
            id = 2131362611;
            DorvitecFontButton button = (DorvitecFontButton)ViewBindings.findChildViewById(rootView, 2131362611);
            if (button != null)
            {
              id = 2131362756;
              // Also required but not stored.
              DorvitecFontText vertical = (DorvitecFontText)ViewBindings.findChildViewById(rootView, 2131362756);
              if (vertical != null)
              {
                id = 2131362808;
                // Stored as unableFindWifi.
                DorvitecFontTextLink link = (DorvitecFontTextLink)ViewBindings.findChildViewById(rootView, 2131362808);
                if (link != null)
                {
                  // The cast assumes a ConstraintLayout root; another root type throws
                  // ClassCastException.
                  ConstraintLayout root = (ConstraintLayout)rootView;
                  return new FragmentBtSearchWifiBinding(root, title, progressBar, recyclerView, button, link);
                }
              }
            }
          }
        }
      }
    }
    // The message names the resource of the first ID whose lookup returned null.
    String resPackage = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resPackage));
  }

  @Override
  public final View getRoot()
  {
    return this.root;
  }
}
