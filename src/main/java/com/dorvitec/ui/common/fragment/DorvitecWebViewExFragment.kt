/*
 * Hosts an H5 web page in a fragment and bridges its JavaScript to native features. Calls from the
 * page reach handleNativeCall keyed by an action name. Each branch reads the JSON params, pulls
 * data from app-wide singletons such as the session, settings, Bluetooth and key-value stores, and
 * answers through the Callback. Event subscriptions attach LiveData observers to the view
 * lifecycle and set per-event flags so each observer is attached once. Traffic to the page goes
 * out through sendEventToH5, gated by pageReady and those flags. onSaveState registers the session
 * listener and layout helper; onDestroyView and onDestroy release them.
 */
package com.dorvitec.ui.common.fragment

import app.core2.AppContext
import app.core2.DebugFlags
import app.ble.BlePermissionChecker
import app.ble.BleScanManager
import app.selsaria.SelsariaDeviceManager
import ui.dialog2.DorvitecBottomSheetFragment
import app.ui.callbacks.DelayedLiveDataObserver
import app.ui.callbacks.TaskDispatchRunnable
import app.ui.callbacks.DelayedVersionApplier
import app.ui.callbacks.WebViewArgsProvider
import callbacks.JsResultCallback
import app.ui.callbacks.PermissionResultHandler
import app.ui.callbacks.PickerNoteLauncher
import app.ui.callbacks.SwitchingAction
import app.ui.callbacks.FragmentActionListener
import app.media2.MediaHelper
import app.core.FormatUtil
import app.core.LanguageUtil
import core.LayoutChangeListener
import app.core.RunNotifier
import core.StatusBarStyle
import app.util.LazyUtils
import api.AppApi
import app.dialog.DialogHost
import bluetooth.pair.ApiDictHelper
import app.ui.dispatch.CallbackDispatcher
import app.analytics.events.CustomEvent
import app.h5.H5Loader
import app.h5.MqttMessages
import app.h5.WebViewContainer
import app.analytics.util.AppUtils
import app.notification.Callback
import layout.LayoutListenerHelper
import log.Logger2
import app.media.MediaCodecFactory
import app.navigation.Router
import androidx.core.app.ActivityCompat
import region.CountryRules
import app.util.AndroidUtils
import app.mqtt2.AppSettings
import app.mqtt2.SessionManager2
import state.StateUtils
import app.support.CommonUtils
import app.toast.TipToast
import contracts.ResultContractImpl
import com.dorvitec.api.bean.ApiNotificationSettingDeviceBean
import com.dorvitec.api.bean.ApiNotifySettingDeviceH5Bean
import com.dorvitec.dorvitec.databinding.FragmentDorvitecWebViewBinding
import com.dorvitec.ui.module.main.MainFragment
import com.dorvitec.ui.view.DorvitecWebViewFragment
import android.graphics.Bitmap
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashMap

abstract class DorvitecWebViewExFragment: DorvitecWebViewFragment(), WebViewContainer {

    /**
     * Each argument-backed value is read through a WebViewArgsProvider with its own index, and is
     * computed only on first access.
     */
    val pageTypeLazy = LazyUtils.lazyOf(WebViewArgsProvider(this, 0))
    val mainPageLazy = LazyUtils.lazyOf(WebViewArgsProvider(this, 8))
    val webViewLazy = LazyUtils.lazyOf(WebViewArgsProvider(this, 9))
    val hideNavBarLazy = LazyUtils.lazyOf(WebViewArgsProvider(this, 10))

    /**
     * Decides page behaviour elsewhere in this class: "full" turns off back handling, and "alert"
     * or "floatAlert" marks the page as not normal and changes where toasts attach.
     */
    val pageType: String?
        get() = pageTypeLazy.value as String?

    /** The page's own URL (its arguments' real URL). */
    val mainPage: String?
        get() = mainPageLazy.value as String?

    /**
     * The page's settings, from the query of its URL; a value that reads as a whole number is
     * kept as a number (e.g. "?article_id=12&background=light").
     */
    val pageSetting: Map<String, Any?> by lazy {
        // Query values are converted one by one, so "?article_id=12&background=light" yields
        // article_id as the Long 12 and background as the String "light"; a URI that is not
        // hierarchical yields an empty map.
        val uri = Uri.parse(mainPage ?: "")
        if (!uri.isHierarchical) emptyMap()
        else uri.queryParameterNames.associateWith { name -> uri.getQueryParameter(name).let { it?.toLongOrNull() ?: it } }
    }

    /** Whether this page may be served from the H5 package stored on the device; the devices pages may not. */
    open fun isLocalH5Enabled(): Boolean = true

    /**
     * Launcher used by requestBluetoothAuth to ask for the Bluetooth permissions; it is created
     * against the fragment's lifecycle when the fragment is constructed.
     */
    val permissionRequester = AppUtils.createResultLauncher(this.lifecycle, ResultContractImpl(1))

