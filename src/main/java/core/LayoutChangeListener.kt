package core

import android.view.ViewTreeObserver

/** Global layout listener that runs [onLayout] on each layout pass of the observed view tree. */
class LayoutChangeListener(private val onLayout: () -> Unit) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        onLayout()
    }
}
