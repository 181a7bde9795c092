/*
 * Builds a binding for fragment_overheat_view_stub_avoid_x190, either from a fresh inflation or
 * from an existing view, after confirming seventeen required descendants by id. Control goes from
 * inflate to bind. bind walks the lookups in order inside the labelled block missingId and leaves
 * it at the first null, so only that one view is reported. Only the root survives into the
 * binding; each looked-up local is dropped once it is known to be non-null.
 */
package com.dorvitec.dorvitec.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.dorvitec.module.base.dorvitec.view.DorvitecFontButton;
import com.dorvitec.module.base.dorvitec.view.DorvitecFontText;
import com.dorvitec.dorvitec.R;

public final class FragmentOverheatViewStubAvoidX190Binding implements ViewBinding {

  public final ConstraintLayout rootLayout;

  public static FragmentOverheatViewStubAvoidX190Binding inflate(LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  public static FragmentOverheatViewStubAvoidX190Binding inflate(LayoutInflater inflater, ViewGroup parent,
                                            boolean attachToParent) {
    // Inflating with attach false keeps root pointing at the layout's top view; parent, when
    // given, only shapes its layout params.
    View root = inflater.inflate(R.layout.fragment_overheat_view_stub_avoid_x190, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes the root only; no child reference is kept.
   */
  public FragmentOverheatViewStubAvoidX190Binding(ConstraintLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  public static FragmentOverheatViewStubAvoidX190Binding bind(View view) {
    // Tracks the id of the lookup in progress; after a break it is the one reported.
    int id;
    missingId:
    {
      id = R.id.btn1;
      // Each lookup scans only below view. A child found with the wrong class fails the implicit
      // cast on this assignment with ClassCastException.
      DorvitecFontText btn1 = ViewBindings.findChildViewById(view, R.id.btn1);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn2;
      DorvitecFontButton btn2 = ViewBindings.findChildViewById(view, R.id.btn2);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.btn_config;
      DorvitecFontButton btnConfig = ViewBindings.findChildViewById(view, R.id.btn_config);
      if (btnConfig == null) {
        break missingId;
      }

      id = R.id.error_content;
      DorvitecFontText errorContent = ViewBindings.findChildViewById(view, R.id.error_content);
      if (errorContent == null) {
        break missingId;
      }

      id = R.id.error_img;
      AppCompatImageView errorImg = ViewBindings.findChildViewById(view, R.id.error_img);
      if (errorImg == null) {
        break missingId;
      }

      id = R.id.img_1;
      AppCompatImageView img1 = ViewBindings.findChildViewById(view, R.id.img_1);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img_2;
      AppCompatImageView img2 = ViewBindings.findChildViewById(view, R.id.img_2);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.left_guideline;
      Guideline leftGuideline = ViewBindings.findChildViewById(view, R.id.left_guideline);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.left_guideline_10;
      Guideline leftGuideline10 = ViewBindings.findChildViewById(view, R.id.left_guideline_10);
      if (leftGuideline10 == null) {
        break missingId;
      }

      id = R.id.right_guideline;
      Guideline rightGuideline = ViewBindings.findChildViewById(view, R.id.right_guideline);
      if (rightGuideline == null) {
        break missingId;
      }

      id = R.id.right_guideline_10;
      Guideline rightGuideline10 = ViewBindings.findChildViewById(view, R.id.right_guideline_10);
      if (rightGuideline10 == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      // Matches a descendant carrying R.id.rootLayout, since the view passed to bind is not itself
      // searched. Like the others, this local is dropped.
      ConstraintLayout rootLayout = ViewBindings.findChildViewById(view, R.id.rootLayout);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.stepBack;
      AppCompatImageView stepBack = ViewBindings.findChildViewById(view, R.id.stepBack);
      if (stepBack == null) {
        break missingId;
      }

      id = R.id.stepStatus;
      DorvitecFontText stepStatus = ViewBindings.findChildViewById(view, R.id.stepStatus);
      if (stepStatus == null) {
        break missingId;
      }

      id = R.id.topMargin;
      Space topMargin = ViewBindings.findChildViewById(view, R.id.topMargin);
      if (topMargin == null) {
        break missingId;
      }

      id = R.id.dorvitec_font_back;
      AppCompatImageView dorvitecFontBack = ViewBindings.findChildViewById(view, R.id.dorvitec_font_back);
      if (dorvitecFontBack == null) {
        break missingId;
      }

      id = R.id.dorvitec_font_text;
      DorvitecFontText dorvitecFontText = ViewBindings.findChildViewById(view, R.id.dorvitec_font_text);
      if (dorvitecFontText == null) {
        break missingId;
      }

      // Runs only when no lookup broke out. Casting view throws ClassCastException if the layout's
      // top view is not a ConstraintLayout.
      return new FragmentOverheatViewStubAvoidX190Binding((ConstraintLayout) view);
    }
    // Resolves the saved id to its full resource name, so the error names the view rather than a
    // number.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * For a binding made by bind, this returns the view bind received.
   */
  @Override
  public View getRoot() {
    return rootLayout;
  }
}