    override fun isBackEnabled(): Boolean {
        // Only a page of type "full" disables back handling; a null or any other type keeps it on.
        return pageType != "full"
    }

    override fun isOverlayEnabled(): Boolean {
        // The cast requires the lazy to yield a non-null Boolean, so a page that hides the
        // navigation bar also turns the overlay off.
        return !(hideNavBarLazy.value as Boolean)
    }

    /**
     * Both helpers are registered at construction time, while the fragment is still being created.
     */
    val activityHelper = AppUtils.registerFragmentResult(this)

    val navigationHelper = AppUtils.registerBindingResult(this)

    /**
     * mqttConnected and mqttEnabled are set by the "mqttConnected" and "mqtt" subscriptions and
     * checked before MQTT events are pushed to the page.
     */
    var mqttConnected = false
    var mqttEnabled = false
    /**
     * The *Observed and *Registered flags record which LiveData observers are attached, so
     * subscribeEvent skips a second attach and unregisterEvent knows what to remove.
     */
    var bleConnectionObserved = false
    var bleSwitchObserved = false
    var userSettingObserved = false
    var receiveEventBusRegistered = false
    var userInfoObserved = false
    /**
     * Created in onSaveState for normal pages only; onDestroy uses it to remove the global layout
     * listener from its view.
     */
    var layoutListenerHelper: LayoutListenerHelper? = null

    private val jsBridgeLazy by LazyUtils.lazyOf {
        MqttMessages
    }

    val mqttBridge: MqttMessages get() = jsBridgeLazy

    /**
     * Gates every MQTT push to the page: onPageReady sets it to true and onDestroyView sets it to
     * false.
     */
    var pageReady = true

    /**
     * sessionListener is added to RunNotifier in onSaveState and removed in onDestroyView.
     * delayedRunnable is the task that scheduleDelayedUpdate debounces.
     */
    val sessionListener = FragmentActionListener(this, 0)
    val delayedRunnable = TaskDispatchRunnable(this, 1)

    /**
     * Each observer is built lazily, so the same instance is handed to observe and later to
     * removeObserver. A different instance would leave the original attached.
     */
    val userInfoObserver = LazyUtils.lazyOf(WebViewArgsProvider(this, 1))
    val userSettingObserverOne = LazyUtils.lazyOf(WebViewArgsProvider(this, 2))
    val userSettingObserverTwo = LazyUtils.lazyOf(WebViewArgsProvider(this, 3))
    val userSettingObserverThree = LazyUtils.lazyOf(WebViewArgsProvider(this, 4))
    val bleSwitchObserver = LazyUtils.lazyOf(WebViewArgsProvider(this, 5))
    val bleConnectionObserver = LazyUtils.lazyOf(WebViewArgsProvider(this, 6))
    val receiveEventBusObserver = LazyUtils.lazyOf(WebViewArgsProvider(this, 7))

    /**
     * Appends space-separated tokens to the base user agent: a build stamp formatted with the
     * pattern "yyyyMMdd.HH", the fixed version code and bundle id, the device model, the language
     * and the region. The page can read these from navigator.userAgent.
     */
    final override fun embedUserAgent(originalUA: String): String {
        var ua = originalUA
        val original: String = super.embedUserAgent(ua)
        val build_date = FormatUtil.formatDate("yyyyMMdd.HH", 1750841878280L)
        val language = LanguageUtil.getLanguageCode()
        val region = CountryRules.getDefaultRegion(CountryRules.instance)
        ua = original + " " + "BuildVersion/$build_date" + " " + "VersionCode/1708 BundleID/com.example.probeapp" + " " + "DeviceModel/" + Build.MODEL + " " + "Language/$language" + " " + "Region/$region"
        return ua
    }

