package com.dorvitec.ui.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebView
import app.notification.Callback
import app.notification.WebCallListener
import org.json.JSONObject

/**
 * The web view of the app's H5 pages, with a bridge both ways. A page calls the app with
 * `window.DorvitecBridge.callHandler(name, message, callbackId)`: the handler registered under
 * that name in [jsHandlers] gets the message and a [Callback] whose answer goes back to the page
 * as `window.onNativeResult(callbackId, data)`. [sendToJs] hands the page a message of the app's
 * own as `window.onNativeMessage(json)`. [listeners] are the fragments that handle the page's
 * calls; [fullLayout] and [activity] serve full-screen video.
 */
@SuppressLint("SetJavaScriptEnabled")
class DorvitecWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs) {

    val jsHandlers: MutableMap<String, WebCallListener> = HashMap()

    val listeners: MutableList<Any> = ArrayList()

    /** The same list as [listeners], under the name the bridge reads it by. */
    val callbacks: MutableList<Any>
        get() = listeners

    var fullLayout: ViewGroup? = null
        private set

    var activity: Activity? = null
        private set

    private val mainHandler = Handler(Looper.getMainLooper())

    /** When true, a gesture that starts on this view is kept from its parents (such as a bottom sheet). */
    var shouldInterruptParent = false

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (shouldInterruptParent && event.actionMasked == MotionEvent.ACTION_DOWN) {
            parent?.requestDisallowInterceptTouchEvent(true)
        }
        return super.dispatchTouchEvent(event)
    }

    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        addJavascriptInterface(Bridge(), "DorvitecBridge")
    }

    fun setFullLayout(layout: ViewGroup?) {
        fullLayout = layout
    }

    fun setActivity(activity: Activity?) {
        this.activity = activity
    }

    /** Hands [json] to the page (nothing when there is none). */
    fun sendToJs(json: String?) {
        if (json == null) return
        evaluateJavascript("window.onNativeMessage && window.onNativeMessage(${JSONObject.quote(json)})", null)
    }

    private inner class Bridge {
        @JavascriptInterface
        fun callHandler(name: String, message: String?, callbackId: String?) {
            mainHandler.post {
                val handler = jsHandlers[name] ?: return@post
                handler.onWebCallNative(message, Callback { data ->
                    if (callbackId != null) {
                        val answer = "window.onNativeResult && window.onNativeResult(" +
                            JSONObject.quote(callbackId) + ", " + JSONObject.quote(data ?: "") + ")"
                        mainHandler.post { evaluateJavascript(answer, null) }
                    }
                })
            }
        }
    }
}
