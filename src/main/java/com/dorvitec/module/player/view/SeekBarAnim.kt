/*
 * Fades a seek bar out after a delay and brings it back at full alpha on demand. showDirectly
 * cancels both the pending hide and any running fade. hideDelay restarts the
 * MEDIA_CONTROLLER_SHOW_DURATION countdown on every call. When doNothing is true, every public
 * call returns at once.
 */
package com.dorvitec.module.player.view

import android.view.ViewPropertyAnimator
import androidx.appcompat.widget.AppCompatSeekBar
import app.support.TextViewHelper

class SeekBarAnim(
        val view: AppCompatSeekBar,
        val doNothing: Boolean) {
    private var viewAnim: ViewPropertyAnimator? = null
    private var isGotoHide = false
    private val hideAnimRunnable = Runnable {
        isGotoHide = true
        hideInner()
    }

    fun showDirectly() {
        if (doNothing) return
        isGotoHide = false
        view.removeCallbacks(hideAnimRunnable)
        viewAnim?.cancel()
        view.alpha = 1f
        TextViewHelper.show(view)
    }

    fun hideDelay() {
        if (doNothing) return
        view.removeCallbacks(hideAnimRunnable)
        view.postDelayed(hideAnimRunnable, PlayerVideoView.MEDIA_CONTROLLER_SHOW_DURATION)
    }

    private fun hideInner() {
        if (doNothing) return
        var anim = viewAnim
        if (anim == null) {
            anim = view.animate()
            anim.duration = 330
            anim.interpolator = PlayerVideoView.EaseInOutCubicInterpolator()
        }
        viewAnim = anim
        anim.cancel()
        anim.setUpdateListener {
            // Alpha comes from the fraction because the animator is given no target values, going
            // from 1 down to 0 over 330 ms.
            view.alpha = 1f - it.animatedFraction
        }
        anim.start()
    }
}
