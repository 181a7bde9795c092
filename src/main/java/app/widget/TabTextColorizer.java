/*
 * Recolours a tab's text on selection changes when the tab's custom view is a TextView; other tabs
 * are left alone. AppContext.initialized chooses between two palettes: when true the gray light
 * pair is used, otherwise the tab text select and no-select colours.
 */
package app.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dorvitec.module.base.R;

import app.core2.AppContext;
import com.google.android.material.tabs.TabLayout.Tab;
import app.tabs.TabSelectionListener;

import androidx.core.content.ContextCompat;

import kotlin.Lazy;

public final class TabTextColorizer implements TabSelectionListener {
   @Override
   public final void onTabSelected(Tab tab) {
      View tabView = tab != null ? tab.getCustomView() : null;
      TextView tabTv = tabView instanceof TextView ? (TextView) tabView : null;
      if (tabTv == null) return;
      Context context = tabTv.getContext();
      Lazy lazyState = AppContext.lazyState;
      // Colour ids are resolved through ContextCompat against the text view's own context on each
      // call, so the current theme and configuration apply.
      tabTv.setTextColor(ContextCompat.getColor(context,
              AppContext.initialized ? R.color.color_dorvitec_gray_light : R.color.color_tab_text_select));
   }

   @Override
   public final void onTabUnselected(Tab tab) {
      View tabView = tab != null ? tab.getCustomView() : null;
      TextView tabTv = tabView instanceof TextView ? (TextView) tabView : null;
      if (tabTv == null) return;
      Context context = tabTv.getContext();
      Lazy lazyState = AppContext.lazyState;
      tabTv.setTextColor(ContextCompat.getColor(context,
              AppContext.initialized ? R.color.color_dorvitec_gray_light_secondary : R.color.color_tab_text_no_select));
   }
}
