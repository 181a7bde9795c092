/*
 * Hands each JSON message from the web page to every fragment in webView.callbacks. A message with
 * an action key goes to handleNativeCall together with its params object. A message with a
 * deeplink key is parsed as a URI and goes to onDeeplink when its authority is mqtt, and to
 * handleDeeplink otherwise. A null message is ignored.
 */
package app.snap

import android.net.Uri
import app.core2.DebugFlags
import app.debug.DebugLogger
import app.logging.LogConfig
import app.notification.Callback
import app.notification.WebCallListener
import com.dorvitec.ui.view.DorvitecWebView
import com.dorvitec.ui.view.DorvitecWebViewFragment
import org.json.JSONObject
import app.text.TextJoiner

/**
 * Receives messages (text) from the WebView page (H5) encoded using json
 */
internal class WebCallBridge(private val webView: DorvitecWebView) : WebCallListener {

    override fun onWebCallNative(message: String?, callback: Callback?) {
        // Every listener gets the same message. The cast and the callback check sit outside the
        // try, so each listener must be a DorvitecWebViewFragment and callback must be non-null.
        webView.callbacks.forEach { listener ->
            val call = callback!!
            val fragment = listener as DorvitecWebViewFragment
            message?.let { msg ->
                val logMessage = "接受到h5消息（webCallNative）：" + msg
                if (DebugFlags.isDebug || DebugFlags.isLogEnabled) {
                    DebugLogger.log(logMessage + " (" + Thread.currentThread() + ")")
                }
                if (LogConfig.isEnabled()) {
                    TextJoiner.join(logMessage, " (", Thread.currentThread(), ")")
                }
                try {
                    val json = JSONObject(msg)
                    // action takes precedence, so a message with both keys is treated as a native
                    // call and one with neither key is dropped.
                    if (json.has("action")) {
                        val action = json.getString("action")
                        // Missing or non-object params become an empty JSONObject, so the handler
                        // always receives an object.
                        val params = json.optJSONObject("params") ?: JSONObject()
                        fragment.handleNativeCall(action, params, call)
                    } else if (json.has("deeplink")) {
                        val deeplink = json.getString("deeplink")
                        val uri = Uri.parse(deeplink)
                        val scheme = uri.authority
                        val type = uri.getQueryParameter("type")
                        val url = uri.getQueryParameter("url")
                        if ("mqtt" == scheme) {
                            fragment.onDeeplink(uri, type, url, call)
                        } else {
                            fragment.handleDeeplink(uri, type, call)
                        }
                    }
                } catch (e: Throwable) {
                    if (DebugFlags.isDebug || DebugFlags.isLogEnabled) e.printStackTrace()
                }
            }
        }
    }
}
