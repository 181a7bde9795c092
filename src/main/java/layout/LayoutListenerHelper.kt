package layout

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import core.LayoutChangeListener

/**
 * Keeps a full-screen page's content above the soft keyboard: on each layout of the activity's
 * content, its root view is given the height left visible, or the full height again once the
 * keyboard is gone. The caller removes [listener] from [view]'s tree observer when done.
 */
class LayoutListenerHelper(activity: Activity) {
    /** The root view of the activity's content, or null when it has none. */
    val view: View? = activity.findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0)

    private var usableHeightPrevious = 0

    val listener: LayoutChangeListener? = view?.let { LayoutChangeListener { resize(it) } }

    init {
        if (view != null) view.viewTreeObserver.addOnGlobalLayoutListener(listener)
    }

    private fun resize(content: View) {
        val frame = Rect()
        content.getWindowVisibleDisplayFrame(frame)
        val usableHeight = frame.bottom - frame.top
        if (usableHeight == usableHeightPrevious) return
        val fullHeight = content.rootView.height
        val covered = fullHeight - usableHeight
        // More than a quarter of the screen hidden means the keyboard is up.
        content.layoutParams.height = if (covered > fullHeight / 4) fullHeight - covered else fullHeight
        content.requestLayout()
        usableHeightPrevious = usableHeight
    }
}