    /**
     * Dispatches one JavaScript call by action name. Returns true for branches that answer here,
     * and false for unmatched actions and for branches that fall out of the when.
     */
    override fun handleNativeCall(
        action: String,
        params: JSONObject,
        callback: Callback
    ): Boolean {
        Logger2.log("on h5 event action: $action", null, "webview_h5", 2)

        when (action) {
            "askForParameters" -> {
                try {
                    // Without a "key" array the call returns true and never answers.
                    val jsonArray = params.optJSONArray("key") ?: return true
                    val count = jsonArray.length()
                    // Requested keys are gathered into one map and serialised once at the end;
                    // unknown keys are skipped.
                    val resultMap: MutableMap<String?, Any?> = HashMap<String?, Any?>()
                    var i = 0
                    while (i < count) {
                        val key = jsonArray.get(i)
                        if (key == "environment") {
                            val env = AppSettings.currentEnv
                            resultMap.put("environment", env.code ?: "release")
                        } else if (key == "safeArea") {
                            // Bar heights are stored in pixels and divided by the screen density
                            // to give dp; for example, 72 px at density 3.0 is reported as "24".
                            val statusBarHeight: Int =
                                (MainFragment.statusBarHeight / AppContext.getApplication()
                                    .getResources().getDisplayMetrics().density).toInt()
                            val navigationBarHeight: Int =
                                (MainFragment.navigationBarHeight / AppContext.getApplication()
                                    .getResources().getDisplayMetrics().density).toInt()
                            Logger2.log(
                                ("get status bar height---" + statusBarHeight) + ", " + navigationBarHeight,
                                null,
                                "webview_h5",
                                2
                            )

                            resultMap.put("safeArea", statusBarHeight.toString())
                            resultMap.put("safeAreaNavBar", navigationBarHeight.toString())
                        } else if (key == "userInfo") {
                            val userInfo: MutableMap<String?, Any?> =
                                HashMap<String?, Any?>()
                            // isSignIn is sent as the string "true" or "false", not as a JSON
                            // boolean.
                            userInfo.put("isSignIn", SessionManager2.isLoggedIn().toString() + "")
                            val userName = SessionManager2.getUserInfo()?.userName ?: ""
                            userInfo.put("userName", userName)
                            val email = SessionManager2.getUserInfo()?.userEmail ?: ""
                            userInfo.put("email", email)
                            val uid = SessionManager2.getLoginInfo()?.userId ?: ""
                            userInfo.put("userId", uid)
                            val token = SessionManager2.getToken()
                            // A null or empty token is reported as the literal "none".
                            userInfo.put("token", if (token != null && !token.isEmpty()) token else "none")
                            resultMap.put("userInfo", userInfo)
                        } else if (key == "deviceModelList") {
                            // This key answers on its own and returns at once, so keys listed
                            // after it are not gathered and nothing else is sent.
                            val jsonObject = JSONObject()
                            val deviceModelList = AppApi.deviceModelJson
                            jsonObject.put(
                                "deviceModelList",
                                JSONArray((if (deviceModelList != null) deviceModelList else "[]"))
                            )
                            callback.respond(jsonObject.toString())
                            return true
                        } else if (key == "sound") {
                            val audioManager = AppContext.getApplication()
                                .getSystemService("audio") as AudioManager?
                            var soundInfo: Pair<Int, Int>? = null
                            if (audioManager != null) {
                                // Uses the notification stream. Example: volume 2 of max 15 gives
                                // 7.5, which is "low"; 3 of 15 gives 5.0, also "low"; 4 of 15
                                // gives 3.75, which stays "normal".
                                soundInfo = Pair<Int, Int>(
                                    audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION),
                                    audioManager.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION)
                                )
                            }
                            var level = "normal"
                            if (soundInfo != null) {
                                if (soundInfo.first == 0) {
                                    level = "mute"
                                } else {
                                    // Current volume at or below a fifth of the maximum counts as low
                                    if (soundInfo.second / soundInfo.first.toFloat() >= 5) {
                                        level = "low"
                                    }
                                }
                            }
                            resultMap.put("sound", level)
                        } else if (key == "notificationSettings") {
                            val notifyMap: MutableMap<String?, Any?> = HashMap<String?, Any?>()
                            val notificationSetting = Router.getCachedNotificationSetting()
                            // With no cached setting, deviceNotification defaults to true.
                            notifyMap.put(
                                "deviceNotification",
                                (if (notificationSetting != null) notificationSetting.deviceNotification else true)
                            )
                            val devices: MutableList<ApiNotifySettingDeviceH5Bean?> =
                                ArrayList<ApiNotifySettingDeviceH5Bean?>()

                            // Each cached device bean is reduced to its id and notification
                            // setting for the page.
                            for (device: ApiNotificationSettingDeviceBean in Router.getCachedNotifySettingList()) {
                                devices.add(
                                    ApiNotifySettingDeviceH5Bean(
                                        device.deviceId,
                                        device.notificationSetting
                                    )
                                )
                            }
                            notifyMap.put("devices", devices)
                            resultMap.put("notificationSettings", notifyMap)
                        }
                        i++
                    }
                    // Any Throwable from the steps above, such as a JSON error, is caught below
                    // and answered with null.
                    callback.respond(Logger2.toJson(resultMap))
                } catch (t: Throwable) {
                    if (DebugFlags.debugEnabled || DebugFlags.logEnabled) {
                        t.printStackTrace()
                    }
                    callback.respond(null)
                }
                return true
            }

            "registerEvent" -> {
                // A missing "event" gives an empty name, which subscribeEvent ignores.
                val event = params.optString("event")
                subscribeEvent(event)
            }

            "webPasteboard" -> {
                if (params.has("content")) {
                    MediaHelper.copyToClipboard(params.getString("content"))
                }
                // Answers with an empty string whether or not any content was copied.
                callback.respond("")
                return true
            }

