/*
 * Binds the debug fragment layout, whose root is a SwipeNestedLayout holding one required
 * BaseRecyclerView. The inflate overloads create the root, attach it when asked, and hand it to
 * bind. bind finds the list by ID and builds the binding around it; if the list is missing, it
 * throws NullPointerException with the resource name of the ID.
 */
package com.dorvitec.module.base.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorvitec.module.android.view.SwipeNestedLayout;
import com.dorvitec.module.android.widget.BaseRecyclerView;
import com.dorvitec.module.base.R;

/**
 * A view binding for {@code fragment_dorvitec_debug.xml} layout file.
 *
 * @see ViewBinding
 */
public final class FragmentDorvitecDebugBinding implements ViewBinding {
  @NonNull
  public final SwipeNestedLayout root;

  @NonNull
  public final BaseRecyclerView rcv;

  /**
   * Both arguments are stored as given; bind is the path that ensures rcv came from rootView.
   */
  public FragmentDorvitecDebugBinding(@NonNull SwipeNestedLayout rootView,
      @NonNull BaseRecyclerView rcv) {
    this.root = rootView;
    this.rcv = rcv;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static FragmentDorvitecDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDorvitecDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the view returned is the layout root, which bind casts to
    // SwipeNestedLayout.
    View root = inflater.inflate(R.layout.fragment_dorvitec_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDorvitecDebugBinding bind(@NonNull View rootView) {
    int id;
    // With one child, the labelled block has a single exit: a missing rcv sends control to the
    // exception with id equal to R.id.rcv.
    missingId: {
      id = R.id.rcv;
      BaseRecyclerView rcv = (BaseRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rcv == null) {
        break missingId;
      }

      // The root is cast without a check, so passing a view whose root is another type fails with
      // ClassCastException.
      return new FragmentDorvitecDebugBinding((SwipeNestedLayout) rootView, rcv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
