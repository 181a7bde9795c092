package app.tabs;

import com.google.android.material.tabs.TabLayout;

/** A tab listener that reacts to selection changes only; reselecting a tab changes nothing. */
public interface TabSelectionListener extends TabLayout.OnTabSelectedListener {
    @Override
    default void onTabReselected(TabLayout.Tab tab) {
    }
}
