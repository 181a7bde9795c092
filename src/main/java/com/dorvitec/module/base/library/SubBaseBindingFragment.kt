/*
 * Reports the screen through CommonUtils.trackScreen from onResume and onHiddenChanged. It tracks
 * nullable paused and hidden flags, where null means the matching callback has not yet run.
 */
package com.dorvitec.module.base.library

import androidx.viewbinding.ViewBinding
import app.support.CommonUtils

/**
 * 仅在首次显示、从其他页面返回或由隐藏变为显示时上报当前页面
 */
abstract class SubBaseBindingFragment<Binding : ViewBinding> : BaseBindingFragment<Binding>() {

    var paused:Boolean? = null

    var hiddenState:Boolean? = null

    final override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        val old = hiddenState
        hiddenState = hidden
        // The old != null check skips the first hidden change, and paused == false limits reports
        // to a resumed fragment; for example, going from hidden to shown while resumed reports
        // once.
        if (!hidden && paused == false && old != null) {
            CommonUtils.trackScreen(javaClass, false)
        }
    }

    final override fun onPause() {
        super.onPause()
        paused = true
    }

    final override fun onResume() {
        super.onResume()
        // Reports on the first resume, or on a later resume when the fragment is not hidden.
        if (paused == null || hiddenState != true) {
            CommonUtils.trackScreen(javaClass, false)
        }
        paused = false
    }
}
