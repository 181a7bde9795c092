package com.dorvitec.module.nested.layout

import android.content.Context
import android.util.AttributeSet

/** A nested layout of scrolling content that can be pulled down, with no indicator. */
open class NestedScrollLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : NestedConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        /** The layout's refresher, its first child being the content that is pulled. */
        @JvmStatic
        fun createRefresher(layout: NestedScrollLayout): NestedLayoutRefresher = layout.refresher.also { refresher ->
            layout.getChildAt(0)?.let { refresher.initEarlyAsSmooth(it, null, false) }
        }
    }
}