            "unregisterEvent" -> {
                val unregisterEvent = if (params.has("event")) params.getString("event") else ""
                when (unregisterEvent) {
                    "receiveEventBus" -> {
                        receiveEventBusRegistered = false
                        // LiveData ignores removeObserver for an observer that is not attached, so
                        // this branch needs no flag check.
                        H5Loader.eventBus.removeObserver(receiveEventBusObserver.value as Observer<Any?>)
                    }

                    "userInfo" -> {
                        if (userInfoObserved) {
                            userInfoObserved = false
                            SessionManager2.getUserInfoLiveData()
                                .removeObserver(userInfoObserver.value as Observer<Any?>)
                        }
                    }

                    "mqtt" -> mqttEnabled = false
                    "bleSwitch" -> {
                        bleSwitchObserved = false
                        BleScanManager.stateLiveData
                            .removeObserver(bleSwitchObserver.value as Observer<Any?>)
                    }

                    "bleConnectionState" -> {
                        bleConnectionObserved = false
                        SelsariaDeviceManager.trustedDeviceListLive
                            .removeObserver(bleConnectionObserver.value as Observer<Any?>)
                    }

                    "userSetting" -> {
                        // All three unit LiveData sources are detached together, matching the
                        // three attached by subscribeEvent for "userSetting".
                        userSettingObserved = false
                        AppSettings.weightUnitLiveData
                            .removeObserver(userSettingObserverOne.value as Observer<Any?>)
                        AppSettings.lengthUnitLiveData
                            .removeObserver(userSettingObserverTwo.value as Observer<Any?>)
                        AppSettings.getTemperatureLiveData()
                            .removeObserver(userSettingObserverThree.value as Observer<Any?>)
                    }

                    "mqttConnected" -> mqttConnected = false
                }
            }

            "registerEvents" -> {
                // Subscribes to each name in order; a missing array does nothing, and the
                // per-event flags make repeated names harmless.
                val events = params.optJSONArray("events")
                if (events != null) {
                    val size = events.length()
                    var j = 0
                    while (j < size) {
                        subscribeEvent(events.optString(j))
                        j++
                    }
                }
            }

            "pickerInputText" -> {
                val probeName = params.optString("probeName")
                val title = params.optString("title")
                val text = params.optString("text")
                val maxLength = params.optInt("maxLength")
                // requireActivity throws if the fragment is no longer attached to an activity.
                val activity: FragmentActivity = requireActivity()
                // The callback goes into one static slot, so opening a second input picker
                // replaces the callback of the first.
                EditTextForH5Fragment.resultCallback = callback
                val fragmentManager = activity.getSupportFragmentManager()
                val bundle = Bundle()
                bundle.putString("DORVITEC_PARAMS_2", text)
                bundle.putString("DORVITEC_PARAMS_4", title)
                bundle.putString("probeName", probeName)
                bundle.putInt("maxLength", maxLength)
                // Style 1 is passed for the dark theme and 0 otherwise.
                val style = if (AppContext.darkTheme) 1 else 0
                val dialog = DorvitecBottomSheetFragment(true)
                val dialogArgs = Bundle()
                dialogArgs.putSerializable("DORVITEC_PARAMS_1", EditTextForH5Fragment::class.java)
                dialogArgs.putInt("DORVITEC_PARAMS_2", style)
                dialogArgs.putBundle("DORVITEC_PARAMS_3", bundle)
                dialogArgs.putBoolean("canCancel", true)
                dialog.setArguments(dialogArgs)
                dialog.show(fragmentManager, "FragmentBottomSheetDialogV2")
                // The shown dialog is kept through a weak reference, so this reference alone does
                // not keep a dismissed dialog in memory.
                DorvitecBottomSheetFragment.instanceRef = WeakReference(dialog)
            }

            "toast" -> {
                val msg = if (params.has("message")) params.getString("message") else ""
                val title = if (params.has("title")) params.getString("title") else ""
                val icon = if (params.has("icon")) params.getString("icon") else null
                val isAlmostDismiss = params.has("isAlmostDismiss") && params.getBoolean("isAlmostDismiss")
                val toast = TipToast()
                toast.text = msg
                toast.buttonText = icon
                // On alert pages the toast attaches to the dialog's view hierarchy unless the page
                // asks for almost-dismiss; on other pages, almost-dismiss only changes the
                // duration type.
                if (pageType == "alert" || pageType == "floatAlert") {
                    if (isAlmostDismiss) {
                        toast.bindTopActivity()
                    } else {
                        val dialogFragment = MediaCodecFactory.findHostFragment(
                            this
                        )
                        var topView: ViewGroup? = null
                        if (dialogFragment != null) {
                            val container = dialogFragment.dialogContainer
                            if (container != null) {
                                // The toast is attached three levels above the dialog's container
                                topView = ((container.parent as? ViewGroup)?.parent as? ViewGroup)?.parent as? ViewGroup
                            }
                            if (topView == null) {
                                // Falls back to the container view of the enclosing DialogHost
                                // when no view was found above the dialog container.
                                val host = Logger2.findDialogHost(this)
                                if (host is DialogHost) {
                                    topView = (host as DialogHost).getContainerView()
                                }
                            }
                        } else {
                            val host = Logger2.findDialogHost(this)
                            if (host is DialogHost) {
                                topView = (host as DialogHost).getContainerView()
                            }
                        }
                        // topView stays null if neither the dialog container nor a DialogHost
                        // yields a view.
                        toast.rootView = topView
                    }
                } else if (isAlmostDismiss) {
                    toast.durationType = 1
                } else {
                    toast.bindTopActivity()
                }
                toast.show()
                callback.respond("")
                return true
            }

