/*
 * Binds the loading state layout, whose whole content is a BaseFrameLayout root with no children
 * looked up by ID. The inflate overloads inflate the root unattached, add it when asked, and pass
 * it to bind, which only checks for null and casts.
 */
package com.dorvitec.module.base.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorvitec.module.android.widget.BaseFrameLayout;
import com.dorvitec.module.base.R;

/**
 * A view binding for {@code module_base_view_base_ui_loading.xml} layout file.
 *
 * @see ViewBinding
 */
public final class ModuleBaseViewBaseUiLoadingBinding implements ViewBinding {
  @NonNull
  public final BaseFrameLayout root;

  public ModuleBaseViewBaseUiLoadingBinding(@NonNull BaseFrameLayout rootView) {
    this.root = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ModuleBaseViewBaseUiLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBaseViewBaseUiLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_base_view_base_ui_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleBaseViewBaseUiLoadingBinding bind(@NonNull View rootView) {
    // With no child IDs to check, a null root is the only failure caught here, and it throws
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast assumes the root is a BaseFrameLayout; any other view type throws
    // ClassCastException.
    return new ModuleBaseViewBaseUiLoadingBinding((BaseFrameLayout) rootView);
  }
}
