/*
 * Lets a DorvitecWebView show page-requested custom views, such as fullscreen video, and lets a
 * caller take over file choosers. onShowCustomView moves the view into webView.fullLayout, hides
 * the WebView, switches to landscape and hides the system bars. onHideCustomView undoes these
 * steps, restores portrait and shows the bars. customView holds the shown view between the two
 * calls and marks whether a custom view is active. When fullLayout is null, neither method changes
 * any views.
 */
package app.snap

import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import barscontrol.SystemBarsController
import com.dorvitec.ui.view.DorvitecWebView
import app.util.AndroidUtils
import view.tree.SystemBarsControllerApi30
import view.tree.SystemBarsControllerApi35
import view.tree.SystemBarsControllerLegacy
import viewcontrol.DecorViewController

internal class FullscreenWebChromeClient(private val webView: DorvitecWebView) : WebChromeClient() {

    /**
     * This is non-null only while a custom view is attached to fullLayout, and onHideCustomView
     * clears it.
     */
    var customView: View? = null
    /**
     * This is told onCustomViewHidden when the view is removed, and it is not cleared afterwards.
     */
    private var customViewCallback: CustomViewCallback? = null

    /**
     * When set, this handles file chooser requests in place of the superclass, and its Boolean is
     * returned to the WebView.
     */
    var fileChooserCallback: ((ValueCallback<Array<Uri>>?, FileChooserParams?) -> Boolean)? = null

    /**
     * A blank 1x1 bitmap serves as the poster shown before video playback starts.
     */
    override fun getDefaultVideoPoster(): Bitmap {
        return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
    }

    override fun onHideCustomView() {
        val fullLayout = webView.fullLayout
        // With no active custom view there is nothing to undo, so only the superclass runs.
        val customView = customView ?: run {
            super.onHideCustomView()
            return
        }
        // When fullLayout is null, the view stays in place and customView stays set.
        if (fullLayout != null) {
            webView.visibility = View.VISIBLE
            customView.visibility = View.GONE
            fullLayout.removeView(customView)
            // This tells the page side that the custom view is gone, so it can leave fullscreen
            // playback.
            customViewCallback?.onCustomViewHidden()
            this.customView = null
            webView.activity?.let {
                // This restores the light-bars setting that onShowCustomView passed as false.
                AndroidUtils.setLightSystemBars(it.window, true)
                val window = it.window
                val decorViewController = DecorViewController(it.window.decorView)
                val sdkInt = Build.VERSION.SDK_INT
                // The bar controller is chosen by API level: 35 and up, then 30 to 34, then
                // legacy. For example, API 33 gets SystemBarsControllerApi30.
                val controller: SystemBarsController = if (sdkInt >= 35) {
                    SystemBarsControllerApi35(window, decorViewController)
                } else if (sdkInt >= 30) {
                    SystemBarsControllerApi30(window, decorViewController)
                } else {
                    SystemBarsControllerLegacy(window, decorViewController)
                }
                // Bring the bars back when leaving fullscreen
                controller.show(519)
            }
            // The orientation is always set to portrait on exit, not to whatever was in effect
            // before onShowCustomView.
            webView.activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        super.onHideCustomView()
    }

    override fun onShowCustomView(view: View, callback: CustomViewCallback?) {
        super.onShowCustomView(view, callback)
        val fullLayout = webView.fullLayout
        val customView = customView
        if (fullLayout != null) {
            // A second custom view that arrives while one is shown is rejected by telling its
            // callback at once that it is hidden.
            if (customView != null) {
                callback?.onCustomViewHidden()
            } else {
                this.customView = view
                fullLayout.addView(view)
                customViewCallback = callback
                // The WebView is only made GONE, not removed, so onHideCustomView can make it
                // visible again.
                webView.visibility = View.GONE
                webView.activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                webView.activity?.let {
                    AndroidUtils.setLightSystemBars(it.window, false)
                    val window = it.window
                    val decorViewController = DecorViewController(it.window.decorView)
                    val sdkInt = Build.VERSION.SDK_INT
                    val controller: SystemBarsController = if (sdkInt >= 35) {
                        SystemBarsControllerApi35(window, decorViewController)
                    } else if (sdkInt >= 30) {
                        SystemBarsControllerApi30(window, decorViewController)
                    } else {
                        SystemBarsControllerLegacy(window, decorViewController)
                    }
                    // Hide the bars while the custom view is fullscreen
                    controller.hide(519)
                    // This lets a swipe reveal the bars briefly while they otherwise stay hidden.
                    controller.enableTransientBarsBySwipe()
                }
            }
        }
    }

    override fun onShowFileChooser(webView: WebView?, callback: ValueCallback<Array<Uri>>?, params: FileChooserParams?): Boolean {
        // The superclass is used only when fileChooserCallback is null. A set callback's false
        // result is returned unchanged.
        return fileChooserCallback?.invoke(callback, params) ?: super.onShowFileChooser(webView, callback, params)
    }
}
