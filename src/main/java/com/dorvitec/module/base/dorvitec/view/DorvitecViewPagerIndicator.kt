/*
 * A TabLayout that registers a TabBackgroundBinder for tab selection events from its init block,
 * so the binder is added whichever constructor runs. It also exposes color resource ids and a dot
 * size that callers can change.
 */
package com.dorvitec.module.base.dorvitec.view

import com.google.android.material.tabs.TabLayout
import android.content.Context
import android.util.AttributeSet
import com.dorvitec.module.base.R
import app.widget.TabBackgroundBinder
import indicator.TabListener
import app.support.TextViewHelper

class DorvitecViewPagerIndicator : TabLayout {

    @JvmField var selectColor = R.color.color_text_normal
    @JvmField var normalColor = R.color.color_text_desc
    /**
     * Six raw pixels in the layout editor, otherwise six dp converted to pixels.
     */
    var pointSize = if (isInEditMode) 6 else TextViewHelper.dpToPxInt(6)

    // the listener is not kept; reading it always gives null
    var listener: TabListener?
        get() = null
        set(value) {}

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        addOnTabSelectedListener(TabBackgroundBinder(this))
    }
}
