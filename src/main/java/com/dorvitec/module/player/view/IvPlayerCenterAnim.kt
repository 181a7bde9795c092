/*
 * Runs a timed animation on the view and hands each frame's fraction, with a hide or show flag, to
 * onAnimUpdate. The code sets no view property itself, so the caller applies the visual change.
 * Hiding can run at once or be scheduled after MEDIA_CONTROLLER_SHOW_DURATION through a posted
 * runnable. Showing always runs at once and drops any pending hide. destroy stops both the
 * animator and the pending runnable.
 */
package com.dorvitec.module.player.view

import android.view.View
import android.view.ViewPropertyAnimator

class IvPlayerCenterAnim(private val view: View, private val onAnimUpdate: (isHide: Boolean, progress: Float) -> Unit) {
    private var viewAnim: ViewPropertyAnimator? = null
    private val hideAnimRunnable = Runnable {
        isGotoHide = true
        changeInner(true)
    }

    var isGotoHide = false

    private fun changeInner(hide: Boolean) {
        var anim = viewAnim
        if (anim == null) {
            anim = view.animate()
            anim.duration = 330
            anim.interpolator = PlayerVideoView.EaseInOutCubicInterpolator()
        }
        viewAnim = anim
        // Cancelling first makes each call restart from fraction 0, so the callback never mixes
        // frames of a hide and a show.
        anim.cancel()
        anim.setUpdateListener {
            onAnimUpdate.invoke(hide, it.animatedFraction)
        }
        anim.start()
    }

    fun destroy() {
        viewAnim?.cancel()
        view.removeCallbacks(hideAnimRunnable)
    }

    fun hideAnimDelay() {
        view.removeCallbacks(hideAnimRunnable)
        view.postDelayed(hideAnimRunnable, PlayerVideoView.MEDIA_CONTROLLER_SHOW_DURATION)
    }

    fun hideAnimNoDelay() {
        isGotoHide = true
        view.removeCallbacks(hideAnimRunnable)
        changeInner(true)
    }

    fun showAnimNoDelay() {
        isGotoHide = false
        view.removeCallbacks(hideAnimRunnable)
        changeInner(false)
    }
}
