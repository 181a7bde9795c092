/*
 * Bundles many unrelated callbacks into one function object whose integer type, fixed at
 * construction, chooses the branch that every invoke runs. Each branch first casts the untyped
 * argument to what it expects, so a wrong argument type throws before any work is done. Branches
 * update MQTT connection state, react to app background and foreground changes, configure OkHttp
 * clients, validate form input, show alerts and tips, and switch BLE scanning or measurement
 * units. Most return Unit. Some return a result instead: a validation result, a built request or
 * client, a fragment or Glide options. configureApiClient builds handlers 24, 17 and 18 from this
 * same class and hands them to RetryInterceptor.
 */
package app.mqtt

import com.dorvitec.dorvitec.R
import android.view.View
import app.api.ApiProvider
import app.ble.scanResultsNotifier
import app.selsaria.SelsariaDeviceManager
import app.core.ActivityTracker
import app.core.RequestHelper
import app.core.RunNotifier
import app.core2.AppContext
import app.norribex.NorriBexManager
import app.norribex.ToastContent
import livedata.LiveDataUtils
import app.livedata.DataWrap
import log.Logger2
import app.mqtt2.AppSettings
import app.mqtt2.DeviceTypes
import app.mqtt2.NotifySoundPlayer
import app.mqtt2.PushNotificationHandler
import app.navigation.Router
import app.network.LoggingInterceptor
import app.network.RetryInterceptor
import app.notify.NotificationHelper
import region.CountryRules
import app.startup.InitLambda
import app.toast.TipToast
import app.util.AppUtils
import app.util.InputValidator
import ble.BleActionLambda
import com.dorvitec.App
import com.dorvitec.api.bean.ApiUserSettingBean
import com.dorvitec.constants.UserNotifyInfo
import com.dorvitec.module.android.utils.ParamsStrRequestBody
import com.dorvitec.ui.module.mqtt.WirelessOverheatBean
import com.dorvitec.ui.module.mqtt.WirelessProbeActivityViewPageFragment

/**
 * One instance serves exactly one purpose, and new instances are made where needed;
 * MqttConnectionManager, for example, creates handlers 0, 1, 2 and 3.
 */
class ActionHandler(val type: Int) : (Any?) -> Any? {

    /**
     * The App argument is dropped; only type is kept.
     */
    constructor(app: App, type: Int) : this(type)

    override operator fun invoke(arg: Any?): Any? {
        // Values 0 through 27 pick a named branch; every other value, such as 28 or -1, falls
        // through to toggleUnits.
        return when (type) {
            0 -> onConnectStateChanged(arg)
            1 -> onBackgroundChanged(arg)
            2 -> onLoginInfoChanged(arg)
            3 -> onAppDictChanged(arg)
            4 -> createProbePage(arg)
            5 -> onBleDevicesFound(arg)
            6 -> onFlagIgnored(arg)
            7 -> onWifiResult(arg)
            8 -> onListIgnored(arg)
            9 -> validateNewPassword(arg)
            10 -> validateConfirmPassword(arg)
            11 -> navigateBack(arg)
            12 -> onGuideSelected(arg)
            13 -> validateEmail(arg)
            14 -> validatePassword(arg)
            15 -> onSignInSelected(arg)
            16 -> onSignUpSelected(arg)
            17 -> onTimestampOffset(arg)
            18 -> onTipMessage(arg)
            19 -> configureApiClient(arg)
            20 -> createChuckerClient(arg)
            21 -> showAlertNotify(arg)
            22 -> showTipNotify(arg)
            23 -> onUserInfoChanged(arg)
            24 -> buildRefreshRequest(arg)
            25 -> onBluetoothSwitched(arg)
            26 -> applyAvatarOptions(arg)
            27 -> onPauseSound(arg)
            else -> toggleUnits(arg)
        }
    }

    /**
     * The state LiveData starts at -1. A code equal to the current value is skipped, so repeated
     * reports (1 then 1) reach observers only once.
     */
    private fun onConnectStateChanged(arg: Any?): Any {
        val code = arg as Int
        val connectLive = MqttConnectionManager.connectStateLive

        if (connectLive.value != code) {
            LiveDataUtils.update(connectLive, code)
        }

        return kotlin.Unit
    }

