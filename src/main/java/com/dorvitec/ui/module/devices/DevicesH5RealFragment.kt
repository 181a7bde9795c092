/*
 * Hosts a web page that controls devices and answers the page's native calls. A webHttp request is
 * launched on H5Loader's coroutine scope through jsBridge. For commandSend, the fragment builds a
 * command and posts it to the device when the device can send; otherwise it passes the command to
 * the bridge. Deeplinks from the page close pages, open recipe details, trim the stack of open
 * pages or open sub pages. Each instance created with isNeedHideToolbar false joins
 * HomeFragment2.screenListeners in onCreate and leaves in onDestroy, and clearFragmentsTo walks
 * that list from its end.
 */
package com.dorvitec.ui.module.devices

import android.net.Uri
import android.os.Bundle
import app.selsaria.SelsariaDeviceManager
import app.bt.cmd.CmdBuilder
import app.bt.cmd.CmdValidator
import app.codec.toCmdBytes
import com.dorvitec.ui.common.fragment.DorvitecWebViewExFragment
import com.dorvitec.ui.module.bt_direct.SelsariaDevice.BtCmdWrap
import com.dorvitec.ui.module.devices.DevicesH5FragmentDelegateH5.Result
import com.dorvitec.ui.module.recipe_details.RecipeDetailsFragment
import app.util.AndroidUtils
import app.core2.DebugFlags
import app.h5.DeviceUnbinder
import h5bridge.DevicesH5RealFragmentCallback
import app.h5.DevicesH5Bridge
import app.h5.H5LifecycleObserver
import app.h5.H5Loader
import app.h5.H5ResultCallback
import app.h5.H5ResultUtil.createResultFromResource
import app.h5.HomeFragment2
import app.ui.listeners.LambdaDispatcher
import h5bridge.SubPageOpener
import app.notification.Callback
import kotlinx.coroutines.launch
import app.core.LogLevel
import logging.log
import org.json.JSONObject
import log.Logger2
import util.getParentDialog
import app.analytics.util.AppUtils
import java.net.URLDecoder
import kotlin.math.roundToInt

open class DevicesH5RealFragment(val isNeedHideToolbar: Boolean = false) : DorvitecWebViewExFragment(), com.dorvitec.module.android.usertracker.IScreenInterrupt {
    /**
     * Called for a deeplink with broadcast "-2". It asks AndroidUtils to finish the activities for
     * DevicesH5SubFragment first, then the ones assignable to DorvitecWebViewExFragment.
     */
    open fun closeFragments(){

        // 全部关闭
        AndroidUtils.finishActivities(DevicesH5SubFragment::class.java)
        // 全部关闭
        AndroidUtils.finishActivitiesAssignable(DorvitecWebViewExFragment::class.java)
    }

    override fun isNormalPage() = false

    val state = DeviceUnbinder()
    /**
     * Both native actions share this bridge. It runs webHttp requests, and commandSend hands
     * commands to it when the device is missing, cannot send, or a non-probe send fails.
     */
    val jsBridge = DevicesH5Bridge(this)

