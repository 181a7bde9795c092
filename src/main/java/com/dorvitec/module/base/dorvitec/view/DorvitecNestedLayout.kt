package com.dorvitec.module.base.dorvitec.view

import android.content.Context
import android.util.AttributeSet
import com.dorvitec.module.nested.layout.NestedConstraintLayout

/** The app's nested layout: a constraint layout whose scrolling content can be pulled down. */
open class DorvitecNestedLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : NestedConstraintLayout(context, attrs, defStyleAttr)
