/*
 * Inflates or wraps view_dorvitec_video_time and checks six child ids in order, bottomCover first
 * and timeTv last, before building the binding. Both inflate overloads go through bind, so one set
 * of checks applies to newly inflated and existing views alike. Of the checked views, only
 * bottomCover is passed to the constructor, together with the root ConstraintLayout.
 */
package com.dorvitec.module.player.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.dorvitec.module.player.R;
import com.dorvitec.module.player.view.PlayerTextureView;
import com.dorvitec.module.player.view.PlayerTimerView;

/**
 * Binding for view_dorvitec_video_time; checks six views and keeps the root and bottomCover.
 */
public final class ViewDorvitecVideoTimeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Set from the same lookup that bind checked, so it is non-null whenever the binding comes from
   * bind or inflate.
   */
  @NonNull
  public final View bottomCover;

  @NonNull
  public static ViewDorvitecVideoTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDorvitecVideoTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind receives the layout root; with attachToParent true,
    // the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.view_dorvitec_video_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDorvitecVideoTimeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottomCover;
      // Looked up as a plain View with no cast, so any view class under this id is accepted,
      // unlike the typed lookups that follow.
      View bottomCover = ViewBindings.findChildViewById(rootView, id);
      if (bottomCover == null) {
        break missingId;
      }

      id = R.id.ivPlayCenter;
      ShapeableImageView ivPlayCenter = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPlayCenter == null) {
        break missingId;
      }

      id = R.id.loadingIndicator;
      CircularProgressIndicator loadingIndicator = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.seekBar;
      AppCompatSeekBar seekBar = (AppCompatSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.textureView;
      PlayerTextureView textureView = (PlayerTextureView) ViewBindings.findChildViewById(rootView, id);
      if (textureView == null) {
        break missingId;
      }

      id = R.id.timeTv;
      PlayerTimerView timeTv = (PlayerTimerView) ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      // Only here does a lookup result survive: bottomCover goes to the constructor and the other
      // views found are dropped.
      return new ViewDorvitecVideoTimeBinding((ConstraintLayout) rootView, bottomCover);
    }
    // Reached via break with id still holding the first missing child, whose resource name ends
    // the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public ViewDorvitecVideoTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomCoverView) {
    this.rootView = rootView;
    this.bottomCover = bottomCoverView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
