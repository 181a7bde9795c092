package com.dorvitec.module.player.databinding;

import C1.b_2;

import O0.a_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.dorvitec.module.player.R$id;
import com.dorvitec.module.player.R$layout;
import com.dorvitec.module.player.view.PlayerTextureView;
import com.dorvitec.module.player.view.PlayerTimerView;

/**
 * Binding for view_dorvitec_video_time; checks six views and keeps the root and bottomCover.
 */
public final class ViewDorvitecVideoTimeBinding implements a_2 {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View bottomCover;

  @NonNull
  public static ViewDorvitecVideoTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDorvitecVideoTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params; attaching below needs a non-null parent.
    View root = inflater.inflate(R$layout.view_dorvitec_video_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDorvitecVideoTimeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R$id.bottomCover;
      // bottomCover is kept as a plain View, so any view type passes; the others are cast and
      // throw ClassCastException on a mismatch.
      View bottomCover = b_2.l(rootView, id);
      if (bottomCover == null) {
        break missingId;
      }

      id = R$id.ivPlayCenter;
      ShapeableImageView ivPlayCenter = (ShapeableImageView) b_2.l(rootView, id);
      if (ivPlayCenter == null) {
        break missingId;
      }

      id = R$id.loadingIndicator;
      CircularProgressIndicator loadingIndicator = (CircularProgressIndicator) b_2.l(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R$id.seekBar;
      AppCompatSeekBar seekBar = (AppCompatSeekBar) b_2.l(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R$id.textureView;
      PlayerTextureView textureView = (PlayerTextureView) b_2.l(rootView, id);
      if (textureView == null) {
        break missingId;
      }

      // Checked last, so any earlier missing view is the one reported.
      id = R$id.timeTv;
      PlayerTimerView timeTv = (PlayerTimerView) b_2.l(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      // Of the looked-up views, only bottomCover is stored on the instance.
      return new ViewDorvitecVideoTimeBinding((ConstraintLayout) rootView, bottomCover);
    }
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
