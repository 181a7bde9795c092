/*
 * Binds the load-more row layout, whose root is a BaseFrameLayout with a progress bar inside. The
 * inflate overloads produce the root, attach it when asked, and call bind. bind requires the
 * progress bar to exist but keeps only the root, so callers reach the bar through the root if they
 * need it.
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
import com.dorvitec.module.android.widget.BaseProgressBar;
import com.dorvitec.module.base.R;

/**
 * A view binding for {@code holder_module_base_load_more.xml} layout file.
 *
 * @see ViewBinding
 */
public final class HolderModuleBaseLoadMoreBinding implements ViewBinding {
  @NonNull
  public final BaseFrameLayout root;

  /**
   * Only the root is stored, because bind does not keep the progress bar it checks.
   */
  public HolderModuleBaseLoadMoreBinding(@NonNull BaseFrameLayout rootView) {
    this.root = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static HolderModuleBaseLoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderModuleBaseLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching, so bind can cast it and search its children before
    // it is placed in any parent.
    View root = inflater.inflate(R.layout.holder_module_base_load_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderModuleBaseLoadMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The progress bar is looked up only to make sure it is present; it is not passed on to the
      // constructor.
      id = R.id.pb;
      BaseProgressBar pb = (BaseProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pb == null) {
        break missingId;
      }

      // Runs only when pb was found; the root is cast to BaseFrameLayout without a check.
      return new HolderModuleBaseLoadMoreBinding((BaseFrameLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
