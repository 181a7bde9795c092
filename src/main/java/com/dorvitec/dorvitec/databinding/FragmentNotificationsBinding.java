/*
 * Binds the fragment_notifications layout, which is inflated directly into a caller-supplied
 * parent rather than as a standalone tree. inflate requires that parent, adds the layout's views
 * to it, and then binds the parent itself. The parent therefore becomes rootView and is what
 * getRoot returns. bind resolves the required children by id and throws a NullPointerException
 * naming the first one missing. The object holds the empty-state group, progress bar, list
 * container and recycler view.
 */
package com.dorvitec.dorvitec.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.dorvitec.module.android.widget.BaseProgressBar;
import com.dorvitec.module.base.dorvitec.view.DorvitecFontText;
import com.dorvitec.module.nested.widget.NoTopEffectRecyclerView;
import com.dorvitec.dorvitec.R;

public final class FragmentNotificationsBinding implements ViewBinding {

  /**
   * Typed as plain View because the root is whatever view bind receives, normally the parent the
   * layout was inflated into; no cast is applied.
   */
  public final View rootView;

  public final Group emptyGroup;

  public final NoTopEffectRecyclerView rcv;

  public final BaseProgressBar progressBar;

  public final FrameLayout noNotifyPermissionHost;

  public FragmentNotificationsBinding(View rootView, Group emptyGroup,
      BaseProgressBar progressBar, FrameLayout listContainer, NoTopEffectRecyclerView recyclerView) {
    this.rootView = rootView;
    this.emptyGroup = emptyGroup;
    this.rcv = recyclerView;
    this.progressBar = progressBar;
    this.noNotifyPermissionHost = listContainer;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Only this two-argument form exists, because the layout needs a parent to inflate into.
   */
  public static FragmentNotificationsBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // Checked up front so a null parent fails with a message naming it before any inflation
    // happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the layout's views end up under parent and
    // bind below searches parent for them.
    inflater.inflate(R.layout.fragment_notifications, parent);
    return bind(parent);
  }

  public static FragmentNotificationsBinding bind(View rootView) {
    int id;
    missingId: {
      id = 2131362122;
      DorvitecFontText emptyMessageText = (DorvitecFontText) ViewBindings.findChildViewById(rootView, 2131362122);
      if (emptyMessageText == null) {
        break missingId;
      }

      id = 2131362123;
      Group emptyGroup = (Group) ViewBindings.findChildViewById(rootView, 2131362123);
      if (emptyGroup == null) {
        break missingId;
      }

      id = 2131362126;
      AppCompatImageView emptyImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131362126);
      if (emptyImage == null) {
        break missingId;
      }

      id = 2131362241;
      Guideline emptyMessageUnderline = (Guideline) ViewBindings.findChildViewById(rootView, 2131362241);
      if (emptyMessageUnderline == null) {
        break missingId;
      }

      id = 2131362376;
      BaseProgressBar progressBar = (BaseProgressBar) ViewBindings.findChildViewById(rootView, 2131362376);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131362481;
      FrameLayout listContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, 2131362481);
      if (listContainer == null) {
        break missingId;
      }

      id = 2131362569;
      NoTopEffectRecyclerView recyclerView = (NoTopEffectRecyclerView) ViewBindings.findChildViewById(rootView, 2131362569);
      if (recyclerView == null) {
        break missingId;
      }

      // rootView is passed through unchanged, so any View containing these ids can be bound.
      return new FragmentNotificationsBinding(rootView, emptyGroup, progressBar, listContainer,
          recyclerView);
    }
    // Reports the first id in lookup order whose view was not found, by resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
