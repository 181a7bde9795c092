/*
 * A Material toolbar that styles its own background from the BaseToolBar attributes when it is
 * built, then queues a TaskDispatchRunnable to run later.
 */
package com.dorvitec.module.base.dorvitec.view

import android.content.Context
import android.util.AttributeSet
import app.ui.callbacks.TaskDispatchRunnable
import com.google.android.material.appbar.MaterialToolbar
import com.dorvitec.module.android.R
import app.ui.style.TextViewStyler

class DorvitecToolBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : MaterialToolbar(context, attrs) {

    var bold = false

    var mid = false

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.BaseToolBar)
        // Reads the ripple, state backgrounds, corner sizes, stroke, shape and alpha from one
        // typed array, so it has to run before the recycle below.
        TextViewStyler.applyStyledBackground(this, array, R.styleable.BaseToolBar_rippleColor, R.styleable.BaseToolBar_unboundedRipple,
            R.styleable.BaseToolBar_backgroundNormal, R.styleable.BaseToolBar_backgroundPressed, R.styleable.BaseToolBar_backgroundUnEnable,
            R.styleable.BaseToolBar_cornerRadius, R.styleable.BaseToolBar_cornerSizeTopLeft, R.styleable.BaseToolBar_cornerSizeTopRight,
            R.styleable.BaseToolBar_cornerSizeBottomLeft, R.styleable.BaseToolBar_cornerSizeBottomRight,
            R.styleable.BaseToolBar_strokeColor, R.styleable.BaseToolBar_strokeWidth, R.styleable.BaseToolBar_backgroundShape,
            R.styleable.BaseToolBar_backgroundAlpha)
        array.recycle()
        // mid is set to true whatever the attributes say. bold stays false unless a caller changes
        // it.
        mid = true
        // post defers the task instead of running it inside the constructor.
        post(TaskDispatchRunnable(this, 20))
    }

}
