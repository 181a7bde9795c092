/*
 * Hosts a WebView from the view binding and wires it to native code for subclasses to build on.
 * onSaveState sets it up: transparency, full-screen layout, activity, user agent, text zoom, this
 * fragment as a listener, the "webCallNative" bridge and a DorvitecWebViewClient. Page events,
 * dismiss requests, deeplinks and native calls then reach the open hooks. sendEventToH5 pushes
 * JSON to the page on the main thread. onDestroyView undoes the setup before the binding is
 * released.
 */
package com.dorvitec.ui.view

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.util.Log
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebView
import app.pairing.selsaria.FragmentBackPressCallback
import androidx.activity.OnBackPressedCallback
import com.dorvitec.module.base.library.BaseBindingFragment
import com.dorvitec.dorvitec.databinding.FragmentDorvitecWebViewBinding
import app.core2.AppContext
import app.core2.DebugFlags
import app.notification.Callback
import ui.FragmentUtils
import org.json.JSONException
import org.json.JSONObject
import app.logging.BackgroundTask
import threading.UiExecutor
import app.util.LazyUtils
import app.snap.DorvitecWebViewClient
import app.snap.WebCallBridge
import app.snap.WebViewCallback

abstract class DorvitecWebViewFragment :
    BaseBindingFragment<FragmentDorvitecWebViewBinding>(), WebViewCallback {

    /* ---- 延迟 id ---- */
    private val viewId: Lazy<Int> = LazyUtils.createLazy { hashCode() }

    /* ================= 生命周期 ================= */

    override fun onSaveState(bundle: Bundle?) {
        // A color value of 0 is fully transparent, so the host UI shows through.
        if (AppContext.isUiTransparent) mvvmBinding.requireBinding().webView.setBackgroundColor(0)
        mvvmBinding.requireBinding().webView.setFullLayout(mvvmBinding.requireBinding().container)
        mvvmBinding.requireBinding().webView.setActivity(activity)
        // The page receives the user agent from embedUserAgent, so "X" becomes "X embed=true"
        // unless a subclass overrides it.
        mvvmBinding.requireBinding().webView.settings.userAgentString =
            embedUserAgent(mvvmBinding.requireBinding().webView.settings.userAgentString)
        // Fixes text scaling at 100 percent.
        mvvmBinding.requireBinding().webView.settings.textZoom = 100
        // The contains check keeps this fragment from being registered twice if setup runs again.
        mvvmBinding.requireBinding().webView.listeners.also { ls -> if (!ls.contains(this)) ls.add(this) }
        mvvmBinding.requireBinding().webView.jsHandlers["webCallNative"] =
            WebCallBridge(mvvmBinding.requireBinding().webView)
        mvvmBinding.requireBinding().webView.webViewClient =
            DorvitecWebViewClient(this, mvvmBinding.requireBinding().webView)
    }

    final override fun createBackCallback(): OnBackPressedCallback = FragmentBackPressCallback(this, 5)

    override fun onPause() {
        super.onPause()
        mvvmBinding.requireBinding().webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        mvvmBinding.requireBinding().webView.onResume()
    }

    /**
     * Logs the payload in debug builds, then delivers it through sendToJs, posting to the UI
     * thread when called from another thread.
     */
    fun sendEventToH5(json: String?, fromCache: Boolean) {
        if (DebugFlags.isDebug) {
            Log.d("dorvitec_h5", "sendEventToH5 ${viewId.value} [是否是缓存 = $fromCache] 发送消息")
        }
        // 按 1000 字符分段打印
        if (DebugFlags.isDebug && json != null) {
            val length = json.length
            // Logs in 1000-character slices. For length 2500, the loop logs 0–1000 and 1000–2000,
            // stops at end 3000, and the tail logs 2000–2500. Length 1000 or less logs everything
            // once.
            var end = 1000
            while (end < length) {
                Log.d("dorvitec_h5", json.substring(end - 1000, end))
                end += 1000
            }
            Log.d("dorvitec_h5", json.substring(end - 1000))
        }
        // 非主线程时切到主线程发送
        if (Thread.currentThread() == Looper.getMainLooper().thread) {
            mvvmBinding.requireBinding().webView.sendToJs(json)
        } else {
            // By the time the posted task runs, the view may be gone, so the null check skips the
            // send instead of calling requireBinding.
            UiExecutor.postDelayed(0L) { if (view != null) mvvmBinding.requireBinding().webView.sendToJs(json) }
        }
    }

    /* ================= 钩子, 留给子类 ================= */

    open fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {}
    open fun onPageFinished(view: WebView?, url: String?) {}
    open fun onPageReady() {}
    open fun onReceivedError(view: WebView?, request: String?, error: WebResourceError?) {}

    /** h5 -> android的js调用 只传发生dismiss */
    open fun handleDismiss(dismiss: String) {
        // "alert" posts a task to the main handler. Any other value steps back in web history, or
        // finishes the activity when there is none.
        if (dismiss == "alert") {
            AppContext.mainHandler().post(BackgroundTask(4))
        } else {
            if (mvvmBinding.requireBinding().webView.canGoBack()) {
                mvvmBinding.requireBinding().webView.goBack()
            } else {
                FragmentUtils.finishActivity(this)
            }
        }
    }

    /** 分发 deeplink */
    abstract fun handleDeeplink(deepLink: Uri, data: String?, callback: Callback): Boolean

    /** h5 -> android 通用 */
    @Throws(JSONException::class)
    open fun handleNativeCall(action: String, params: JSONObject, call: Callback): Boolean = false

    open fun onDeeplink(deeplink: Uri, data: String?, type: String?, call: Callback) {}

    open fun embedUserAgent(originalUA: String): String = "$originalUA embed=true"

    override fun onDestroyView() {
        // The listener, bridge host and page are shut down before destroy. Activity and layout
        // references are cleared afterward. All of this runs before super, while the binding still
        // exists.
        mvvmBinding.requireBinding().webView.listeners.remove(this)
        (mvvmBinding.requireBinding().webView.parent as? ViewGroup)?.removeView(mvvmBinding.requireBinding().webView)
        mvvmBinding.requireBinding().webView.stopLoading()
        mvvmBinding.requireBinding().webView.settings.javaScriptEnabled = false
        mvvmBinding.requireBinding().webView.removeAllViews()
        mvvmBinding.requireBinding().webView.destroy()
        mvvmBinding.requireBinding().webView.setActivity(null)
        mvvmBinding.requireBinding().webView.setFullLayout(null)
        super.onDestroyView()
    }
}
