/*
 * Holds typed references to views of the fragment_mine layout so callers can reach them without
 * repeated lookups. The inflate methods build the view tree from R.layout.fragment_mine and pass
 * its root to bind. bind finds each required child by id, casts it, and passes the results to the
 * constructor. If any child is missing, binding stops with a NullPointerException naming that id.
 * Every field is final and set once in the constructor, and getRoot exposes the NestedScrollLayout
 * root.
 */
package com.dorvitec.dorvitec.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;

import com.dorvitec.module.base.dorvitec.view.DorvitecFontText;
import com.dorvitec.module.nested.layout.NestedScrollLayout;
import com.dorvitec.dorvitec.R;
import com.dorvitec.ui.view.AvatarSimpleView;

public final class FragmentMineBinding implements ViewBinding {

  /**
   * Root of the inflated tree, returned by getRoot; bind casts the passed view to this type, so
   * binding a view of any other class throws ClassCastException.
   */
  public final NestedScrollLayout rootView;

  public final LinearLayout aboutLayout;

  public final LinearLayout cookHistoryLayout;

  public final LinearLayout favouriteLayout;

  public final LinearLayout feedbackLayout;

  public final LinearLayout settingLayout;

  public final AvatarSimpleView ivHead;

  public final AppCompatImageView arrowImage;

  public final View dividerView;

  public final DorvitecFontText email;

  public final DorvitecFontText name;

  /**
   * Takes arguments in the order bind passes them, which differs from the field order below;
   * reordering these parameters without updating the call in bind would silently swap same-typed
   * views such as the LinearLayout rows.
   */
  public FragmentMineBinding(NestedScrollLayout rootView, LinearLayout contentLayout,
      LinearLayout firstLayout, DorvitecFontText titleText, LinearLayout secondLayout,
      LinearLayout thirdLayout, AvatarSimpleView avatarView, DorvitecFontText nameText,
      View dividerView, AppCompatImageView arrowImage, LinearLayout fourthLayout) {
    this.rootView = rootView;
    this.aboutLayout = contentLayout;
    this.cookHistoryLayout = firstLayout;
    this.favouriteLayout = secondLayout;
    this.feedbackLayout = thirdLayout;
    this.settingLayout = fourthLayout;
    this.ivHead = avatarView;
    this.arrowImage = arrowImage;
    this.dividerView = dividerView;
    this.email = titleText;
    this.name = nameText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  public static FragmentMineBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentMineBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so parent only supplies layout
    // parameters; the root is added afterwards by addView. If attachToParent is true, parent must
    // be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects rootView to be the root of an already inflated fragment_mine tree; nothing is inflated
   * here.
   */
  public static FragmentMineBinding bind(View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with break; only a
    // complete set of successful lookups reaches the return inside it.
    missingId: {
      // id is set before every lookup so that, after a break, it still holds the id of the view
      // just found missing; if the first two lookups succeed and the third returns null, the error
      // reports that third id.
      id = 2131361815;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131361815);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131362024;
      LinearLayout firstLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131362024);
      if (firstLayout == null) {
        break missingId;
      }

      id = 2131362119;
      DorvitecFontText titleText = (DorvitecFontText) ViewBindings.findChildViewById(rootView, 2131362119);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362198;
      LinearLayout secondLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131362198);
      if (secondLayout == null) {
        break missingId;
      }

      id = 2131362201;
      LinearLayout thirdLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131362201);
      if (thirdLayout == null) {
        break missingId;
      }

      id = 2131362211;
      LinearLayout nextLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131362211);
      if (nextLayout == null) {
        break missingId;
      }

      id = 2131362329;
      AvatarSimpleView avatarView = (AvatarSimpleView) ViewBindings.findChildViewById(rootView, 2131362329);
      if (avatarView == null) {
        break missingId;
      }

      id = 2131362391;
      Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, 2131362391);
      if (barrier == null) {
        break missingId;
      }

      id = 2131362465;
      DorvitecFontText nameText = (DorvitecFontText) ViewBindings.findChildViewById(rootView, 2131362465);
      if (nameText == null) {
        break missingId;
      }

      id = 2131362496;
      View dividerView = ViewBindings.findChildViewById(rootView, 2131362496);
      if (dividerView == null) {
        break missingId;
      }

      id = 2131362497;
      AppCompatImageView arrowImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131362497);
      if (arrowImage == null) {
        break missingId;
      }

      id = 2131362628;
      LinearLayout textLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131362628);
      if (textLayout == null) {
        break missingId;
      }

      id = 2131362636;
      LinearLayout fourthLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131362636);
      if (fourthLayout == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null; the argument order must match the
      // constructor's parameter list.
      return new FragmentMineBinding((NestedScrollLayout) rootView, contentLayout, firstLayout,
          titleText, secondLayout, thirdLayout, avatarView, nameText, dividerView, arrowImage,
          fourthLayout);
    }
    // Turns the numeric id into its resource name for a readable message; lookups run top to
    // bottom, so when several views are missing only the first one checked is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
