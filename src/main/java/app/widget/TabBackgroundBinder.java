/*
 * Tab selection listener that swaps a tab's custom view background between the indicator's
 * selectColor and normalColor resources. Tabs that are null or have no custom view are ignored.
 */
package app.widget;

import android.view.View;

import com.dorvitec.module.base.dorvitec.view.DorvitecViewPagerIndicator;

import com.google.android.material.tabs.TabLayout.Tab;
import app.tabs.TabSelectionListener;

public final class TabBackgroundBinder implements TabSelectionListener {
    public final DorvitecViewPagerIndicator indicator;

    public TabBackgroundBinder(DorvitecViewPagerIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public final void onTabSelected(Tab tab) {
        View tab2 = tab != null ? tab.getCustomView() : null;
        if (tab2 == null) {
            return;
        }
        // selectColor and normalColor are passed as resource ids and read from the indicator on
        // each call, so later changes to them take effect.
        tab2.setBackgroundResource(indicator.selectColor);
    }

    @Override
    public final void onTabUnselected(Tab tab) {
        View tab2 = tab != null ? tab.getCustomView() : null;
        if (tab2 == null) {
            return;
        }
        tab2.setBackgroundResource(indicator.normalColor);
    }
}
