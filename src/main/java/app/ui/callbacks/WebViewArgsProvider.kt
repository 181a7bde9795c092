/*
 * Supplies values for the web view fragment, chosen by mode. Modes 0, 8, 9 and 10 read fragment
 * arguments. Modes 1 to 7 build a WebViewEventObserver with a remapped mode; for example, mode 3
 * gives observer mode 4. Any other mode clears the recorded routes and restarts the activity with
 * its current intent.
 */
package app.ui.callbacks

import com.dorvitec.ui.common.fragment.DorvitecWebViewExFragment
import app.navigation.ActivityNavigator
import route.RouteRecorder

class WebViewArgsProvider(
    val fragment: DorvitecWebViewExFragment,
    val mode: Int,
) : Function0<Any?> {
    override fun invoke(): Any? = when (mode) {
        0 -> fragment.arguments?.getString("key_mode_activity")
        1 -> WebViewEventObserver(fragment, 2)
        2 -> WebViewEventObserver(fragment, 3)
        3 -> WebViewEventObserver(fragment, 4)
        4 -> WebViewEventObserver(fragment, 6)
        5 -> WebViewEventObserver(fragment, 1)
        6 -> WebViewEventObserver(fragment, 5)
        7 -> WebViewEventObserver(fragment, 0)
        // Falls back to about:blank when the arguments or the key are missing, whereas modes 0 and
        // 9 can return null.
        8 -> fragment.arguments?.getString("key_real_url") ?: "about:blank"
        9 -> fragment.arguments?.getString("key_relative_url")
        10 -> fragment.arguments?.getBoolean("key_isNavBarTranslate") ?: false
        else -> {
            RouteRecorder.clear()
            ActivityNavigator.restart(fragment.requireActivity(), fragment.requireActivity().intent)
            Unit
        }
    }
}
