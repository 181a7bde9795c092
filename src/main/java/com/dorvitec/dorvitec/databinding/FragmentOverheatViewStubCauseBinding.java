/*
 * Inflates or wraps fragment_overheat_view_stub_cause, checks eight required descendants in order,
 * and keeps the root together with two of them as plain View fields. bind stops at the first
 * lookup that returns null and reports its id through getResourceName in a NullPointerException.
 * The four lookups by literal number follow the same path as those by R.id constant.
 */
package com.dorvitec.dorvitec.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorvitec.module.base.dorvitec.view.DorvitecFontButton;
import com.dorvitec.module.base.dorvitec.view.DorvitecFontText;
import com.dorvitec.dorvitec.R;

public final class FragmentOverheatViewStubCauseBinding implements ViewBinding {

  public final ConstraintLayout rootLayout;

  /**
   * Filled from the descendant with R.id.bottomDivider; typed as plain View, so any view class
   * passes.
   */
  public final View bottomDivider;

  /**
   * Filled from the descendant found under R.id.lastCheck.
   */
  public final View topDivider;

  public static FragmentOverheatViewStubCauseBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentOverheatViewStubCauseBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                            boolean attachToParent) {
    // attachToParent stays false here so that inflate returns the layout's root. Any attaching to
    // parent is done next, and a null parent with true throws there.
    View root = inflater.inflate(R.layout.fragment_overheat_view_stub_cause, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public FragmentOverheatViewStubCauseBinding(ConstraintLayout rootLayout, View bottomDivider,
                                              View topDivider) {
    this.rootLayout = rootLayout;
    this.bottomDivider = bottomDivider;
    this.topDivider = topDivider;
  }

  public static FragmentOverheatViewStubCauseBinding bind(View view) {
    // Assigned by the first and sixth lookups and passed to the constructor; the other six results
    // are presence checks only.
    View bottomDivider;
    View topDivider;
    int id;
    missingId:
    {
      id = R.id.bottomDivider;
      bottomDivider = ViewBindings.findChildViewById(view, R.id.bottomDivider);
      if (bottomDivider == null) {
        break missingId;
      }

      // Literal ids work like R.id constants here: id is set first, so a miss is still reported by
      // resource name.
      id = 2131361981;
      DorvitecFontText btn1 = ViewBindings.findChildViewById(view, 2131361981);
      if (btn1 == null) {
        break missingId;
      }

      id = 2131361982;
      DorvitecFontButton btn2 = ViewBindings.findChildViewById(view, 2131361982);
      if (btn2 == null) {
        break missingId;
      }

      id = 2131361983;
      DorvitecFontText errorContent = ViewBindings.findChildViewById(view, 2131361983);
      if (errorContent == null) {
        break missingId;
      }

      id = 2131361984;
      AppCompatImageView errorImg = ViewBindings.findChildViewById(view, 2131361984);
      if (errorImg == null) {
        break missingId;
      }

      id = R.id.lastCheck;
      // This result becomes the topDivider field.
      topDivider = ViewBindings.findChildViewById(view, R.id.lastCheck);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.dorvitec_font_last_text;
      DorvitecFontText dorvitecFontLastText = ViewBindings.findChildViewById(view, R.id.dorvitec_font_last_text);
      if (dorvitecFontLastText == null) {
        break missingId;
      }

      id = 2131361987;
      DorvitecFontText dorvitecFontText = ViewBindings.findChildViewById(view, 2131361987);
      if (dorvitecFontText == null) {
        break missingId;
      }

      // Reached only when all eight lookups are non-null; view must be a ConstraintLayout or the
      // cast throws ClassCastException.
      return new FragmentOverheatViewStubCauseBinding((ConstraintLayout) view, bottomDivider,
          topDivider);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }
}
