package route

import app.support.TextViewHelper

/** The record of the screens passed through (the names that screen tracking keeps). */
object RouteRecorder {
    /** Forgets every recorded screen, e.g. before the app restarts its first activity. */
    fun clear() {
        TextViewHelper.fallbackNames = null
    }
}
