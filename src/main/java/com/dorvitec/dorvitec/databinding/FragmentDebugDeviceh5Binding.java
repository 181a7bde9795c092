/*
 * Wraps a LinearLayout-rooted layout in a holder exposing one Button and one TextView. inflate
 * creates the view tree and bind checks both children by ID. If either is missing, bind throws a
 * NullPointerException naming it.
 */
package com.dorvitec.dorvitec.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class FragmentDebugDeviceh5Binding implements ViewBinding {
  public final LinearLayout root;
  public final Button btn;
  public final TextView output;

  public FragmentDebugDeviceh5Binding(LinearLayout paramLinearLayout, Button paramButton, TextView paramTextView)
  {
    this.root = paramLinearLayout;
    this.btn = paramButton;
    this.output = paramTextView;
  }

  /**
   * Inflates detached, with no parent-derived layout params.
   */
  public static FragmentDebugDeviceh5Binding inflate(LayoutInflater inflater)
  {
    return inflate(inflater, null, false);
  }

  /**
   * addView attaches after inflation, so attachToParent true requires a non-null parent.
   */
  public static FragmentDebugDeviceh5Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
  {
    View root = inflater.inflate(2131558485, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentDebugDeviceh5Binding bind(View rootView)
  {
    // id holds the ID being checked; if the button is found and the text view is not, id is the
    // second ID when the message is built.
    int id = 2131361970;
    Button button = (Button)ViewBindings.findChildViewById(rootView, 2131361970);
    if (button != null)
    {
      id = 2131361998;
      TextView output = (TextView)ViewBindings.findChildViewById(rootView, 2131361998);
      if (output != null)
      {
        // The cast assumes a LinearLayout root; another root type throws ClassCastException.
        LinearLayout root = (LinearLayout)rootView;
        return new FragmentDebugDeviceh5Binding(root, button, output);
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
