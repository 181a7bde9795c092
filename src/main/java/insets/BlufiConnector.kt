package insets

import android.view.View
import android.view.Window
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat

/** Lays a window out edge to edge. */
object BlufiConnector {
    /** Lets [window] draw behind the system bars and has [view] take the new insets again. */
    fun applyEdgeToEdge(window: Window, view: View) {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        ViewCompat.requestApplyInsets(view)
    }
}
