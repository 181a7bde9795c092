/*
 * Wraps the holder_recipe_details_1heads layout: a ConstraintLayout root holding text views,
 * images, plain views, an inner ConstraintLayout and a ViewStubPro. bind looks up twenty-five
 * child ids in ascending order and stops at the first one that is missing. Seventeen of the views
 * it finds are kept in fields; the other eight only have to exist. Both inflate overloads go
 * through bind, so each instance they return has all seventeen fields set to non-null views.
 */
package com.dorvitec.dorvitec.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.dorvitec.module.android.view.ViewStubPro;
import com.dorvitec.module.base.dorvitec.view.DorvitecFontText;
import com.dorvitec.dorvitec.R;

public final class HolderRecipeDetails1headsBinding implements ViewBinding {
  public final DorvitecFontText firstText;

  public final View firstView;

  public final DorvitecFontText secondText;

  /**
   * Set from the constructor's firstImage parameter, which is the first ShapeableImageView that
   * bind keeps rather than only checks.
   */
  public final ShapeableImageView headImage;

  public final View secondView;

  public final DorvitecFontText thirdText;

  public final DorvitecFontText fourthText;

  public final ShapeableImageView secondImage;

  public final View thirdView;

  public final DorvitecFontText fifthText;

  public final DorvitecFontText sixthText;

  public final DorvitecFontText seventhText;

  public final View fourthView;

  public final DorvitecFontText eighthText;

  public final ConstraintLayout contentLayout;

  public final View fifthView;

  public final ViewStubPro videoStub;

  public final ConstraintLayout root;

  /**
   * Stores each argument unchanged, in the order bind finds the views. There are no null checks,
   * so a caller using the constructor directly must pass non-null views itself.
   */
  public HolderRecipeDetails1headsBinding(ConstraintLayout rootView, DorvitecFontText firstText,
      View firstView, DorvitecFontText secondText, ShapeableImageView firstImage, View secondView,
      DorvitecFontText thirdText, DorvitecFontText fourthText, ShapeableImageView secondImage,
      View thirdView, DorvitecFontText fifthText, DorvitecFontText sixthText, DorvitecFontText seventhText,
      View fourthView, DorvitecFontText eighthText, ConstraintLayout contentLayout, View fifthView,
      ViewStubPro viewStub) {
    this.root = rootView;
    this.firstText = firstText;
    this.firstView = firstView;
    this.secondText = secondText;
    this.headImage = firstImage;
    this.secondView = secondView;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.secondImage = secondImage;
    this.thirdView = thirdView;
    this.fifthText = fifthText;
    this.sixthText = sixthText;
    this.seventhText = seventhText;
    this.fourthView = fourthView;
    this.eighthText = eighthText;
    this.contentLayout = contentLayout;
    this.fifthView = fifthView;
    this.videoStub = viewStub;
  }

  /**
   * Each step assigns id before searching, so after a break the variable holds the id that failed.
   * The message carries that id's resource name rather than the number.
   */
  public static HolderRecipeDetails1headsBinding bind(View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = 2131362251;
      DorvitecFontText firstText = (DorvitecFontText) ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131362252;
      // Required but not kept: the result is only null-checked, so the layout must contain this
      // view even though no field exposes it. If a view is found but has another type, the cast
      // throws a ClassCastException. The later lookups that store no result follow the same rule.
      if ((ShapeableImageView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362253;
      View firstView = ViewBindings.findChildViewById(rootView, id);
      if (firstView == null) {
        break missingId;
      }

      id = 2131362254;
      if ((DorvitecFontText) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362255;
      DorvitecFontText secondText = (DorvitecFontText) ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131362257;
      ShapeableImageView firstImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = 2131362260;
      if ((ShapeableImageView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362261;
      View secondView = ViewBindings.findChildViewById(rootView, id);
      if (secondView == null) {
        break missingId;
      }

      id = 2131362262;
      if ((DorvitecFontText) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362263;
      DorvitecFontText thirdText = (DorvitecFontText) ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = 2131362264;
      if ((ShapeableImageView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362265;
      if ((DorvitecFontText) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362266;
      DorvitecFontText fourthText = (DorvitecFontText) ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = 2131362267;
      ShapeableImageView secondImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = 2131362268;
      View thirdView = ViewBindings.findChildViewById(rootView, id);
      if (thirdView == null) {
        break missingId;
      }

      id = 2131362269;
      DorvitecFontText fifthText = (DorvitecFontText) ViewBindings.findChildViewById(rootView, id);
      if (fifthText == null) {
        break missingId;
      }

      id = 2131362270;
      DorvitecFontText sixthText = (DorvitecFontText) ViewBindings.findChildViewById(rootView, id);
      if (sixthText == null) {
        break missingId;
      }

      id = 2131362271;
      DorvitecFontText seventhText = (DorvitecFontText) ViewBindings.findChildViewById(rootView, id);
      if (seventhText == null) {
        break missingId;
      }

      id = 2131362272;
      if ((ShapeableImageView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362273;
      View fourthView = ViewBindings.findChildViewById(rootView, id);
      if (fourthView == null) {
        break missingId;
      }

      id = 2131362274;
      if ((DorvitecFontText) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362275;
      DorvitecFontText eighthText = (DorvitecFontText) ViewBindings.findChildViewById(rootView, id);
      if (eighthText == null) {
        break missingId;
      }

      // This is an inner ConstraintLayout, separate from the root. The root itself is cast only
      // after every lookup has succeeded.
      id = 2131362394;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131362635;
      View fifthView = ViewBindings.findChildViewById(rootView, id);
      if (fifthView == null) {
        break missingId;
      }

      id = 2131362817;
      ViewStubPro viewStub = (ViewStubPro) ViewBindings.findChildViewById(rootView, id);
      if (viewStub == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups succeed. The arguments must follow the
      // constructor's parameter order exactly, because many share a type and a swapped pair would
      // still compile.
      return new HolderRecipeDetails1headsBinding((ConstraintLayout) rootView, firstText, firstView,
          secondText, firstImage, secondView, thirdText, fourthText, secondImage, thirdView,
          fifthText, sixthText, seventhText, fourthView, eighthText, contentLayout, fifthView,
          viewStub);
    }
    // getResourceName throws Resources.NotFoundException if the id has no resource name, so in
    // that case that exception replaces the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static HolderRecipeDetails1headsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HolderRecipeDetails1headsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, the parent only supplies layout params. A true attachToParent with
    // a null parent fails in addView.
    View root = inflater.inflate(R.layout.holder_recipe_details_1heads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public View getRoot() {
    return root;
  }
}
