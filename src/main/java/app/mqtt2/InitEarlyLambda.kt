/*
 * Runs early startup work: it refreshes the cached app list and device models, then starts a child
 * coroutine for the online dictionary, model and H5 loading, and finally restores the cached
 * login, user and device list into the session managers. The first two steps and each step in the
 * child catch their own failures and print them only in debug or log mode, so one failing step
 * does not stop the next. The login restore is not wrapped, so its failures propagate to the
 * caller. InitEarlyLambda exposes the function as a suspend function value over a CoroutineScope.
 */
package app.mqtt2

import com.dorvitec.api.bean.ApiDictBean

import android.util.Log
import api.AppApi
import app.core2.DebugFlags
import app.core2.AppContext
import app.device.DeviceModelRegistry
import com.dorvitec.api.bean.mqtt.MqttDeviceInfoBean
import ui.FragmentUtils
import app.h5.H5Loader
import log.Logger2
import com.google.gson.reflect.TypeToken
import com.dorvitec.module.android.utils.KotleOkHttpCacheTable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun CoroutineScope.initEarly(
    appListRefreshed: Boolean,
    apps: List<String>,
    refreshUserInfo: Boolean
) {
    val TAG = "dorvitec_app"
    Log.d(TAG, "initEarly DeviceImagesConst updateDeviceModelList cache")
    try {
        // A failure here does not stop the model fetch below.
        SessionManager2.updateAppDistCache(appListRefreshed, apps)
    } catch (e: Throwable) {
        if (DebugFlags.isDebug || DebugFlags.isLogEnabled) {
            e.printStackTrace()
        }
    }
    
    try {
        DeviceModelRegistry.fetchModels()
    } catch (e: Throwable) {
        if (DebugFlags.isDebug || DebugFlags.isLogEnabled) e.printStackTrace()
    }
    
    // This is a child of the receiver scope, and initEarly goes on to the login restore without
    // waiting for it. dict is still null when initAppDict fails, and it is then passed to H5Loader
    // as null.
    launch {
        Log.d(TAG, "initEarly DeviceImagesConst updateDeviceModelList online")
        var dict: List<ApiDictBean>? = null
        try {
            // Only the List part of this cast is checked at runtime. A non-list result throws
            // inside the try and leaves dict null.
            @Suppress("UNCHECKED_CAST")
            dict = SessionManager2.initAppDict() as List<ApiDictBean>?
        } catch (e: Throwable) {
            if (DebugFlags.isDebug || DebugFlags.isLogEnabled) e.printStackTrace()
        }
        try {
            DeviceModelRegistry.fetchModelsRefreshed(true)
        } catch (e: Throwable) {
            if (DebugFlags.isDebug || DebugFlags.isLogEnabled) e.printStackTrace()
        }
        
        Logger2.log("update app dict..")
        
        try {
            H5Loader.initEarly("init LastLoginUserInfo", dict, refreshUserInfo)
        } catch (e: Throwable) {
            if (DebugFlags.isDebug || DebugFlags.isLogEnabled) e.printStackTrace()
        }
    }
    
    val lastLoginInfo = AppApi.getLoginInfoCached()
    val lastLoginInfoToken = lastLoginInfo?.token
    // A missing login, a missing token or a blank token such as "  " all count as logged out and
    // clear the user info.
    if (lastLoginInfo == null || lastLoginInfoToken == null || lastLoginInfoToken.isBlank()) {
        SessionManager2.clearUserInfo()
        
    } else {
        // No try wraps this or the device-list parse below, so a throw from either ends initEarly
        // with that exception.
        SessionManager2.saveLogin(lastLoginInfo, false)
        // The cached user info is preferred. A throw or a null result falls back to the user
        // carried in the login info.
        val lastLoginUserInfo = try {
            AppApi.getUserInfoCache()
        } catch (e: Throwable) {
            if (DebugFlags.isDebug || DebugFlags.isLogEnabled) {
                e.printStackTrace()
            }
            null
        } ?: lastLoginInfo.user
        SessionManager2.saveUserInfo(lastLoginUserInfo)
        var deviceList: List<MqttDeviceInfoBean>? = null
        val table: KotleOkHttpCacheTable? = FragmentUtils.getCacheTable("CACHE_URL_DEVICE_LIST", "EMPTY_URL_ID")
        if (table != null) {
            val content = table.content
            if (content != null) {
                // TypeToken keeps the List element type for Gson. Malformed cached JSON throws out
                // of initEarly.
                deviceList = AppContext.getGson().fromJson<List<MqttDeviceInfoBean>>(
                    content,
                    object : TypeToken<List<MqttDeviceInfoBean>>() {}.type
                )
            }
        }
        // This receives null when there is no cache table or no content.
        MqttDeviceManager.saveDeviceList(deviceList, false)
    }
}

/**
 * Runs [initEarly] as a coroutine block; a null app list counts as empty.
 */
class InitEarlyLambda(
    private val appListRefreshed: Boolean,
    private val apps: List<String>?,
    private val refreshUserInfo: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scope.initEarly(appListRefreshed, apps ?: emptyList(), refreshUserInfo)
    }
}
