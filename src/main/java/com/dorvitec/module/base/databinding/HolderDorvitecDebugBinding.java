/*
 * Binds a list row layout with a BaseLinearLayout root and three children: a frame called point
 * and two text views for a name and a hint. Rows are created through inflate, which returns a
 * detached root unless attaching is requested, and every path goes through bind. bind finds point,
 * tvHint and tvName in that order. It builds the binding only when all three exist and throws
 * NullPointerException naming the first one missing.
 */
package com.dorvitec.module.base.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorvitec.module.android.widget.BaseFrameLayout;
import com.dorvitec.module.android.widget.BaseLinearLayout;
import com.dorvitec.module.base.R;
import com.dorvitec.module.base.dorvitec.view.DorvitecFontText;

/**
 * A view binding for {@code holder_dorvitec_debug.xml} layout file.
 *
 * @see ViewBinding
 */
public final class HolderDorvitecDebugBinding implements ViewBinding {
  @NonNull
  public final BaseLinearLayout root;

  @NonNull
  public final BaseFrameLayout point;

  @NonNull
  public final DorvitecFontText tvHint;

  @NonNull
  public final DorvitecFontText tvName;

  /**
   * Assigns each view to its final field; no lookups or checks happen here.
   */
  public HolderDorvitecDebugBinding(@NonNull BaseLinearLayout rootView,
      @NonNull BaseFrameLayout point, @NonNull DorvitecFontText tvHint, @NonNull DorvitecFontText tvName) {
    this.root = rootView;
    this.point = point;
    this.tvHint = tvHint;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static HolderDorvitecDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderDorvitecDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false yields layout parameters that fit that parent
    // while keeping the row unattached, as a list usually needs for its rows.
    View root = inflater.inflate(R.layout.holder_dorvitec_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderDorvitecDebugBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that a break leaves it pointing at the failed child. For
    // example, if point and tvHint are found but tvName is not, the message uses R.id.tvName.
    missingId: {
      id = R.id.point;
      BaseFrameLayout point = (BaseFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (point == null) {
        break missingId;
      }

      id = R.id.tvHint;
      DorvitecFontText tvHint = (DorvitecFontText) ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvName;
      DorvitecFontText tvName = (DorvitecFontText) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when all three lookups returned views; the root is cast to BaseLinearLayout
      // without a check.
      return new HolderDorvitecDebugBinding((BaseLinearLayout) rootView, point, tvHint, tvName);
    }
    // getResourceName can itself throw if the ID has no resource entry, which would replace the
    // NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
