package app.web

import android.view.View

/**
 * Runs [action] once, the first time [webView] is found attached to a window (DispatchRunnable
 * kind 3 checks it and sets [attached]).
 */
class WebViewAttachHelper(val webView: View, private val action: (View) -> Unit) {
    var attached = false

    fun onAttached(view: View) = action(view)
}
