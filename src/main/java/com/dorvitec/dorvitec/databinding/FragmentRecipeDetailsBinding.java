/*
 * Turns the fragment_recipe_details layout into a typed binding, either by inflating it or by
 * wrapping an existing root. Both inflate overloads end in bind, which looks up each descendant in
 * a fixed order inside the labelled block missingId. It breaks at the first null, so the id last
 * assigned names the absent view in a NullPointerException. When every lookup succeeds, bind
 * passes the results by position to the constructor, which copies each into its final field.
 * getRoot then returns the view bind was given.
 */
package com.dorvitec.dorvitec.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvitec.module.base.dorvitec.view.DorvitecFontButton;
import com.dorvitec.module.base.dorvitec.view.DorvitecFontText;
import com.dorvitec.module.base.dorvitec.view.DorvitecTabLayout;
import com.dorvitec.dorvitec.R;
import com.dorvitec.ui.view.RecipeDetailFavoritesImageView;

/**
 * Typed holder for fragment_recipe_details. It exposes 24 child views plus the root as fields.
 */
public final class FragmentRecipeDetailsBinding implements ViewBinding {

  public final DorvitecTabLayout tabLayout;

  public final DorvitecFontText stepsText;

  public final View tabDivider;

  public final AppCompatImageView backImage;

  /**
   * Found under R.id.contentLayout below the root; it is a separate view from rootView even though
   * both are ConstraintLayout.
   */
  public final ConstraintLayout contentLayout;

  public final FrameLayout topContainer;

  public final DorvitecFontButton cookButton;

  public final RecipeDetailFavoritesImageView favoritesImage;

  public final DorvitecFontText titleText;

  public final DorvitecFontText subtitleText;

  public final FrameLayout footerContainer;

  public final View dividerView;

  public final FrameLayout bottomContainer;

  public final DorvitecFontButton actionButton;

  public final RecyclerView recyclerView;

  public final AppCompatImageView shareImage;

  /**
   * The view handed to bind, cast to ConstraintLayout; every other field comes from a search below
   * it.
   */
  public final ConstraintLayout rootView;

  public final Group contentGroup;
  /**
   * Assigned from the constructor parameter bgStateBarView, which bind fills from R.id.bgStateBar.
   */
  public final View bgStateBar;

  /**
   * The error fields are looked up after footerContainer, in the order declared here.
   */
  public final ConstraintLayout errorLayout;
  public final AppCompatImageView errorImage;
  public final DorvitecFontText errorText;
  public final View netErrorView;
  public final AppCompatImageView netErrorImage;
  public final DorvitecFontText netErrorText;