            "askForDataDictionary" -> {
                if (params.has("key")) {
                    val key = params.getString("key")
                    val userSettings = SessionManager2.getUserSettings()
                    var value: String? = null
                    if (userSettings != null) {
                        // Looks the key up in the user's settings and answers with the JSON of its
                        // value. It answers null when settings, the entry or its value are
                        // missing.
                        val dictBean = ApiDictHelper.findDictBean(key, userSettings)
                        if (dictBean != null) {
                            val dictValue = dictBean.dictValue
                            if (dictValue != null) {
                                value = Logger2.toJson(dictValue)
                            }
                        }
                    }
                    callback.respond(value)
                    return true
                }
                return true
            }

            "checkBluetoothAuth" -> {
                // Answers code 2 when permission is missing; otherwise replyBluetoothAuthStatus
                // answers 0 or 1 depending on whether Bluetooth is on.
                if (BlePermissionChecker.hasPermission()) {
                    Logger2.log("you has permissions!", null, "webview_h5", 2)
                    replyBluetoothAuthStatus(callback)
                    return true
                } else {
                    callback.respond(buildCodeResponse(2))
                    return true
                }
            }

            "pickerTimeWithNote" -> {
                val title = params.optString("title")
                val time = params.optInt("time")
                val minWheel = params.optInt("minSeconds")
                val maxWheel = params.optInt("maxSeconds")
                val alerts = params.optJSONObject("alerts")
                val toolbarTitle = if (alerts != null) alerts.optString("toolbarTitle") else ""
                val toolbarConfirmText = if (alerts != null) alerts.optString("toolbarConfirmText") else ""
                val noteHint = if (alerts != null) alerts.optString("noteHint") else ""
                val note = if (alerts != null) alerts.optString("note") else ""
                val noteTitle = if (alerts != null) alerts.optString("noteTitle") else ""
                // noteMaxLength defaults to 32 both when "alerts" is absent and when it lacks that
                // field.
                val noteMaxLength = if (alerts != null) alerts.optInt("noteMaxLength", 32) else 32
                // The launch passes through AppUtils.jumpWithFilter under the tag "h5PickerTime"
                // with 1000 ms. PickerNoteLauncher overloads are chosen by argument position, so
                // this order differs from the temperature picker and must stay as is.
                AppUtils.jumpWithFilter(
                    "h5PickerTime",
                    1000L,
                    PickerNoteLauncher(
                        this,
                        title,
                        time,
                        minWheel,
                        maxWheel,
                        toolbarTitle,
                        toolbarConfirmText,
                        noteHint,
                        note,
                        noteTitle,
                        noteMaxLength,
                        callback
                    )
                )
            }

            "sendEventBus" -> {
                // The whole params object is forwarded as text on the shared event bus, which
                // pages that subscribed to "receiveEventBus" observe.
                val eventBusContent = params.toString()
                H5Loader.eventBus.send(eventBusContent)
                callback.respond("")
                return true
            }

            "pageStyle" -> {
                val styleVal = if (params.has("statusBarStyle")) params.getString("statusBarStyle") else ""
                Logger2.log("pageStyle " + styleVal, null, "webview_h5", 2)
                // "light" makes status- and navigation-bar content white and "dark" makes it dark;
                // any other value leaves the bars unchanged but is still answered.
                if (styleVal == "light") {
                    // The getActivity check keeps requireActivity from throwing when the fragment
                    // is detached.
                    if (getActivity() != null) {
                        AndroidUtils.applyEdgeToEdge(
                            requireActivity(),
                            StatusBarStyle.TEXT_WHITE,
                            StatusBarStyle.TEXT_WHITE,
                            null
                        )
                    }
                } else if (styleVal == "dark" && getActivity() != null) {
                    AndroidUtils.applyEdgeToEdge(
                        requireActivity(),
                        StatusBarStyle.TEXT_DARK,
                        StatusBarStyle.TEXT_DARK,
                        null
                    )
                }
                callback.respond("")
                return true
            }

