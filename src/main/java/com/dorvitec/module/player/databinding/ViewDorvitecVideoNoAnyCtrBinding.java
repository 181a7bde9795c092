/*
 * Inflates or wraps view_dorvitec_video_no_any_ctr, whose only required child is textureView. Both
 * inflate overloads end in bind, which throws if that view is absent and otherwise returns an
 * object holding the root ConstraintLayout.
 */
package com.dorvitec.module.player.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorvitec.module.player.R;
import com.dorvitec.module.player.view.PlayerTextureView;

/**
 * It checks a single child, so any layout with a ConstraintLayout root and a PlayerTextureView
 * under this id will bind.
 */
public final class ViewDorvitecVideoNoAnyCtrBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public static ViewDorvitecVideoNoAnyCtrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDorvitecVideoNoAnyCtrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then added by hand, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_dorvitec_video_no_any_ctr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDorvitecVideoNoAnyCtrBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.textureView;
      PlayerTextureView textureView = (PlayerTextureView) ViewBindings.findChildViewById(rootView, id);
      if (textureView == null) {
        break missingId;
      }

      return new ViewDorvitecVideoNoAnyCtrBinding((ConstraintLayout) rootView);
    }
    // Reached only when textureView was not found; the exception names that view by its resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public ViewDorvitecVideoNoAnyCtrBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
