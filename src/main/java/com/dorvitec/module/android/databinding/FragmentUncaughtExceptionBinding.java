/*
 * Binds the fragment_uncaught_exception layout to a typed object. The layout is a LinearLayout
 * root holding two buttons and two text views. inflate builds the view tree and passes it to bind,
 * which checks that each required child ID is present before it wraps the root. Only the root is
 * kept as a field.
 */
package com.dorvitec.module.android.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.dorvitec.module.android.R;

public final class FragmentUncaughtExceptionBinding implements ViewBinding {
  public final LinearLayout rootView;

  public FragmentUncaughtExceptionBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static FragmentUncaughtExceptionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentUncaughtExceptionBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching and then adds the view by hand when asked, so the method always
    // returns the layout's own root and not the parent. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_uncaught_exception, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentUncaughtExceptionBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to one shared error path; id still holds
    // the ID being checked, so the message names the view that is absent.
    missingId: {
      id = R.id.btReStart;
      Button btReStart = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btReStart == null) {
        break missingId;
      }

      id = R.id.btSave;
      Button btSave = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      AppCompatTextView tvInfo = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.versionName;
      AppCompatTextView versionName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (versionName == null) {
        break missingId;
      }

      // The children are checked but not stored, and the cast requires the layout's root to be a
      // LinearLayout.
      return new FragmentUncaughtExceptionBinding((LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the full package:id/name form, so a layout without btSave is reported
    // under that full name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