            "askForBluetoothAuth" -> {
                // fromUser is false here, so a denied permission is answered with code 2 and never
                // opens the app settings screen.
                requestBluetoothAuth(callback, false)
                return true
            }

            "pickerTemperatureWithNote" -> {
                val title = params.optString("title")
                val temperature = params.optInt("temperature")
                val minWheel = params.optInt("minTemperatureF")
                val maxWheel = params.optInt("maxTemperatureF")
                val alerts = params.optJSONObject("alerts")
                val toolbarTitle = if (alerts != null) alerts.optString("toolbarTitle") else ""
                val toolbarConfirmText = if (alerts != null) alerts.optString("toolbarConfirmText") else ""
                val noteHint = if (alerts != null) alerts.optString("noteHint") else ""
                val note = if (alerts != null) alerts.optString("note") else ""
                val noteTitle = if (alerts != null) alerts.optString("noteTitle") else ""
                val noteMaxLength = if (alerts != null) alerts.optInt("noteMaxLength", 32) else 32
                // Same flow as the time picker, under the tag "h5PickerTemperature"; temperature
                // comes before title in this constructor call.
                AppUtils.jumpWithFilter(
                    "h5PickerTemperature",
                    1000L,
                    PickerNoteLauncher(
                        this,
                        temperature,
                        minWheel,
                        maxWheel,
                        title,
                        toolbarTitle,
                        toolbarConfirmText,
                        noteHint,
                        note,
                        noteTitle,
                        noteMaxLength,
                        callback
                    )
                )
            }

            "setCache" -> {
                // Keys are stored with the prefix "h5-cache-", so key "theme" lives under
                // "h5-cache-theme"; getCache must use the same prefix.
                val key = if (params.has("key")) params.getString("key") else null
                val value = if (params.has("value")) params.getString("value") else null
                if (key != null) {
                    // Omitting "value" deletes the stored entry instead of writing one.
                    if (value == null) {
                        AppUtils.removeValue("h5-cache-" + key)
                    } else {
                        AppUtils.saveValue(value, "h5-cache-" + key)
                    }
                }
            }

            "getCache" -> {
                val key = if (params.has("key")) params.getString("key") else null
                if (key != null) {
                    try {
                        val stored = AppUtils.getStoredString("h5-cache-" + key, null)
                        // The answer has the shape {"code":0,"data":{"key":...,"value":...}},
                        // built by buildCacheResponse.
                        callback.respond(buildCacheResponse(key, stored))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        callback.respond(null)
                    }
                    return true
                }
                return true
            }

