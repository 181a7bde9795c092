/*
 * Wraps an inflated dialog layout in a holder that keeps only its root BaseLinearLayout. inflate
 * builds the view tree and passes it to bind. bind checks that five child views exist before
 * wrapping the root, so callers reach those children only through getRoot.
 */
package com.dorvitec.dorvitec.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvitec.module.android.widget.BaseLinearLayout;
import com.dorvitec.module.android.widget.BaseTextInputLayout;
import com.dorvitec.module.base.dorvitec.view.DorvitecFontEdit;
import com.dorvitec.module.base.dorvitec.view.DorvitecFontText;

public final class DialogSwitchCustomBinding implements ViewBinding {
  public final BaseLinearLayout root;

  public DialogSwitchCustomBinding(BaseLinearLayout paramBaseLinearLayout)
  {
    this.root = paramBaseLinearLayout;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it somewhere.
   */
  public static DialogSwitchCustomBinding inflate(LayoutInflater inflater)
  {
    return inflate(inflater, null, false);
  }

  /**
   * During inflation the parent only supplies layout params, because false is always passed to the
   * inflater. Attaching happens afterwards through addView, so attachToParent true needs a
   * non-null parent.
   */
  public static DialogSwitchCustomBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
  {
    View root = inflater.inflate(2131558456, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogSwitchCustomBinding bind(View rootView)
  {
    // id always holds the ID currently being checked, so when a lookup returns null the exception
    // below names exactly that view. For example, if the first two texts are found and the input
    // layout is not, the message names the third ID.
    int id = 2131361958;
    if ((DorvitecFontText)ViewBindings.findChildViewById(rootView, 2131361958) != null)
    {
      id = 2131361963;
      if ((DorvitecFontText)ViewBindings.findChildViewById(rootView, 2131361963) != null)
      {
        id = 2131362113;
        if ((BaseTextInputLayout)ViewBindings.findChildViewById(rootView, 2131362113) != null)
        {
          id = 2131362139;
          if ((DorvitecFontEdit)ViewBindings.findChildViewById(rootView, 2131362139) != null)
          {
            id = 2131362802;
            if ((DorvitecFontText)ViewBindings.findChildViewById(rootView, 2131362802) != null)
            {
              // The cast assumes the layout's root is a BaseLinearLayout; any other root type
              // throws ClassCastException here.
              BaseLinearLayout root = (BaseLinearLayout)rootView;
              return new DialogSwitchCustomBinding(root);
            }
          }
        }
      }
    }
    String resPackage = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resPackage));
  }

  @Override
  public final View getRoot()
  {
    return this.root;
  }
}
