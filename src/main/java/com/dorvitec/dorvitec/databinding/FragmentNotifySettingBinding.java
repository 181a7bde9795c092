/*
 * Binds the fragment_notify_setting layout after inflating it straight into a required parent, so
 * the parent serves as rootView and as getRoot's result. bind resolves six required children by id
 * and stops with a NullPointerException naming the first absent one. The object exposes the title,
 * divider, switch, recycler view and list container.
 */
package com.dorvitec.dorvitec.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dorvitec.module.base.dorvitec.view.BlocksSwitchButton;
import com.dorvitec.module.base.dorvitec.view.DorvitecFontText;
import com.dorvitec.module.nested.widget.NoTopEffectRecyclerView;
import com.dorvitec.dorvitec.R;

public final class FragmentNotifySettingBinding implements ViewBinding {

  /**
   * Plain View because it is the parent passed to inflate, or whatever view bind receives.
   */
  public final View rootView;

  public final DorvitecFontText titleText;

  public final View dividerView;

  public final BlocksSwitchButton switchButton;

  public final NoTopEffectRecyclerView rcv;

  public final FrameLayout noNotifyPermissionHost;

  /**
   * Argument order must match the call in bind; listContainer is stored as noNotifyPermissionHost.
   */
  public FragmentNotifySettingBinding(View rootView, DorvitecFontText titleText, View dividerView,
      FrameLayout listContainer, BlocksSwitchButton switchButton,
      NoTopEffectRecyclerView recyclerView) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.dividerView = dividerView;
    this.switchButton = switchButton;
    this.rcv = recyclerView;
    this.noNotifyPermissionHost = listContainer;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * No parent-less overload exists, since the layout is inflated into parent.
   */
  public static FragmentNotifySettingBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // A null parent is rejected before inflation with a NullPointerException whose message is the
    // parameter name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching form of inflate: the layout's views are added under parent, which bind then
    // searches.
    inflater.inflate(R.layout.fragment_notify_setting, parent);
    return bind(parent);
  }

  public static FragmentNotifySettingBinding bind(View rootView) {
    int id;
    missingId: {
      id = 2131362072;
      DorvitecFontText enableTitleText = (DorvitecFontText) ViewBindings.findChildViewById(rootView, 2131362072);
      if (enableTitleText == null) {
        break missingId;
      }

      id = 2131362073;
      DorvitecFontText titleText = (DorvitecFontText) ViewBindings.findChildViewById(rootView, 2131362073);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362358;
      View dividerView = ViewBindings.findChildViewById(rootView, 2131362358);
      if (dividerView == null) {
        break missingId;
      }

      id = 2131362481;
      FrameLayout listContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, 2131362481);
      if (listContainer == null) {
        break missingId;
      }

      id = 2131362492;
      BlocksSwitchButton switchButton = (BlocksSwitchButton) ViewBindings.findChildViewById(rootView, 2131362492);
      if (switchButton == null) {
        break missingId;
      }

      id = 2131362569;
      NoTopEffectRecyclerView recyclerView = (NoTopEffectRecyclerView) ViewBindings.findChildViewById(rootView, 2131362569);
      if (recyclerView == null) {
        break missingId;
      }

      // rootView is kept as given, without a cast.
      return new FragmentNotifySettingBinding(rootView, titleText, dividerView, listContainer,
          switchButton, recyclerView);
    }
    // Reports, by resource name, the id whose lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
