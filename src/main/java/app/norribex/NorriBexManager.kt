/*
 * Shows, hides and removes one global banner toast attached to an activity's decor view and found
 * again by the tag "tag_global_toast". The shared instance keeps the current content, device type
 * and alert time, which ToastLifecycleCallbacks read to rebuild the toast in each started activity
 * and remove it when one stops. hideToast clears that state and slides the view out, while
 * removeToast drops the view at once and clears state only on request. The layout is picked by
 * AppContext.isDebugVersion, but views are read through theme.kind, so the binding casts hold only
 * while kind is 9 exactly when the dark binding was inflated.
 */
package app.norribex

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.analytics.events.ParamEvent
import app.core2.AppContext
import app.dispatch.SwitchRunnable
import ui.FragmentUtils
import blur.LocaleMap
import app.media.MediaCodecFactory
import app.settings.FactoryLambda
import app.support.dispatchEvent
import app.support.dpToPxFloat
import app.support.setOnClickAction
import app.ui.listeners.LambdaDispatcher
import com.airbnb.lottie.LottieAnimationView
import com.dorvitec.module.base.databinding.DailogToastPopupGlobalBinding
import com.dorvitec.module.base.databinding.DailogToastPopupGlobalDarkBinding

class NorriBexManager {
    /**
     * A non-null value means the toast should be shown again in the next started activity.
     */
    var content: ToastContent? = null
    var deviceType: String? = null
    /**
     * Reported as 0 when null.
     */
    var alertTime: Long? = null
    /**
     * Reset to 0 by both hideToast and removeToast.
     */
    var showCount = 0
    val theme = if (AppContext.isDebugVersion) MediaCodecFactory(9) else MediaCodecFactory(10)

    /**
     * trackEvent true starts the view invisible and runs ToastEnterRunnable after layout, while
     * false places the view at bannerOffset at once and pauses its icon animation.
     */
    fun showToast(activity: Activity, trackEvent: Boolean, toastContent: ToastContent) {
        val decorView = activity.window.decorView
        // Without a ViewGroup decor view there is nothing to attach to, so nothing is shown.
        if (decorView !is ViewGroup) {
            return
        }
        val inflater = LayoutInflater.from(activity)
        val binding = if (AppContext.isDebugVersion) {
            // Inflating with attachToParent true adds the toast root straight onto the decor view.
            DailogToastPopupGlobalDarkBinding.inflate(inflater, decorView, true)
        } else {
            DailogToastPopupGlobalBinding.inflate(inflater, decorView, true)
        }
        if (AppContext.isDebugVersion) {
            LocaleMap.applyBlur(binding.root, decorView)
        }
        val view: View = binding.root
        view.setOnClickListener(NotificationListState())
        // This tag is how hideToast, removeToast and ToastLifecycleCallbacks find the view again.
        view.tag = "tag_global_toast"
        if (trackEvent) {
            view.visibility = View.INVISIBLE
            view.post(ToastEnterRunnable(view, this))
        } else {
            // bannerOffset is 48dp in pixels, for example 144 px at density 3.
            view.translationY = bannerOffset
        }
        if (!trackEvent) {
            when (theme.kind) {
                (9) -> (binding as DailogToastPopupGlobalDarkBinding).icon as? LottieAnimationView
                else -> (binding as DailogToastPopupGlobalBinding).icon as? LottieAnimationView
            }?.apply {
                pauseAnimation()
            }
        }
        when (theme.kind) {
            (9) -> (binding as DailogToastPopupGlobalDarkBinding).text
            else -> (binding as DailogToastPopupGlobalBinding).text
        }.text = toastContent.title
        when (theme.kind) {
            (9) -> (binding as DailogToastPopupGlobalDarkBinding).desc
            else -> (binding as DailogToastPopupGlobalBinding).desc
        }.text = toastContent.desc
        when (theme.kind) {
            (9) -> (binding as DailogToastPopupGlobalDarkBinding).closeBtn
            else -> (binding as DailogToastPopupGlobalBinding).closeBtn
        }.setOnClickAction(null, LambdaDispatcher(this, 24))
    }

    /**
     * Off the main thread, nothing changes here, and the work is deferred through
     * FragmentUtils.postDelayed so the view is touched on the main thread.
     */
    @Synchronized
    fun hideToast(activity: Activity) {
        if (!FragmentUtils.isMainThread()) {
            FragmentUtils.postDelayed(0, SwitchRunnable(13, this, activity))
        } else {
            content = null
            deviceType = null
            alertTime = null
            (activity.window.decorView as? ViewGroup)?.run {
                findViewWithTag<ViewGroup?>("tag_global_toast")?.apply {
                    // The click listener is cleared first, so taps during the slide do nothing.
                    setOnClickListener(null)
                    // The view slides up by its own height over 200 ms, and the end action
                    // receives both the decor view and the toast view.
                    animate().translationY(-this.height.toFloat()).setDuration(200)
                        .withEndAction(SwitchRunnable(14, this@run, this)).start()
                }
            }
            // This is reset at once, before the animation ends.
            showCount = 0
        }
    }

    @Synchronized
    fun removeToast(activity: Activity, clearContent: Boolean) {
        if (clearContent) {
            deviceType = null
            alertTime = null
            content = null
        }
        val decorView = activity.window.decorView
        activity.window.decorView.findViewWithTag<View?>("tag_global_toast")?.run {
            (decorView as? ViewGroup)?.removeView(this)
        }
        showCount = 0
    }

    fun reportAlertToast() {
        // The device type is read only while content is set, and otherwise it is null and nothing
        // is reported.
        val deviceType = if (instance.content != null) instance.deviceType else null
        // The title wins unless it is empty, so an empty title with desc "Low battery" reports
        // "Low battery".
        val value = if (content?.title?.isNotEmpty() == true) content?.title else content?.desc
        // Only device types starting with "WT" and ending with "-alert" are reported, with method
        // "auto".
        if (deviceType?.startsWith("WT") == true && deviceType.endsWith("-alert") && value != null) {
            reportToastDisappear(deviceType, value, alertTime ?: 0, "auto")
        }
    }

    companion object {
        /**
         * This is computed once, when the companion is first initialized.
         */
        val bannerOffset: Float = dpToPxFloat(48f)
        val instance: NorriBexManager = NorriBexManager()
        var tracker: FactoryLambda? = null
        /**
         * Sends an alertsToast_disappear event whose four parameters are passed as given,
         * including null values.
         */
        fun reportToastDisappear(alertType: String?, alertValue: String?, alertTime: Long, method: String?) {
            dispatchEvent(ParamEvent("alertsToast_disappear", hashMapOf("alert_type" to alertType, "alert_value" to alertValue, "alert_time" to alertTime, "method" to method)))
        }
    }
}
