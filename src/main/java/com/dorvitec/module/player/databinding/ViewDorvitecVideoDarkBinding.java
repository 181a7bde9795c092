/*
 * Inflates or wraps view_dorvitec_video_dark and checks that six child ids resolve, in the order
 * ivPlayBtn, ivPlayCenter, loading, loadingIndicator, seekBar, textureView, before returning an
 * object that holds only the root. Both inflate overloads end in bind, so the same checks run
 * whether the caller inflates here or passes a view that is already inflated.
 */
package com.dorvitec.module.player.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.dorvitec.module.player.R;
import com.dorvitec.module.player.view.PlayerTextureView;

/**
 * Binding for view_dorvitec_video_dark; six views must be present, but only the root is kept.
 */
public final class ViewDorvitecVideoDarkBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public static ViewDorvitecVideoDarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDorvitecVideoDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout root; the manual addView then needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_dorvitec_video_dark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDorvitecVideoDarkBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block and leaves id set to the first missing child for the
    // error message.
    missingId: {
      id = R.id.ivPlayBtn;
      ShapeableImageView ivPlayBtn = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPlayBtn == null) {
        break missingId;
      }

      id = R.id.ivPlayCenter;
      // In this layout, ivPlayCenter and loadingIndicator are cast to FrameLayout and the progress
      // indicator has its own id, loading, so the types differ from view_dorvitec_video; a view of
      // another class under these ids throws ClassCastException.
      FrameLayout ivPlayCenter = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (ivPlayCenter == null) {
        break missingId;
      }

      id = R.id.loading;
      CircularProgressIndicator loading = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.loadingIndicator;
      FrameLayout loadingIndicator = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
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

      return new ViewDorvitecVideoDarkBinding((ConstraintLayout) rootView);
    }
    // getResourceName turns the numeric id into its package-qualified name, so the message reads
    // as Missing required view with ID: followed by package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public ViewDorvitecVideoDarkBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
