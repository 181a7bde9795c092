/*
 * Extends the Material TabLayout with a helper that builds tabs whose label is a centered
 * DorvitecFontText instead of the default text view. createTab only creates the tab, so the caller
 * must add the returned tab to the layout itself.
 */
package com.dorvitec.module.base.dorvitec.view

import androidx.core.content.ContextCompat
import com.google.android.material.tabs.TabLayout
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import com.dorvitec.module.base.R
import app.core2.AppContext
import com.google.android.material.tabs.TabLayout.Tab

class DorvitecTabLayout : TabLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun createTab(text: String, selected: Boolean): Tab {
        // creates a new tab
        val tab = newTab()
        tab.customView = DorvitecFontText(context).apply {
            this.gravity = Gravity.CENTER
            fontMode = "mid"
            this.text = text
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            val textColor = if (selected) R.color.color_tab_text_select else R.color.color_tab_text_no_select
            // When AppContext is initialized, a selected tab uses the gray-light color and an
            // unselected tab uses the gray-light secondary color. Otherwise both fall back to the
            // select or no-select color chosen on the line above.
            val theme = if (AppContext.initialized) R.color.color_dorvitec_gray_light else textColor
            val noTheme = if (AppContext.initialized) R.color.color_dorvitec_gray_light_secondary else textColor
            setTextColor(ContextCompat.getColor(context, if (selected)  theme else noTheme))
        }
        // refresh the tab view so the custom view is shown
        tab.view.requestLayout()
        return tab
    }
}
