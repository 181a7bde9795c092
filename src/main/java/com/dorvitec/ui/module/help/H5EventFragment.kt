/*
 * Shows a web page built from page settings and reacts to its load events and deep links. Setup
 * loads mainPage with a T-UA header holding encoded app, device, network and session values, and
 * shows the loading view. The first onPageStarted subscribes to session user info and hides
 * loading. onPageFinished reveals the toolbar and content unless onReceivedError has set
 * isPageError; that error path swaps in an error view whose retry reloads. An optional background
 * theme turns off back and overlay and picks the page and status bar colors, and onResume records
 * a screen view.
 */
package com.dorvitec.ui.module.help

import app.analytics.events.ScreenViewEvent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebView
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import app.notification.Callback
import codec.ParamsEncoder
import com.dorvitec.module.android.usertracker.IScreenInterrupt
import com.dorvitec.dorvitec.R
import com.dorvitec.ui.common.fragment.DorvitecWebViewExFragment
import com.dorvitec.ui.module.devices.DevicesH5SubFragment
import com.dorvitec.ui.module.recipe_details.RecipeDetailsFragment
import app.core.NetworkMonitor
import core.StatusBarStyle
import app.core2.DebugFlags
import app.util.LazyUtils
import app.logging.LogConfig
import app.logging.FileLog
import app.analytics.util.AppUtils
import app.debug.DebugLogger
import com.dorvitec.ui.view.DorvitecWebViewFragment
import app.mqtt2.SessionManager2
import app.support.CommonUtils
import app.support.TextViewHelper.Companion.sharedString as currentScreenName
import app.support.hide
import app.support.makeInvisible
import app.support.setOnClickAction
import app.support.show
import app.util.AndroidUtils
import java.util.HashMap
import java.util.Locale

open class H5EventFragment: DorvitecWebViewExFragment(), IScreenInterrupt{
    /**
     * Back handling and the overlay are on only when page settings give no background theme.
     */
    override fun isBackEnabled(): Boolean {
            return backgroundTheme == null
        }

    override fun isOverlayEnabled(): Boolean {
            return backgroundTheme == null
        }

    private val isArticleEvent: Boolean by LazyUtils.createLazy {
        pageSetting[Keys.article_id] != null
    }

    private val isEventSent: Boolean by LazyUtils.createLazy {
        false
    }

    /**
     * Falls back to -1 when article_id is missing or is not a Number, so a String "12" also gives
     * -1.
     */
    private val articleId: Number by LazyUtils.createLazy {
        pageSetting[Keys.article_id] as? Number ?: -1
    }

    private val backgroundTheme: String? by LazyUtils.createLazy { pageSetting[Keys.background] as String? }

    override fun hasWrapperLayout(): Boolean {
        return false
    }

    override fun hasLoadingView(): Boolean {
        return true
    }

    /**
     * Article pages set the shared screen name and log a ScreenViewEvent, then return so
     * trackScreen is not also called; other pages are tracked with mainPage as online_url.
     */
    override fun onResume() {
        super.onResume()
        if(!isEventSent){
            if (isArticleEvent){
                currentScreenName = "article_ep"
                val params = HashMap<String, Any>()
                params["screen_name"] = "article_ep"
                // toInt truncates, so a stored 12.0 becomes 12.
                params["article_id"] = articleId.toInt()
                CommonUtils.logEvent(ScreenViewEvent(params))
                return
            }
            CommonUtils.trackScreen(this.javaClass,true,"online_url" to mainPage)
        }

    }


    private var isPageLoadStarted = false
    /**
     * Set by onReceivedError and cleared by retry and by setup; while it is true, onPageFinished
     * leaves the content and toolbar hidden.
     */
    var isPageError = false

    /**
     * "-1" closes this activity, "-2" also closes device pages and every DorvitecWebViewFragment, and "4"
     * opens a recipe (id may be null). Any other host goes to AppUtils.
     */
    override fun handleDeeplink(deeplink: Uri, host: String?, call: Callback): Boolean {
        when (host) {
            "-1" -> {
                CommonUtils.finishActivity(this)
                return true
            }
            "-2" -> {
                AndroidUtils.finishActivities(DevicesH5SubFragment::class.java, H5EventFragment::class.java)
                AndroidUtils.finishActivitiesAssignable(DorvitecWebViewFragment::class.java)
                return true
            }
            "4" -> {
                val id = deeplink.getQueryParameter("id")
                RecipeDetailsFragment.openRecipeDetails(requireContext(), id, "push")
                return true
            }
        }
        return AppUtils.handleH5Action(this, host, deeplink, null)
    }


