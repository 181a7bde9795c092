/*
 * Tracks the on-screen keyboard for a window and reports it to insetsListener. Construction
 * switches the window to adjust-nothing and installs this object as the decor view's insets
 * animation callback. The animation onStart records the full height, and each animation frame
 * reports the current keyboard bottom plus two system-bar insets. The no-argument onStart, when no
 * animation runs, reports either the full height or 0 depending on keyboard visibility. The
 * no-argument onDestroy removes both callback and listener.
 */
package app.core

import android.view.Window
import android.view.WindowManager
import androidx.lifecycle.LifecycleOwner
import androidx.core.view.WindowInsetsAnimationCompat.BoundsCompat
import app.support.CommonUtils
import androidx.core.graphics.Insets
import lifecycle.LifecycleCallbacks
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsAnimationCompat.Callback as InsetsAnimationCallback
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.ViewCompat

class ImeInsetsCallback(val window: Window) : InsetsAnimationCallback(
    1
), LifecycleCallbacks {
    val  enabled: Boolean = true
    /**
     * True between onPrepare and onEnd; the no-argument onStart skips its report meanwhile so it
     * does not override animation frames.
     */
    var  animating:Boolean = false
    /**
     * Stays -1 until an animation's onStart sets it; progress frames and replays are ignored while
     * it is not positive.
     */
    var  imeHeight:Int = -1
    var  imeBottom:Int = -1
    /**
     * onProgress fills insetLeft with the status-bar top inset and insetRight with the
     * navigation-bar bottom inset.
     */
    var  insetLeft:Int = -1
    var  insetRight:Int = -1

    /**
     * Called with the current keyboard offset, the full height, then insetLeft and insetRight.
     */
    var insetsListener: Function4<Int?, Int?, Int?, Int?,Unit>? = null;
    init {
        // The window does not resize for the keyboard; the IME animation is tracked instead
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        ViewCompat.setWindowInsetsAnimationCallback(window.getDecorView(), this);
    }

    override fun onCreate(owner: LifecycleOwner) {
        CommonUtils.dispatchCreate(this, owner)
    }

    override fun onCreate() {
    }

    override fun onDestroy(owner: LifecycleOwner) {
        CommonUtils.dispatchDestroy(this, owner)
    }

    override fun onDestroy() {
        insetsListener = null;
        ViewCompat.setWindowInsetsAnimationCallback(window.getDecorView(), null);
    }

    override fun onPause(owner: LifecycleOwner) {
        CommonUtils.dispatchPause(this, owner)
    }

    override fun onPause() {
    }

    override fun onResume(owner: LifecycleOwner) {
        CommonUtils.dispatchResume(this, owner)
    }

    override fun onResume() {
    }

    override fun onStart(owner: LifecycleOwner) {
        CommonUtils.dispatchStart(this, owner)
    }

    override fun onStart() {
        if (enabled == false || animating) {
            return;
        }
        if (imeHeight > 0) {
            val insets = ViewCompat.getRootWindowInsets(window.getDecorView())
            // 8: IME insets type
            val imeVisible = insets?.isVisible(8)
            // getRootWindowInsets returns null while the decor view is not attached, and then
            // nothing is reported.
            if (imeVisible != null) {

                // Example: imeHeight 800 reports 800 while the keyboard is shown and 0 once it is
                // hidden.
                val padding = if (imeVisible) imeHeight else 0;
                insetsListener?.invoke( padding, imeHeight, insetLeft, insetRight)
            }
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        CommonUtils.dispatchStop(this, owner)
    }

    override fun onStop() {
    }

    override fun onEnd(p0: WindowInsetsAnimationCompat) {
        animating = false;
    }

    override fun onPrepare(p0: WindowInsetsAnimationCompat) {
        animating = true;
    }

    override fun onProgress( p0: WindowInsetsCompat, p1: MutableList<WindowInsetsAnimationCompat>):WindowInsetsCompat {
        if (imeHeight > 0) {
            // 8: IME, 1: status bars, 2: navigation bars
            imeBottom = p0.getInsets(8).bottom

            if (imeHeight > 0) {
                insetLeft = p0.getInsets(1).top
                insetRight = p0.getInsets(2).bottom
                insetsListener?.invoke(imeBottom, imeHeight, insetLeft, insetRight)
            }
            // Returning CONSUMED keeps these insets from being passed on to child views during the
            // animation.
            return WindowInsetsCompat.CONSUMED
        } else {
            return p0
        }

    }

    override fun onStart(p0: WindowInsetsAnimationCompat, p1: BoundsCompat): BoundsCompat {
        // No animation type is checked, so any insets animation that starts sets imeHeight to the
        // bottom of its upper bound.
        imeHeight = (p1.upperBound as Insets).bottom;
        return p1

    }

}
