/*
 * Sub pages of the devices web UI, shown either as full pages or as alert and floatAlert pages
 * inside a DorvitecBottomSheetFragment parent. A dismiss first steps back through the WebView
 * history. It then closes the sheet or the activity, depending on the page type. Each page loads
 * its own main page URL once and reports it for screen tracking when resumed.
 */
package com.dorvitec.ui.module.devices

import android.util.Log
import com.dorvitec.module.android.usertracker.IScreenInterrupt
import config.mainHandler
import ui.dialog2.DorvitecBottomSheetFragment
import app.support.CommonUtils

open class DevicesH5SubFragment : DevicesH5RealFragment(false), IScreenInterrupt{
    /**
     * Example: with no history, onDismissed("alert") on a normal page posts dismissAlert to the
     * main handler, while on an alert page the parent sheet is dismissed directly.
     */
    override fun onDismissed(dismiss: String) {

        if (bindingImpl.binding.webView.canGoBack()) {
            bindingImpl.binding.webView.goBack()
        } else {

            if(pageType == "alert" || pageType == "floatAlert" ){
                (parentFragment as? DorvitecBottomSheetFragment)?.dismiss()
            }else if (dismiss=="alert") {
                mainHandler().post { DorvitecBottomSheetFragment.dismissAlert() }
            }else {
                CommonUtils.finishActivity(this)
            }
        }
    }

    final override fun onDismissedType(dismissType: String) {
        // A type that matches this alert page closes its sheet. Any other non-empty type,
        // including "alert" on a normal page, finishes the activity, and an empty type does
        // nothing.
        if ((dismissType=="alert" || dismissType=="floatAlert") && pageType == dismissType) {
            (parentFragment as? DorvitecBottomSheetFragment)?.dismiss()
        } else if (dismissType.isNotEmpty()) {
            CommonUtils.finishActivity(this)
        }
    }

    final override fun isNormalPage() = pageType != "alert" && pageType != "floatAlert"

    /**
     * The value must be a String or null. It is also what clearFragmentsTo matches against.
     */
    final override fun getOfflineUrl(): String? = mainPageLazy.value as String?
    final override fun closeFragments() {
        if(pageType == "alert" || pageType == "floatAlert" ){
            (parentFragment as? DorvitecBottomSheetFragment)?.dismiss()
        }
        super.closeFragments()
    }

    final override fun observeLiveData() {
        try{
            // The URL is loaded once instead of observing H5Loader.baseUrl, and any exception is
            // logged.
            bindingImpl.binding.webView.loadUrl(mainPageLazy.value as String)
        }catch (e: Exception){
            Log.e("DevicesH5SubFragment", "Failed to load main page", e)
        }
    }

    final override fun onResume() {
        super.onResume()
        // Alert pages set shouldInterruptParent on their WebView every time they resume.
        if (pageType == "alert" || pageType == "floatAlert") {
            bindingImpl.binding.webView.shouldInterruptParent = true
        }
        getOfflineUrl()?.let {
            CommonUtils.trackScreen(javaClass, true, "offline_url" to it)
        }
    }
}