    override fun onReceivedError(view: WebView?, url: String?, error: WebResourceError?) {
        // errorCode and description read as null in the message when error is null.
        val message = "onWebViewPageError() errorCode = ${error?.errorCode} ;description = ${error?.description}; url = $url"
        if (DebugFlags.debug || DebugFlags.verbose) {
            DebugLogger.log("$message (${Thread.currentThread()})")
        }
        if (LogConfig.isEnabled()) {
            FileLog.instance.log("$message (${Thread.currentThread()})")
        }
        // Flagged before the content is hidden, so the onPageFinished that follows a failed load
        // does not show the page again.
        isPageError = true
        binding.root.makeInvisible()
        viewDelegate.toolBar?.makeInvisible()
        val desc = getString(R.string.load_failure)
        // Retry clears the flag first, so the reload's onPageFinished can reveal the page.
        val retry: Pair<String, ((View) -> Unit)?> = Pair(getString(R.string.retry), { _: View ->
            isPageError = false
            view?.reload()
        })
        val onErrorShown = { _: Any -> }
        val uiView = viewDelegate.uiView
        // Without a uiView the content is still hidden, but no error view or retry button appears.
        if (uiView != null) {
            uiView.loadingBinding.root.makeInvisible()
            uiView.errorBinding.root.show()
            uiView.errorBinding.tvContent.text = desc
            if (retry.second != null) {
                uiView.errorBinding.button.show()
            } else {
                uiView.errorBinding.button.hide()
            }
            uiView.errorBinding.button.text = retry.first
            uiView.errorBinding.button.setOnClickAction(null, retry.second)
            onErrorShown(uiView.errorBinding)
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        val message = "onWebViewPageFinished() url= $url"
        if (DebugFlags.debug || DebugFlags.verbose) {
            DebugLogger.log("$message (${Thread.currentThread()})")
        }
        if (LogConfig.isEnabled()) {
            FileLog.instance.log("$message (${Thread.currentThread()})")
        }
        if (!isPageError) {
            viewDelegate.toolBar?.show()
            binding.root.show()
            hideLoading()
        }

    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        // Only the first page start of this fragment does this; later navigations inside the
        // WebView skip both steps.
        if (!isPageLoadStarted) {
            isPageLoadStarted = true
            if (!userInfoObserved) {
                userInfoObserved = true
                // Tied to viewLifecycleOwner, so the observer is removed when the view is
                // destroyed; userInfoObserved stops a second subscription.
                SessionManager2.getUserInfoLiveData().observe(
                    viewLifecycleOwner, userInfoObserver.value as androidx.lifecycle.Observer<Any?>

                )
            }
            // Loading is hidden as soon as the first page starts, not when it finishes.
            hideLoading()
        }

    }

    override fun getBackgroundColor(): Int? =
        run {
            // "light" gives a white page with dark bar text and returns Color.WHITE; any other
            // theme gives black with white text; no theme returns null and changes nothing here.
            backgroundTheme?.let {
                val isLight = it == "light"
                if(isLight){
                    binding.root.setBackgroundColor(Color.WHITE)
                    AndroidUtils.applyEdgeToEdge(
                        requireActivity(),
                        StatusBarStyle.TEXT_DARK,
                        StatusBarStyle.TEXT_DARK
                    ) { insets: WindowInsetsCompat ->
                        if(insets.isVisible(WindowInsetsCompat.Type.captionBar())){
                            // When a caption bar is visible, its bottom inset is added on top of
                            // the current bottom padding, e.g. 16 + 40 = 56 px.
                            binding.root.updatePadding(bottom = binding.root.paddingBottom + insets.getInsets(WindowInsetsCompat.Type.captionBar()).bottom)
                        }
                    }
                    return Color.WHITE
                }
                else {
                    binding.root.setBackgroundColor(Color.BLACK)
                    AndroidUtils.applyEdgeToEdge(
                        requireActivity(),
                        StatusBarStyle.TEXT_WHITE,
                        StatusBarStyle.TEXT_WHITE
                    ) { insets: WindowInsetsCompat ->
                        if(insets.isVisible(WindowInsetsCompat.Type.captionBar())){
                            binding.root.updatePadding(bottom = binding.root.paddingBottom + insets.getInsets(WindowInsetsCompat.Type.captionBar()).bottom)
                        }
                    }

                    return Color.BLACK
                }
            }
            return null
        }


    override fun onSaveState(savedInstanceState: Bundle?) {
        super.onSaveState(savedInstanceState)

        val main = mainPage
        if (!main.isNullOrBlank()) {
            // Any type outside 2 to 4, including an unknown one, is reported as none.
            val network = when(NetworkMonitor.networkType){
                2 -> "wifi"
                3 -> "cellular"
                4 -> "other"
                else -> "none"

            }
            // A missing session token is sent as "none"; the whole map is encoded into one T-UA
            // header attached to this loadUrl call.
            val params = mapOf(
                "BundleID" to "com.example.app",
                "BuildVersion" to "1.7.8",
                "DeviceModel" to Build.BRAND,
                "Language" to Locale.getDefault().language,
                "VersionCode" to "1708",
                "NetType" to  network,
                "SID" to (SessionManager2.getToken() ?: "none"),
            )

            binding.webView.loadUrl(
                main, mapOf("T-UA" to ParamsEncoder.encode(params))
            )
        }
        // Reset at each setup; loading appears only when a page was actually requested, so a blank
        // mainPage leaves no spinner.
        isPageError = false
        if (!main.isNullOrBlank()) {
            showLoading()
        }
        }


}