    /**
     * Entering the background cancels both pending connect tasks, then posts reconnectTask 115 s
     * out; removing it first keeps at most one copy queued. Returning to the foreground cancels
     * that task and calls scheduleConnect with clean true, which skips the helper and state check
     * but still obeys its 5 s throttle.
     */
    private fun onBackgroundChanged(arg: Any?): Any {
        val inBackground = arg as Boolean
        val connectTask = MqttConnectionManager.reconnectTask


        if (inBackground) {
            AppContext.getHandler().removeCallbacks(MqttConnectionManager.delayedConnectTask)
            AppContext.getHandler().removeCallbacks(connectTask)
            AppContext.getHandler().postDelayed(connectTask, 115_000L)
        } else {
            AppContext.getHandler().removeCallbacks(connectTask)
            MqttConnectionManager.instance.scheduleConnect("when app come back to foreground", true)
        }
        return kotlin.Unit
    }

    /**
     * The cast only checks the type; any change to login data triggers connect, which itself bails
     * out in the background or when logged out.
     */
    private fun onLoginInfoChanged(arg: Any?): Any {
        arg as DataWrap<*>
        MqttConnectionManager.instance.connect("when loginInfo change")

        return kotlin.Unit
    }

    /**
     * Works like the login branch but for the user setting store; the wrapped value is not read.
     */
    private fun onAppDictChanged(arg: Any?): Any {
        arg as DataWrap<*>
        MqttConnectionManager.instance.connect("when appDict change")

        return kotlin.Unit
    }

    private fun createProbePage(arg: Any?): Any {
        // Every call returns a new page showing the bean's device.
        arg as WirelessOverheatBean
        return WirelessProbeActivityViewPageFragment().apply { pageData.value = arg }
    }

    /**
     * The element cast is unchecked, so a list of the wrong element type fails only when
     * scanResultsNotifier reads it.
     */
    private fun onBleDevicesFound(arg: Any?): Any {
        val scanList = arg as List<*>

        AppUtils.launchMainImmediate(
            AppContext.getScope(),
            scanResultsNotifier(scanList as List<app.probe.BleScanResult>)
        )
        return kotlin.Unit
    }

    /**
     * Accepts a Boolean and does nothing else.
     */
    private fun onFlagIgnored(arg: Any?): Any {
        arg as Boolean
        return kotlin.Unit
    }

    /**
     * Takes any value, null included, with no cast and no effect.
     */
    private fun onWifiResult(arg: Any?): Any {
        arg
        return kotlin.Unit
    }

    /**
     * Only checks that the argument is a List.
     */
    private fun onListIgnored(arg: Any?): Any {
        arg as List<*>
        return kotlin.Unit
    }

    /**
     * Types 9, 10 and 14 run the same check. The password goes in untrimmed, unlike the email in
     * type 13, so leading or trailing spaces count.
     */
    private fun validateNewPassword(arg: Any?): Any? {
        val it = arg as String
        return InputValidator.validatePassword(it)
    }

    private fun validateConfirmPassword(arg: Any?): Any? {
        val t = arg as String
        return InputValidator.validatePassword(t)
    }

    /**
     * Only a view whose context is itself a ComponentActivity triggers back navigation; a context
     * wrapper is not unwrapped, and the call then does nothing.
     */
    private fun navigateBack(arg: Any?): Any {
        val view = arg as View
        val activity = view.context as? androidx.activity.ComponentActivity
        if (activity != null) {
            val ac = activity
            val dispatcher = ac.onBackPressedDispatcher
            dispatcher?.onBackPressed()
        }
        return kotlin.Unit
    }

    /**
     * Types 12, 15 and 16 all call CountryRules.handle with the given string and differ only in
     * the InitLambda number (1, 4, 5).
     */
    private fun onGuideSelected(arg: Any?): Any {
        val it = arg as String
        CountryRules.handle(it, InitLambda(1))
        return kotlin.Unit
    }

    private fun validateEmail(arg: Any?): Any? {
        val t = arg as String
        return InputValidator.validateEmail(t.trim())
    }

    private fun validatePassword(arg: Any?): Any? {
        val t = arg as String
        return InputValidator.validatePassword(t)
    }

    private fun onSignInSelected(arg: Any?): Any {
        val it = arg as String
        CountryRules.handle(it, InitLambda(4))
        return kotlin.Unit
    }