            "logEvent" -> {
                if (params.has("name")) {
                    val eventName = params.getString("name")
                    // "parameters" must be a JSON string. Malformed text makes the JSONObject
                    // constructor throw JSONException, which is not caught here.
                    val eventParamsStr = if (params.has("parameters")) params.getString("parameters") else null
                    var eventParams: JSONObject?
                    eventParams = if (eventParamsStr == null) JSONObject() else JSONObject(eventParamsStr)
                    CommonUtils.dispatchEvent(CustomEvent(eventParams, eventName))
                    callback.respond("")
                }
                return true
            }
        }
        return false
    }

    override fun handleDeeplink(
        deeplink: Uri,
        originalUrl: String?,
        callback: Callback
    ): Boolean {
        Logger2.log("while deeplink....", null, "webview_h5", 2)
        // All deep links are handed to AppUtils.handleH5Action together with the URL the page was
        // loaded from.
        return AppUtils.handleH5Action(this, originalUrl, deeplink, callback)
    }

    final override fun onPageReady() {
        // A LinkedHashMap keeps the field order in the injected object. Its version code and
        // bundle id repeat the ones in embedUserAgent, so the two must change together.
        val info = LinkedHashMap<String?, Any?>()
        info.put("BundleID", "com.example.probeapp")
        info.put("VersionCode", "1708")
        info.put("Embed", true)
        info.put("Language", LanguageUtil.getLanguageCode())
        info.put("Region", CountryRules.getDefaultRegion(CountryRules.instance))
        // Publishes the app info as a global on the page's window object before pageReady is set,
        // so the page can read it once it is told the bridge is ready.
        val script = "window.ThermoMavenAppInfo = " + Logger2.toJson(info)
        (bindingImpl.requireBinding() as FragmentDorvitecWebViewBinding).webView.evaluateJavascript(script, JsResultCallback())
        StateUtils.setState(H5Loader.remoteUrl, true)
        pageReady = true
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        Logger2.log("on webView page started $url", null, "webview_h5", 2)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        Logger2.log("on webView page finish $url", null, "webview_h5", 2)
    }

    /**
     * Reports status when permission is already held. Otherwise it asks on the first request or
     * whenever a rationale is due, and only when fromUser is true does it open the app's settings
     * screen. Every other case is answered with code 2.
     */
    fun requestBluetoothAuth(callback: Callback, fromUser: Boolean) {
        if (BlePermissionChecker.hasPermission()) {
            Logger2.log("you has permissions!", null, "webview_h5", 2)
            replyBluetoothAuthStatus(callback)
            return
        }
        val activity: FragmentActivity = requireActivity()
        // The permission dialog is always shown on the very first request
        if (AppUtils.getStoredValue(true, "permission_ble_showui_once") as Boolean) {
            AppUtils.saveValue(false, "permission_ble_showui_once")
            Logger2.log("showRequestDailog", null, "webview_h5", 2)
            val helper = this.permissionRequester
            val permissions = BlePermissionChecker.permissions
            val resultHandler = PermissionResultHandler(this, callback, 0)
            helper.launch(
                permissions,
                { CallbackDispatcher(resultHandler, 18)(it) }
            )
            return
        }

        val permissions = BlePermissionChecker.permissions
        var i = 0

        while (i < permissions.size) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                Logger2.log("showRequestDailog", null, "webview_h5", 2)
                val helper = this.permissionRequester
                val permissions2 = BlePermissionChecker.permissions
                val resultHandler = PermissionResultHandler(this, callback, 0)
                helper.launch(
                    permissions2,
                    { CallbackDispatcher(resultHandler, 18)(it) }
                )
                return
            }
            i++
        }

        if (fromUser) {
            Logger2.log("goto detail settings", null, "webview_h5", 2)
            // The settings jump passes through jumpWithFilter under "jumpToAppDetail" with 500 ms;
            // SwitchingAction carries the callback.
            AppUtils.jumpWithFilter(
                "jumpToAppDetail",
                500L,
                { SwitchingAction(1, this, callback)() }
            )
            return
        }

        callback.respond(buildCodeResponse(2))
    }

    /**
     * Hook for subclasses; it does nothing here.
     */
    open fun onDismissed(dismissType: String) {
    }

    /**
     * A non-null colour returned by a subclass is applied to the web view in onSaveState.
     */
    open fun getBackgroundColor(): Int? {
        return null
    }

    open fun isNormalPage(): Boolean {
        // Alert pages are not normal, so they get no layout listener helper.
        return pageType != "alert" && pageType != "floatAlert"
    }

    /**
     * Attaches the observer for one named event at most once, using getViewLifecycleOwner. That
     * call throws if the fragment has no view, and the observers are detached automatically when
     * the view is destroyed.
     */
    fun subscribeEvent(eventName: String) {
        when (eventName) {
            "receiveEventBus" -> {
                if (this.receiveEventBusRegistered) return
                this.receiveEventBusRegistered = true
                H5Loader.eventBus
                    .observe(this.getViewLifecycleOwner(), receiveEventBusObserver.value as Observer<Any?>)
            }

            "userInfo" -> {
                if (this.userInfoObserved) return
                userInfoObserved = true
                SessionManager2.getUserInfoLiveData()
                    .observe(this.getViewLifecycleOwner(), userInfoObserver.value as Observer<Any?>)
            }

            "mqtt" -> this.mqttEnabled = true
            "bleSwitch" -> {
                if (this.bleSwitchObserved) return
                BleScanManager.stateLiveData
                    .observe(this.getViewLifecycleOwner(), bleSwitchObserver.value as Observer<Any?>)
                this.bleSwitchObserved = true
            }

            "bleConnectionState" -> {
                if (this.bleConnectionObserved) return
                // The attach runs in a coroutine through DelayedLiveDataObserver; this branch does
                // not set bleConnectionObserved itself.
                lifecycleScope.launch { DelayedLiveDataObserver(this@DorvitecWebViewExFragment).run() }
            }

            "userSetting" -> {
                if (this.userSettingObserved) return
                AppSettings.weightUnitLiveData.observe(
                    this.getViewLifecycleOwner(),
                    userSettingObserverOne.value as Observer<Any?>
                )
                AppSettings.lengthUnitLiveData.observe(
                    this.getViewLifecycleOwner(),
                    userSettingObserverTwo.value as Observer<Any?>
                )
                AppSettings.getTemperatureLiveData().observe(
                    this.getViewLifecycleOwner(),
                    userSettingObserverThree.value as Observer<Any?>
                )
                // The flag is set only after all three unit sources are observed, so
                // "unregisterEvent userSetting" detaches all three together.
                this.userSettingObserved = true
            }

            "mqttConnected" -> {
                // The flag is set before the coroutine starts, so notifyMqttConnectionChanged can
                // push updates as soon as the page is ready.
                this.mqttConnected = true
                lifecycleScope.launch { DelayedVersionApplier(this@DorvitecWebViewExFragment).run() }
            }
        }
    }

    /**
     * Debounces delayedRunnable: each call cancels the pending run and reposts it, so calls spaced
     * less than 300 ms apart end in a single run 300 ms after the last one.
     */
    fun scheduleDelayedUpdate() {
        AppContext.getHandler().removeCallbacks(delayedRunnable)
        AppContext.getHandler().postDelayed(delayedRunnable, 300L)
    }

    fun notifyMqttConnectionChanged(errorCode: Int, fromNative: Boolean) {
        // Sends only after onPageReady and before onDestroyView, and only when the page subscribed
        // to "mqttConnected".
        if (pageReady && mqttConnected) {
            val msg: MutableMap<String?, Any?> = HashMap<String?, Any?>()
            msg.put("action", "mqttConnected")
            val params: MutableMap<String?, Any?> = HashMap<String?, Any?>()
            // The status is sent as a string: error codes -1 and 0 give "true", and any other
            // code, for example 5, gives "false".
            params.put(
                "connecting",
                (errorCode == -1 || errorCode == 0).toString() + ""
            )
            msg.put("params", params)
            val jsonMsg = Logger2.toJson(msg)
            Logger2.log("sync  mqttConnected " + jsonMsg, null, "webview_h5", 2)
            sendEventToH5(jsonMsg, fromNative)
        }
    }

    fun notifyMqttTopicMessage(mqttTopicMsg: String, fromNative: Boolean) {
        // Topic messages reach the page only after the "mqtt" event has set mqttEnabled, and only
        // while the page is ready.
        if (pageReady && mqttEnabled) sendEventToH5(
            MqttMessages.buildMqttMessage(mqttTopicMsg),
            fromNative
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        if (layoutListenerHelper != null) {
            // Removes the global layout listener that the helper registered on its view, so the
            // view tree stops calling into this fragment after it is destroyed.
            val listener = layoutListenerHelper!!.listener as LayoutChangeListener?
            if (listener != null) {
                val treeObserver = (layoutListenerHelper!!.view as View).getViewTreeObserver()
                treeObserver.removeOnGlobalLayoutListener(listener)
            }
        }
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the RunNotifier registration made in onSaveState, and sets pageReady to false so
        // no MQTT events are pushed to a page without a view.
        RunNotifier.listeners.remove(sessionListener)
        pageReady = false
        Logger2.log("~~activity onDestroyView: ", null, "webview_h5", 2)
    }

    final override fun onPause() {
        super.onPause()
        val params: MutableMap<String?, Any?> = HashMap<String?, Any?>()
        params.put("action", "viewWillDisappear")
        // Sent on every pause, regardless of pageReady, as a {"action":"viewWillDisappear"}
        // message.
        sendEventToH5(Logger2.toJson(params), false)
    }

    override fun onResume() {
        super.onResume()
        val params: MutableMap<String?, Any?> = HashMap<String?, Any?>()
        params.put("action", "viewWillAppear")
        // Mirrors onPause: every resume sends {"action":"viewWillAppear"} to the page.
        sendEventToH5(Logger2.toJson(params), false)
    }

    /**
     * Sets up per-view state: the layout helper for normal pages, an optional background colour
     * and the session listener. onDestroy and onDestroyView release these.
     */
    override fun onSaveState(outState: Bundle?) {
        super.onSaveState(outState)
        if (isNormalPage()) {
            layoutListenerHelper = LayoutListenerHelper(requireActivity())
        }
        val bgColor = getBackgroundColor()
        if (bgColor != null) {
            (bindingImpl.requireBinding() as FragmentDorvitecWebViewBinding).webView.setBackgroundColor(bgColor)
        }
        RunNotifier.addListener(sessionListener)
    }

    companion object {
        @JvmStatic
        fun replyBluetoothAuthStatus(callback: Callback) {
            // Answers code 0 when Bluetooth is on and code 1 when it is off; callers reach this
            // only once permission is known to be held.
            if (BleScanManager.isBluetoothEnabled()) {
                callback.respond(buildCodeResponse(0))
            } else {
                callback.respond(buildCodeResponse(1))
            }
        }

        @JvmStatic
        fun buildCodeResponse(code: Int): String {
            // Quotes the code as a string, so 2 becomes {"code":"2"}; this differs from
            // buildCacheResponse, whose code is a JSON number.
            return "{\"code\":\"" + code + "\"}"
        }

        @JvmStatic
        fun buildCacheResponse(key: String, value: String?): String {
            val resultMap: MutableMap<String?, Any?> = HashMap<String?, Any?>()
            // Code 0 is sent whether or not a value was found; a missing value is passed as null
            // inside "data".
            resultMap.put("code", 0)

            val dataMap: MutableMap<String?, Any?> = HashMap<String?, Any?>()
            dataMap.put("key", key)
            dataMap.put("value", value)
            resultMap.put("data", dataMap)

            return Logger2.toJson(resultMap)
        }
    }
}
