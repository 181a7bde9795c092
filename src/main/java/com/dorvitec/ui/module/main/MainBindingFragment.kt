/*
 * Base fragment for main screens that passes each new instance to AppUtils.registerBindingResult
 * when it is constructed.
 */
package com.dorvitec.ui.module.main

import androidx.viewbinding.ViewBinding

import com.dorvitec.module.base.library.BaseBindingFragment

import app.analytics.util.AppUtils

open class MainBindingFragment<Binding: ViewBinding>: BaseBindingFragment<Binding>() {
    init {
        AppUtils.registerBindingResult(this)
    }
}