    /**
     * Returns true for webHttp and commandSend once they are handled, even when nothing is sent.
     * Any other action goes to the superclass.
     */
    override fun handleNativeCall(action: String, params: JSONObject, call: Callback): Boolean{
        when (action) {
            "webHttp" -> {
                val path = if(params.has("path")) params.getString("path") else null
                // reqParams is optional and becomes an empty string when absent, while path stays
                // null.
                val reqParams = if(params.has("reqParams")) params.getString("reqParams") else ""// 非必须
                // x-h5Ctrl非必需，读取失败时按null处理
                val mainPage:String?= run {
                    try {
                        if (params.has("header")) {
                            val h= JSONObject(params.getString("header"))
                            if(h.has("x-h5Ctrl")){
                                h.getString("x-h5Ctrl")
                            }else{
                                null
                            }
                        }else{
                            null
                        }
                    } catch (e: Throwable) {
                        if (DebugFlags.isSupported || DebugFlags.isDebug) {
                            e.printStackTrace()
                        }
                        null
                    }
                }
                // When there is no path, no request is launched, but the action still returns
                // true.
                if (path!=null) {
                    Logger2.d("webHttp path= $path", "DevicesH5")
                    // The request runs in H5Loader's scope, not in a scope owned by this fragment,
                    // and the callback is passed on to the bridge.
                    H5Loader.scope.value.launch {
                        jsBridge.webHttp(path, reqParams, mainPage, call)
                    }
                }
                return true
            }
            "commandSend" -> {
                val cmdType = if(params.has("cmdType")) params.getString("cmdType") else null
                val cmdId = if(params.has("cmdId")) params.getString("cmdId") else null
                val deviceId = if(params.has("deviceId")) params.getString("deviceId") else null

                val deviceType = if(params.has("deviceType")) params.getString("deviceType") else null
                val cmdData= if(params.has("cmdData")) params.getString("cmdData") else null
                Logger2.d("sendCommand cmdDataJson = $cmdData start--", "DevicesH5")
                // cmdData is the only optional field. If any of the other four is missing, the
                // page gets ERROR_CODE_INVALID_PARAMS with the cmdId, or with an empty string when
                // cmdId itself is absent.
                if (cmdId == null || cmdType == null || deviceId == null || deviceType==null) {
                    call.onResult(
                        createResultFromResource(
                            Result.ERROR_CODE_INVALID_PARAMS, cmdId ?: ""
                        )
                    )
                    return true
                }
                // The JSON is built from all five values; cmdData may still be null at this point.
                val cmdString = CmdBuilder.createCmdData(deviceId, deviceType, cmdId, cmdType, cmdData).json
                val device = SelsariaDeviceManager.findDeviceById(deviceId)
                // A device that is not found, or one that is not send-enabled when checked with
                // makeSure = true, falls back to jsBridge.sendCommand. That call gets the raw
                // params, not the built JSON.
                if (device?.isSendEnabled(makeSure = true) != true) {
                    jsBridge.sendCommand(call,cmdId,cmdType,deviceId,params)
                    return true
                }
                // The three probe types differ from the others only after a failed post. They
                // answer with ERROR_CODE_SEND_FAIL and use DevicesH5RealFragmentCallback, while
                // the other types fall back to the bridge and use H5ResultCallback.
                when (cmdType) {
                    "BT:Probe:Request",
                    "BT:Probe:Pair",
                    "BT:Probe:Unpair" -> {
                        // If toCmdBytes returns null, the case is handled like a failed post.
                        val customData = cmdString.toCmdBytes()
                        if (customData == null || !device.postCustomMsg(
                                BtCmdWrap(
                                    cmdId,
                                    cmdString,
                                    data = customData,
                                    needReceive = CmdValidator.isSupportedCmd(cmdType)
                                ),
                                false,
                                DevicesH5RealFragmentCallback(call,cmdId,jsBridge))) {
                            log(LogLevel.ERROR, "蓝牙发送失败,正常情况可忽略，不会执行")
                            call.onResult(
                                createResultFromResource(
                                    Result.ERROR_CODE_SEND_FAIL, cmdId
                                )
                            )
                            return true
                        }


                    }
                    else -> {
                        val customData = cmdString.toCmdBytes()
                        if (customData == null || !device.postCustomMsg(
                                BtCmdWrap(
                                    cmdId,
                                    cmdString,
                                    data = customData,
                                    needReceive = CmdValidator.isSupportedCmd(cmdType)
                                ),
                                false,
                                H5ResultCallback(jsBridge,call,cmdId,cmdType,deviceId,params)
                            )
                        ) {
                            log(LogLevel.ERROR, "sendCommandBtAndHttp: 蓝牙发送失败, 正常情况可忽略，不会执行")
                            // A failed post for a non-probe type is handed to the bridge here
                            // instead of being reported as an error.
                            jsBridge.sendCommand(call,cmdId,cmdType,deviceId,params)
                            return true
                        }
                    }
                }
                // After a successful post, the method returns without answering call. The reply is
                // left to the callback given to postCustomMsg.
                return true
            }
        }
        return super.handleNativeCall(action, params, call)
    }

    /**
     * Broadcast "-2" closes pages, and "4" opens recipe details for the id query parameter. Any
     * other value goes to AppUtils.handleH5Action, and its result is returned.
     */
    final override fun handleDeeplink(deeplink :Uri,broadcast: String?, call: Callback):Boolean {
        if (broadcast=="-2") {
            closeFragments()
        }else if (broadcast=="4") {
            val id = deeplink.getQueryParameter("id")
            RecipeDetailsFragment.openRecipeDetails(requireContext(), id, "cookpage")
            // For "4" the method returns true whether or not a parent dialog was found and
            // dismissed.
            getParentDialog(this)?.let {
                it.dismiss()
                return true
            }
        }
        else {
            if (AppUtils.handleH5Action(this,broadcast, deeplink,null)) {
                return true
            }
            return false
        }
        return true
    }

