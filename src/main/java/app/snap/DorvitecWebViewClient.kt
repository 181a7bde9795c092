/*
 * Relays load callbacks to the fragment and decides when the page is ready. The failure flag is
 * cleared when a load starts, set by main-frame errors and read when the load finishes, so
 * onPageReady follows onPageFinished only for an error-free load of this client's own view.
 */
package app.snap

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.dorvitec.ui.view.DorvitecWebView
import com.dorvitec.ui.view.DorvitecWebViewFragment

/**
 * Tells [fragment] how the page of [webView] loads: started, finished, failed, and ready once a
 * main-frame load finished without an error.
 */
class DorvitecWebViewClient(
    private val fragment: DorvitecWebViewFragment,
    private val webView: DorvitecWebView,
) : WebViewClient() {

    private var failed = false

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        failed = false
        fragment.onPageStarted(view, url, favicon)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        fragment.onPageFinished(view, url)
        if (!failed && view === webView) {
            fragment.onPageReady()
        }
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        // A null request also counts as main frame (null != false), while subresource errors leave
        // the flag alone.
        if (request?.isForMainFrame != false) {
            failed = true
            fragment.onReceivedError(view, request?.url?.toString(), error)
        }
    }
}
