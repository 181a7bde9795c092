/*
 * Binds the switch_button layout. inflate builds it and passes its root to bind, which requires
 * select_bg_view. The binding holds the BaseConstraintLayout root and that BaseView, and getRoot
 * returns the root.
 */
package com.dorvitec.module.base.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorvitec.module.android.widget.BaseConstraintLayout;
import com.dorvitec.module.android.widget.BaseView;
import com.dorvitec.module.base.R;

public final class SwitchButtonBinding implements ViewBinding {
  @NonNull
  public final BaseConstraintLayout rootView;

  @NonNull
  public final BaseView selectBgView;

  public SwitchButtonBinding(@NonNull BaseConstraintLayout rootView,
      @NonNull BaseView selectBgView) {
    this.rootView = rootView;
    this.selectBgView = selectBgView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root itself; a given parent only provides
    // layout params.
    View root = inflater.inflate(R.layout.switch_button, parent, false);
    // A true attachToParent with a null parent fails here, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchButtonBinding bind(@NonNull View rootView) {
    // The required child must exist; otherwise its id is reported.
    int id;
    missingId: {
      id = R.id.select_bg_view;
      BaseView selectBgView = (BaseView) ViewBindings.findChildViewById(rootView, id);
      if (selectBgView == null) {
        break missingId;
      }

      // rootView must be a BaseConstraintLayout, or this cast throws ClassCastException.
      return new SwitchButtonBinding((BaseConstraintLayout) rootView, selectBgView);
    }
    // The message carries the package:type/entry name of select_bg_view rather than its integer
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