    final override fun onDeeplink(deeplink :Uri, broadcast: String?, parametersJson: String?, call: Callback) {
        // Only broadcast "1" is acted on. clearTo takes precedence over dismiss, and a sub page
        // opens only when parametersJson is present.
        if (broadcast=="1") {
            val model = deeplink.getQueryParameter("model")
            // height is parsed as a decimal and rounded, so "120.6" gives 121. A missing or
            // unparsable value gives null.
            val subHeight = deeplink.getQueryParameter("height")?.toDoubleOrNull()?.roundToInt()
            val dismiss = deeplink.getQueryParameter("dismiss")
            val clearTo = deeplink.getQueryParameter("clearTo")
            // toBoolean gives true only for "true" in any letter case, so any other text gives
            // false. A missing parameter gives null.
            val isNavBarTranslate:Boolean? = deeplink.getQueryParameter("isNavBarTranslate")?.toBoolean()
            Logger2.d("clearTo $clearTo", group = "dorvitec_h5")
            if (!clearTo.isNullOrEmpty()) {
                clearFragmentsTo(clearTo)
            }else if (!dismiss.isNullOrEmpty()) {
                onDismissedType(dismiss)
            }
            if (parametersJson != null) {
                AppUtils.jumpWithFilter(parametersJson, 500L,
                    SubPageOpener(model, this, parametersJson, isNavBarTranslate, subHeight))
            }
        }
    }

    /**
     * clearFragmentsTo matches against this URL. The default is the URL H5Loader last loaded,
     * while sub fragments return their own main page.
     */
    open fun getOfflineUrl(): String? = H5Loader.loadedUrl

    /** A page asked to be dismissed as [dismissType]; the devices home page stays (sub pages close). */
    open fun onDismissedType(dismissType: String) {
    }

    companion object {
        /**
         * Dismisses pages from the newest down and stops at the first page whose offline URL
         * contains clearTo, either raw or decoded. Index 0 is never dismissed. Example: with four
         * listeners and a match at index 1, onDismissed("") runs for indices 3 and 2, and the loop
         * stops at 1.
         */
        @JvmStatic
        fun clearFragmentsTo(clearTo:String){
            // URLDecoder.decode throws IllegalArgumentException for a malformed percent escape,
            // and that happens before any page is dismissed.
            val mayEncodedParam = URLDecoder.decode(clearTo, "UTF-8")
            val size=HomeFragment2.screenListeners.size
            Logger2.d("clear To $clearTo , all current size $size", group = "dorvitec_h5")
            for(i in size-1 downTo 1){// 倒序关闭，第一个不需要关闭
                // Every listener from index 1 upward must be a DevicesH5RealFragment, or this cast
                // throws.
                val fragment = HomeFragment2.screenListeners[i] as DevicesH5RealFragment
                // A page whose offline URL is null never matches, so it is dismissed.
                if(fragment.getOfflineUrl()?.let{ it.contains(clearTo) || it.contains(mayEncodedParam)}==true){
                    break
                }
                fragment.onDismissed("")
            }
        }
    }

    final override fun isLocalH5Enabled() = false

    /**
     * Each new baseUrl value loads the home page under it while this fragment's lifecycle allows
     * observation.
     */
    open fun observeLiveData(): Unit = H5Loader.baseUrl.observe(this) {
        LambdaDispatcher(this, 19)(it)
    }

    /**
     * Only instances with isNeedHideToolbar false join screenListeners, so clearFragmentsTo never
     * reaches the others.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if(!isNeedHideToolbar){
            HomeFragment2.screenListeners.add(this)
            Logger2.d("add a new fragment: "+getOfflineUrl()+" size:"+HomeFragment2.screenListeners.size, group = "dorvitec_h5")
        }
    }

    final override fun onDestroy() {
        super.onDestroy()
        // This checks the same flag as onCreate, so each instance that was added is removed here.
        if(!isNeedHideToolbar) {
            HomeFragment2.screenListeners.remove(this)
            Logger2.d("remove a new fragment: "+getOfflineUrl()+" size:"+HomeFragment2.screenListeners.size, group = "dorvitec_h5")
        }
    }

    /**
     * Besides calling the superclass, this enables DOM storage on the WebView, starts loading
     * through observeLiveData and attaches a lifecycle observer.
     */
    final override fun onSaveState(savedInstanceState: Bundle?) {
        super.onSaveState(savedInstanceState)
        bindingImpl.binding.webView.settings.apply {
            domStorageEnabled = true
        }
        observeLiveData()
        H5LifecycleObserver(this).let{
            // The attached flag is set before addObserver, so an observer that is already marked
            // attached is not added again.
            if (!it.attached) {
                it.attached = true
                lifecycle.addObserver(it)
            }
        }
    }


}
