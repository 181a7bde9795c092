package com.dorvitec.module.android.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/** Progress bar used by the app's layouts (its look comes from its style). */
open class BaseProgressBar : ProgressBar {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
