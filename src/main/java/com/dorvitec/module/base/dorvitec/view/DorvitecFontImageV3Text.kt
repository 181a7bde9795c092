package com.dorvitec.module.base.dorvitec.view

import android.content.Context
import android.util.AttributeSet

/**
 * A DorvitecFontImageV2Text that also takes its background from the BaseTextView attributes
 * (see DorvitecFontImageV2Text.isNotFontButton).
 */
open class DorvitecFontImageV3Text : DorvitecFontImageV2Text {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
