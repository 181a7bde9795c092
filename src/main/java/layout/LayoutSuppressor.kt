package layout

import android.annotation.SuppressLint
import android.view.ViewGroup

/** Stops or resumes layout passes of a ViewGroup (public from API 29; hidden, and maybe absent, before). */
object LayoutSuppressor {
    @SuppressLint("NewApi")
    @JvmStatic
    fun suppressLayout(group: ViewGroup, suppress: Boolean) {
        group.suppressLayout(suppress)
    }
}
