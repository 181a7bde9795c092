/*
 * Gives typed access to views of the fragment_new_feature layout, a ConstraintLayout holding a
 * video player and a button. inflate creates the tree, and bind resolves four required children by
 * id before building the object. The object holds the button and the video view. A missing child
 * ends binding with a NullPointerException that names its resource.
 */
package com.dorvitec.dorvitec.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorvitec.module.base.dorvitec.view.DorvitecFontButton;
import com.dorvitec.module.base.dorvitec.view.DorvitecFontText;
import com.dorvitec.module.player.view.NoAnyControlsPlayerVideoView;
import com.dorvitec.dorvitec.R;

public final class FragmentNewFeatureBinding implements ViewBinding {

  public final ConstraintLayout rootView;

  public final DorvitecFontButton gotBtn;

  public final NoAnyControlsPlayerVideoView videoView;

  public FragmentNewFeatureBinding(ConstraintLayout rootView, DorvitecFontButton actionButton,
      NoAnyControlsPlayerVideoView videoView) {
    this.rootView = rootView;
    this.gotBtn = actionButton;
    this.videoView = videoView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static FragmentNewFeatureBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentNewFeatureBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching, when requested, is done by addView and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_new_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each cast assumes the layout declares that class at the id; a different class there throws
   * ClassCastException instead of the NullPointerException used for absent views.
   */
  public static FragmentNewFeatureBinding bind(View rootView) {
    int id;
    missingId: {
      id = 2131362056;
      DorvitecFontText titleText = (DorvitecFontText) ViewBindings.findChildViewById(rootView, 2131362056);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362234;
      DorvitecFontButton actionButton = (DorvitecFontButton) ViewBindings.findChildViewById(rootView, 2131362234);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131362547;
      NoAnyControlsPlayerVideoView videoView = (NoAnyControlsPlayerVideoView) ViewBindings.findChildViewById(rootView, 2131362547);
      if (videoView == null) {
        break missingId;
      }

      id = 2131362759;
      DorvitecFontText contentText = (DorvitecFontText) ViewBindings.findChildViewById(rootView, 2131362759);
      if (contentText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind only accepts a root of that class, even
      // after every child was found.
      return new FragmentNewFeatureBinding((ConstraintLayout) rootView, actionButton, videoView);
    }
    // Resolves the id that caused the break into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