  /**
   * Parameter order differs from field declaration order, and bind passes arguments by position.
   * Several parameters share a type: three DorvitecFontText, three FrameLayout, two DorvitecFontButton,
   * two AppCompatImageView and two View. A swapped argument therefore still compiles.
   */
  public FragmentRecipeDetailsBinding(ConstraintLayout rootView, AppCompatImageView backImage,
      DorvitecFontText titleText, View dividerView, DorvitecFontButton actionButton,
      ConstraintLayout contentLayout, DorvitecFontText subtitleText, FrameLayout topContainer,
      FrameLayout bottomContainer, RecipeDetailFavoritesImageView favoritesImage,
      AppCompatImageView shareImage, DorvitecFontButton cookButton, DorvitecFontText stepsText,
      RecyclerView recyclerView, DorvitecTabLayout tabLayout, View tabDivider, Group contentGroup,
      FrameLayout footerContainer, View bgStateBarView, ConstraintLayout errorLayout,
      AppCompatImageView errorImage, DorvitecFontText errorText, View netErrorView,
      AppCompatImageView netErrorImage, DorvitecFontText netErrorText) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.titleText = titleText;
    this.dividerView = dividerView;
    this.actionButton = actionButton;
    this.contentLayout = contentLayout;
    this.subtitleText = subtitleText;
    this.topContainer = topContainer;
    this.bottomContainer = bottomContainer;
    this.favoritesImage = favoritesImage;
    this.shareImage = shareImage;
    this.cookButton = cookButton;
    this.stepsText = stepsText;
    this.recyclerView = recyclerView;
    this.tabLayout = tabLayout;
    this.tabDivider = tabDivider;
    this.contentGroup = contentGroup;
    this.footerContainer = footerContainer;
    // The one assignment whose parameter name differs from its field name.
    this.bgStateBar = bgStateBarView;
    this.errorLayout = errorLayout;
    this.errorImage = errorImage;
    this.errorText = errorText;
    this.netErrorView = netErrorView;
    this.netErrorImage = netErrorImage;
    this.netErrorText = netErrorText;
  }

  public static FragmentRecipeDetailsBinding inflate(LayoutInflater inflater) {
    // Passes no parent, so the inflated root has no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  public static FragmentRecipeDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                            boolean attachToParent) {
    // The third argument is false even when attachToParent is true, so inflate returns the layout
    // root that bind expects. Attaching is done explicitly afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_recipe_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs 26 lookups: the 24 exposed children plus topContainerAlign and bottomContainerAlign. The
   * first absent one stops the rest and is reported through id.
   */
  public static FragmentRecipeDetailsBinding bind(View view) {
    // Holds the id of the current lookup, so after a break it identifies the first view not found.
    int id;
    missingId:
    {
      id = R.id.back_image;
      // findChildViewById scans the children of view, not view itself, and yields null when
      // nothing matches or view is not a ViewGroup. The generic return value is cast to
      // AppCompatImageView at this assignment.
      AppCompatImageView backImage = ViewBindings.findChildViewById(view, R.id.back_image);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.title_text;
      DorvitecFontText titleText = ViewBindings.findChildViewById(view, R.id.title_text);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(view, R.id.dividerView);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.actionButton;
      DorvitecFontButton actionButton = ViewBindings.findChildViewById(view, R.id.actionButton);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(view, R.id.contentLayout);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      DorvitecFontText subtitleText = ViewBindings.findChildViewById(view, R.id.subtitle_text);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.topContainer;
      FrameLayout topContainer = ViewBindings.findChildViewById(view, R.id.topContainer);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.topContainerAlign;
      // Kept only as a local, so it must be present even though the binding exposes no field for
      // it.
      FrameLayout topContainerAlign = ViewBindings.findChildViewById(view, R.id.topContainerAlign);
      if (topContainerAlign == null) {
        break missingId;
      }

      id = R.id.bottomContainer;
      FrameLayout bottomContainer = ViewBindings.findChildViewById(view, R.id.bottomContainer);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.bottomContainerAlign;
      // Like topContainerAlign, it is required by bind and then discarded.
      FrameLayout bottomContainerAlign = ViewBindings.findChildViewById(view, R.id.bottomContainerAlign);
      if (bottomContainerAlign == null) {
        break missingId;
      }

      id = R.id.favoritesImage;
      RecipeDetailFavoritesImageView favoritesImage = ViewBindings.findChildViewById(view, R.id.favoritesImage);
      if (favoritesImage == null) {
        break missingId;
      }

      id = R.id.shareImage;
      AppCompatImageView shareImage = ViewBindings.findChildViewById(view, R.id.shareImage);
      if (shareImage == null) {
        break missingId;
      }

      id = R.id.cookButton;
      DorvitecFontButton cookButton = ViewBindings.findChildViewById(view, R.id.cookButton);
      if (cookButton == null) {
        break missingId;
      }

      id = R.id.stepsText;
      DorvitecFontText stepsText = ViewBindings.findChildViewById(view, R.id.stepsText);
      if (stepsText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      DorvitecTabLayout tabLayout = ViewBindings.findChildViewById(view, R.id.tabLayout);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tabDivider;
      View tabDivider = ViewBindings.findChildViewById(view, R.id.tabDivider);
      if (tabDivider == null) {
        break missingId;
      }

      id = R.id.contentGroup;
      Group contentGroup = ViewBindings.findChildViewById(view, R.id.contentGroup);
      // Group is a ConstraintLayout helper, yet findChildViewById locates it by id like any other
      // view.
      if (contentGroup == null) {
        break missingId;
      }

      id = R.id.footerContainer;
      FrameLayout footerContainer = ViewBindings.findChildViewById(view, R.id.footerContainer);
      if (footerContainer == null) {
        break missingId;
      }

      // Declared apart from its lookup because the lookup is written as an assignment inside the
      // null test.
      View bgStateBarFound;
      // From here on, id is assigned inside the call's argument. Java evaluates that assignment
      // before findChildViewById runs, so a null result still leaves id naming this view.
      if ((bgStateBarFound = (View) ViewBindings.findChildViewById(view, id = R.id.bgStateBar)) == null) {
        break missingId;
      }
      ConstraintLayout errorLayout = ViewBindings.findChildViewById(view, id = R.id.errorLayout);
      if (errorLayout == null) {
        break missingId;
      }
      AppCompatImageView errorImage = ViewBindings.findChildViewById(view, id = R.id.errorImage);
      if (errorImage == null) {
        break missingId;
      }
      DorvitecFontText errorText = ViewBindings.findChildViewById(view, id = R.id.errorText);
      if (errorText == null) {
        break missingId;
      }
      View netErrorView = ViewBindings.findChildViewById(view, id = R.id.netErrorView);
      if (netErrorView == null) {
        break missingId;
      }
      AppCompatImageView netErrorImage = ViewBindings.findChildViewById(view, id = R.id.netErrorImage);
      if (netErrorImage == null) {
        break missingId;
      }
      DorvitecFontText netErrorText = ViewBindings.findChildViewById(view, id = R.id.netErrorText);
      // The test is inverted for the last lookup: a non-null result returns from inside the block,
      // while null falls out of its end to the same reporting code a break reaches.
      if (netErrorText != null) {
          // Arguments follow constructor parameter order, not field order, with bgStateBarFound in
          // the bgStateBarView slot. The root cast throws ClassCastException if the layout's top
          // view is not a ConstraintLayout.
          return new FragmentRecipeDetailsBinding((ConstraintLayout) view, backImage, titleText,
              dividerView, actionButton, contentLayout, subtitleText, topContainer, bottomContainer,
              favoritesImage, shareImage, cookButton, stepsText, recyclerView, tabLayout, tabDivider,
              contentGroup, footerContainer, bgStateBarFound, errorLayout, errorImage, errorText,
              netErrorView, netErrorImage, netErrorText);
      }
    }
    // Turns the id into its package:type/name string for the exception text.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public View getRoot() {
    // For a binding built by bind, this is the same view bind received.
    return rootView;
  }
}