    private fun onSignUpSelected(arg: Any?): Any {
        val it = arg as String
        CountryRules.handle(it, InitLambda(5))
        return kotlin.Unit
    }

    /**
     * RetryInterceptor receives this as type 17; the offset is stored on appApi for later
     * requests.
     */
    private fun onTimestampOffset(arg: Any?): Any {
        val offset = arg as Long

        Logger2.debug("acme_okhttp: timestampOffset $offset.")

        ApiProvider.appApi.timestampOffset = offset
        return kotlin.Unit
    }

    /**
     * The action runs on the main scope, not on the caller's thread.
     */
    private fun onTipMessage(arg: Any?): Any {
        val action = arg as String
        AppUtils.launchMainImmediate(
            AppContext.getScope()
        ) { BleActionLambda(action)() }
        return kotlin.Unit
    }

    /**
     * OkHttp runs application interceptors in the order added, so RetryInterceptor is outermost.
     * Requests it sends on, including ones rebuilt by type 24, pass through logging and then
     * Chucker. The builder is changed in place and is not built here.
     */
    private fun configureApiClient(arg: Any?): Any {
        val builder = arg as okhttp3.OkHttpClient.Builder
        val requestHandler = ActionHandler(24)
        val errorHandler = ActionHandler(17)
        val failHandler = ActionHandler(18)
        val interceptor = RetryInterceptor(requestHandler, errorHandler, failHandler)
        builder.interceptors().add(interceptor)
        val logger = LoggingInterceptor()
        builder.interceptors().add(logger)
        val chucker = App.createChuckerInterceptor()
        builder.interceptors().add(chucker)
        return kotlin.Unit
    }

    /**
     * Unlike type 19, this adds only Chucker and returns the built client.
     */
    private fun createChuckerClient(arg: Any?): Any {
        val builder = arg as okhttp3.OkHttpClient.Builder

        val chucker = App.createChuckerInterceptor()
        builder.interceptors().add(chucker)
        return builder.build()
    }

    /**
     * When notifications are disabled for the device, nothing happens, not even the sound. If no
     * activity is tracked, no alert is shown but the sound still plays.
     */
    private fun showAlertNotify(arg: Any?): Any {
        val info = arg as UserNotifyInfo

        if (!Router.isNotificationEnabled(info.deviceId)) {
            return kotlin.Unit
        }

        val type = info.messageType
        val title = info.title
        val message = info.message

        val activity = ActivityTracker.activities.lastOrNull()
        activity?.let { act ->
            // A lone title is shown as the message; missing text becomes empty
            val alertTitle: String
            val alertMessage: String
            // Example: title "Low battery" with a null message gives an empty title and message
            // "Low battery"; both null gives two empty strings.
            if (title != null && message != null) {
                alertTitle = title
                alertMessage = message
            } else if (title == null && message != null) {
                alertTitle = ""
                alertMessage = message
            } else if (title != null) {
                alertTitle = ""
                alertMessage = title
            } else {
                alertTitle = ""
                alertMessage = ""
            }

            val newAlert = ToastContent(alertTitle, alertMessage)

            val manager = NorriBexManager.instance
            // Holding the manager's lock keeps the replacement steps together. An alert still held
            // is reported before its toast is removed, then the new content, type and time are
            // stored and the new toast is shown.
            synchronized(manager) {
                if (manager.content != null) {
                    manager.reportAlertToast()
                }
                manager.removeToast(act, true)
                manager.content = newAlert
                manager.deviceType = type
                manager.alertTime = System.currentTimeMillis()
                manager.showToast(act, true, newAlert)
            }
        }

        NotifySoundPlayer.playByMessageType(info.sound)

        return kotlin.Unit
    }

    private fun showTipNotify(arg: Any?): Any {
        val info = arg as UserNotifyInfo

        if (!Router.isNotificationEnabled(info.deviceId)) {
            return kotlin.Unit
        }
        val msgType = info.messageType

        var toastButtonText: String? = null
        // "success" and "device-upgrade-suc" get the "success" button text. Other types get
        // "alert" only when DeviceTypes finds a model for that type whose outageResumeTopic equals
        // it; otherwise the text stays null.
        when (msgType) {
            "success", "device-upgrade-suc" -> toastButtonText = "success"
            else -> {
                val model = DeviceTypes.findDeviceByModel(msgType)
                if (model != null && model.outageResumeTopic == msgType) {
                    toastButtonText = "alert"
                }
            }
        }

        // A system notification is used only when the info asks for background delivery and
        // RunNotifier.pending is set. Its channel and importance come from the sound field. Every
        // other case shows a TipToast, and only that path plays a sound.
        if (info.notificationAtBackground && RunNotifier.pending) {
            val channelId = PushNotificationHandler.channelIdForType(info.sound)
            val impLevel =
                PushNotificationHandler.importanceForChannel(channelId)
            NotificationHelper.show(
                PushNotificationHandler.notifications,
                channelId,
                info.message,
                info.title,
                impLevel,
                null
            )
        } else {

            TipToast().apply {
                bindTopActivity()
                buttonText = toastButtonText
                text = info.title
                subText = info.message
                show()
            }

            NotifySoundPlayer.playByMessageType(info.sound)
        }

        return kotlin.Unit
    }

    private fun onUserInfoChanged(arg: Any?): Any {
        // The wrapper is only type-checked; any change reports user info again.
        arg as DataWrap<*>

        App.reportUserInfo()

        return kotlin.Unit
    }

    /**
     * Rebuilds the call as a POST to the same URL. The body is the JSON string of a
     * ParamsStrRequestBody, or "{}" for any other or absent body. The original headers are not
     * copied; only those from signHeaders, fed the body and the x-h5ctrl header, are added, and a
     * null key or value there throws.
     */
    private fun buildRefreshRequest(arg: Any?): Any {
        val request = arg as okhttp3.Request

        Logger2.debug("acme_okhttp: refresh request.")

        val localtime = ApiProvider.appApi
        val scheme = request.header("x-h5ctrl")
        val body = request.body as? ParamsStrRequestBody
        val bodyJson = body?.paramsStr ?: "{}"

        val newRequest = okhttp3.Request.Builder()
        newRequest.url(request.url)
        newRequest.method("POST", RequestHelper.jsonBody(bodyJson))

        val extraHeaders = localtime.signHeaders(bodyJson, scheme)
        for ((k, v) in extraHeaders) {
            newRequest.addHeader(k!!, v!!)

        }
        return newRequest.build()
    }

    /**
     * Turning Bluetooth on starts periodic scanning; turning it off stops scanning, then marks
     * devices offline and closes them.
     */
    private fun onBluetoothSwitched(arg: Any?): Any {
        val it = arg as Boolean
        if (it) {
            Logger2.debug("startLoopScan:: from BleSwitchReceiver")
            SelsariaDeviceManager.startPeriodScan()
        } else {
            SelsariaDeviceManager.stopPeriodScan()
            SelsariaDeviceManager.notifyOfflineAndCloseAll()
        }
        return kotlin.Unit
    }

    /**
     * Returns the chained options: a circular crop, with the default avatar shown if loading
     * fails.
     */
    private fun applyAvatarOptions(arg: Any?): Any {
        val options = arg as com.bumptech.glide.request.RequestOptions
        return options.transform(com.bumptech.glide.load.resource.bitmap.CircleCrop()).error(R.drawable.ic_default_avatar)
    }

    /**
     * False does nothing, so nothing is resumed here. True pauses the pool only once the sound map
     * has been set.
     */
    private fun onPauseSound(arg: Any?): Any {
        if (arg as Boolean) {
            val holder = NotifySoundPlayer.getCoreSoundPlayer()
            if (holder.resTagToSoundId != null) {
                holder.notifySoundPool2.autoPause()
            }
        }
        return kotlin.Unit
    }

    /**
     * Flips all three units from the single isMetric value, so mixed settings become uniform. For
     * example, if isMetric is true, temperature, length and weight all become non-metric, and the
     * new units are then synced.
     */
    private fun toggleUnits(arg: Any?): Any {
        arg as String
        val settings = AppSettings
        val displayMetric = !settings.isMetric()
        settings.setMetricTemperature(displayMetric)
        settings.setMetricLength(displayMetric)
        settings.setMetricWeight(displayMetric)

        val data = ApiUserSettingBean().apply {
            this.temperatureUnit = settings.getTemperatureUnit()
            this.lengthUnit = settings.getLengthUnit()
            this.weightUnit = settings.getWeightUnit()
        }
        app.analytics.util.AppUtils.syncUserSetting(data)

        return kotlin.Unit
    }
}
