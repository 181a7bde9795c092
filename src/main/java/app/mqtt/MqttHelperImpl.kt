/*
 * Connects the app to an MQTT broker and turns incoming topic messages into app state. Creating
 * the helper builds the client and starts observing the login store; destroy undoes this, clears
 * the cached device list, cancels the coroutine scope and then notifies the owner. Connection
 * status changes reach the status handler as 1 (connected) or 0 (any other reported state), and a
 * lost connection also schedules a delayed task. checkAndReconnect rebuilds a missing client or
 * reconnects a lost one, with a capped retry count that a successful connection resets.
 * onTopicMessage parses each JSON message and handles it by cmdType (probe stats, device list and
 * subscriptions, user details, notifications), then passes the raw payload to the command
 * listener. loadCertBytes supplies the p12 certificate bytes, using a copy cached under the app's
 * cache directory.
 */
package app.mqtt

import android.util.Log
import app.core.LanguageUtil
import app.core.NetworkMonitor
import app.core2.AppContext
import app.core2.DebugFlags
import launcher.CoroutineLauncher
import app.h5.ServiceSupplier
import app.mqtt2.AppSettings
import app.mqtt2.DeviceInfoListTypeToken
import app.mqtt2.DeviceTypes
import app.mqtt2.DelayedRefreshCoroutine
import app.mqtt2.MqttDeviceManager
import app.mqtt2.ProbeAlertManager
import app.mqtt2.ProbeStatListTypeToken
import app.mqtt2.SessionManager2
import app.mqtt2.SyncInfoTypeToken
import app.mqtt2.UserSettingTypeToken
import app.tasks.UiEventHandler
import app.ui.callbacks.TaskDispatchRunnable
import app.util.AppUtils
import ui.FragmentUtils
import com.dorvitec.api.bean.ApiUserSettingBean
import com.dorvitec.api.bean.MqttSyncInfoBean
import com.dorvitec.api.bean.Quintuple
import com.dorvitec.api.bean.mqtt.MqttDeviceInfoBean
import com.dorvitec.api.bean.mqtt.MqttProbeStatBean
import com.dorvitec.api.bean.mqtt.ReduceBean
import com.dorvitec.constants.UserNotifyInfo
import com.dorvitec.module.mqtt.IMqtt
import com.dorvitec.module.mqtt.MqttHelper
import com.dorvitec.module.mqtt.impl.BaseMqtt
import common.util.CommonUtils
import log.Logger2
import livedata.LiveDataUtils
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * The constructor takes three callbacks: a listener that receives each accepted command, a handler
 * that receives the connection state as 1 or 0, and a supplier that is invoked as the last step of
 * destroy.
 */
class MqttHelperImpl(
    topMsgCallback: CmdListener,
    connectStatusCallback: ActionHandler,
    selfDead: ServiceSupplier,
) :
    MqttHelper() {
    private val topMsgCallback: CmdListener = topMsgCallback
    private val connectStatusCallback: ActionHandler = connectStatusCallback
    private val selfDead: ServiceSupplier = selfDead


    var pendingCount = 0
    /**
     * Counts reconnect attempts; checkAndReconnect stops at 5, and both checkAndReconnect(true)
     * and a Connected status set it back to 0.
     */
    var retryCount = 0

    /**
     * Coroutines started here run on the main thread and are cancelled in destroy, so a model
     * creation still running at that point is stopped.
     */
    val scope: CoroutineScope = MainScope()

    init {
        Log.d("MQTT", "create mqtt Impl Init{} isCreating!!!")
        createMqtt()
        // observeForever has no lifecycle owner, so the login observer stays attached until
        // destroy removes it.
        SessionManager2.getLoginStore().observeForever(LiveDataObserverAdapter(0, UiEventHandler(1, this, MqttHelperImpl::class.java, "onLoginInfo", "onLoginInfo(Lcom/dorvitec/module/android/simplelivedata/RealDataWrap;)V", 0, 7)))
    }

/**
 * Suspends until the certificate bytes are read. A download happens only when the URL stored under
 * "mqtt_p12url" differs from p12Url or the file is missing. For example, a second call with the
 * same URL and an existing file skips the download. Both the download and the read run on the IO
 * dispatcher.
 */
suspend fun loadCertBytes(p12Url: String): ByteArray {
    val dirPath = AppContext.application.cacheDir.path
    val file = File(CommonUtils.concatStrings(dirPath, "/mqtt_cer.p12"))
        try {
            // A failure to create the directory is only printed in debug or logging builds and
            // does not stop the method.
            File(dirPath).mkdirs()
        } catch (e: Throwable) {
            if (DebugFlags.debugBuild || DebugFlags.logEnabled) {
                e.printStackTrace()
            }
        }
        if (app.analytics.util.AppUtils.getStoredValue("", "mqtt_p12url") == p12Url && file.exists()) {
            Log.d("MQTT", "use cache p12 ")
        } else {
            Log.d("MQTT", "new down p12 ")
            withContext(Dispatchers.IO) {
                P12Downloader(p12Url, dirPath).download()
            }
            delay(100)
        }
        // The read runs on both paths, so it throws if the download left no file at the cached
        // path.
        return withContext(Dispatchers.IO) {
            file.readBytes()
        }
}

    /**
     * Passing init = true resets the retry budget before the checks run.
     */
    fun checkAndReconnect(init: Boolean) {
        if (init) {
            retryCount = 0
        }
        // A missing client is only created here and the method returns; nothing connects and the
        // counter is left unchanged.
        if (dorvitecMqtt == null) {
            Log.d("MQTT", "MQTT: check Mqtt null")
            createMqtt()
            return
        }
        Log.d(
            "MQTT",
            "check Mqtt current status: ${dorvitecMqtt?.getCurrentStatus()} retry: $retryCount"
        )

        // Only the ConnectionLost state qualifies for a reconnect. Example: with retryCount 4 the
        // counter becomes 5 and connectMqtt runs; later calls are skipped until the counter is
        // reset.
        if (dorvitecMqtt != null && dorvitecMqtt!!.getCurrentStatus() == IMqtt.MqttStatus.ConnectionLost && retryCount < 5) {
            // 仅在网络类型为2或3时重连
            if (NetworkMonitor.networkType != 3 && NetworkMonitor.networkType != 2) return
            // The counter rises only after the network type check passes, so skipped attempts on
            // other network types do not use up retries.
            retryCount++
            connectMqtt()
            CommonUtils.logDebug(retryCount, "connect Mqtt---->", "MQTT")
        }

    }

    /**
     * The model is built on the main-thread scope with this helper and the given listener, so it
     * is not built if destroy has already cancelled the scope.
     */
    override fun createMqttWithCallback(call: MqttHelper.MqttModelListener) {
        Log.d("MQTT", "create MqttWith Callback...")
        scope.launch { MqttModelCreator(call, this@MqttHelperImpl, false).run() }
    }

    /**
     * Runs super.destroy first and then removes the login observer. It then saves an empty device
     * list with flag false and cancels the scope. selfDead is invoked last, so the owner is told
     * only after this cleanup.
     */
    override fun destroy() {
        super.destroy()
        Log.d("MQTT", "on destroy mqttHelper Impl")
        SessionManager2.getLoginStore().removeObserver(LiveDataObserverAdapter(0, UiEventHandler(1, this, MqttHelperImpl::class.java, "onLoginInfo", "onLoginInfo(Lcom/dorvitec/module/android/simplelivedata/RealDataWrap;)V", 0, 8)))
        Logger2.log("clear:: Mqtt的清除", "MqttConst")
        MqttDeviceManager.saveDeviceList(ArrayList(), false)
        scope.cancel()
        selfDead.invoke()
    }

    override fun onMqttStatus(status: IMqtt.MqttStatus) {
        super.onMqttStatus(status)
        if (status == IMqtt.MqttStatus.Connected) {
            retryCount = 0
            //登录成功
            connectStatusCallback.invoke(1)

        }
        else if (status == IMqtt.MqttStatus.Connecting) {
            //建立连接
            connectStatusCallback.invoke(0)

        }
        else if (status == IMqtt.MqttStatus.ConnectionLost) {
            //连接断开
            connectStatusCallback.invoke(0)
            // After reporting 0 for a lost connection, posts a task that runs after 3000 ms.
            FragmentUtils.postDelayed(3000L, TaskDispatchRunnable(this, 15))

        }
        else if (status == IMqtt.MqttStatus.Reconnecting) {
            //重新连接中
            connectStatusCallback.invoke(0)

        }

    }

    override fun onTopicMessage(topic: String, data: String) {
        super.onTopicMessage(topic, data)
        val dorvitecMqtt = this.dorvitecMqtt
        if (dorvitecMqtt != null) {
            // The current client is handed to MqttDeviceManager before parsing, so the handlers
            // below work with this client.
            MqttDeviceManager.mqttClient = dorvitecMqtt

        }

        // 添加解析处理
        val rootObj = JSONObject(data)
        val cmdData = rootObj.optString("cmdData")
        // optString gives "" when cmdData is absent and the text "null" when it is JSON null;
        // messages with those values or no cmdType are dropped without reaching the command
        // listener.
        if (cmdData != "null" && cmdData.isNotBlank() && cmdData != "NULL" && rootObj.has("cmdType")) {
            val cmdType = rootObj.getString("cmdType")
            // Messages without a deviceId are neither handled nor forwarded.
            if (rootObj.has("deviceId")) {
                val deviceId = rootObj.getString("deviceId")
                val device = DeviceTypes.findDeviceByModel(cmdType)

                //判断是否是探针
                val isProbe = device?.probeCmdType == cmdType

                //如果是探针数据，去重后更新探针状态
                if (isProbe) {
                    if(deviceId != null) {
                        val cmdId = if (rootObj.has("cmdId")) rootObj.getString("cmdId") else null
                        val jsonObj = JSONObject(cmdData as String)
                        val probes = if (jsonObj.has("probes")) jsonObj.getString("probes") else null
                        val batteryValue = if (jsonObj.has("batteryValue")) jsonObj.getInt("batteryValue") else null
                        val errorCode = if (jsonObj.has("errorCode")) jsonObj.getInt("errorCode") else null
                        val globalStatus = if (jsonObj.has("globalStatus")) jsonObj.getString("globalStatus") else null
                        val connectStatus = if (jsonObj.has("connectStatus")) jsonObj.getString("connectStatus") else null
                        // The probes field arrives as a JSON string and gson parses it into a
                        // list; when the field is absent the list is null.
                        val probesInfoEntity: MutableList<MqttProbeStatBean>? = if(probes == null) null else if (MutableList::class == String::class) probes as MutableList<MqttProbeStatBean> else AppContext.gson.fromJson(probes, ProbeStatListTypeToken().type)

                        // Each optional field that is absent stays null and is passed through as
                        // null.
                        val (probeList, batteryInfo, errorInfo, globalStatusInfo, connectStatusInfo) = Quintuple( probesInfoEntity, batteryValue, errorCode, globalStatus, connectStatus)
                        // A duplicate returns before the command listener call at the end, so
                        // repeated probe messages are not forwarded. Messages without a cmdId are
                        // never treated as duplicates.
                        if(cmdId != null && MqttDeviceManager.syncLock.isDuplicate(cmdId) == true) {
                            return
                        }

                        MqttDeviceManager.syncLock.updateProbeStatus(deviceId, probeList, batteryInfo, errorInfo, globalStatusInfo, connectStatusInfo)


                    }
                } else when (cmdType){
                        "user:device:list" -> {
                            val jsonObj = JSONObject(cmdData)
                            val devices = if (jsonObj.has("devices")) jsonObj.getString("devices") else null
                            val entity: MutableList<MqttDeviceInfoBean>? = if(devices == null) null else if (MutableList::class == String::class) devices as MutableList<MqttDeviceInfoBean> else AppContext.gson.fromJson(devices, DeviceInfoListTypeToken().type)
                            if (dorvitecMqtt is BaseMqtt) {
                                //取消订阅已经删除的设备
                                val topics: MutableList<String>? = dorvitecMqtt.getTopics()
                                // Collects the subTopics of every device in the new list; a null
                                // or missing list gives an empty collection.
                                var subTopicList: MutableList<String> = ArrayList()
                                if(entity != null) {
                                    for(info in entity) {
                                        val subTopics = info.subTopics
                                        if (subTopics != null) {
                                            for(sub in subTopics) {
                                                subTopicList.add(sub!!)
                                            }
                                        }
                                    }
                                }

                                //筛选出已删除的设备的topic
                                val unSubTopicList = ArrayList<String>()
                               // Every current topic that is absent from the new list is marked
                               // for removal.
                               topics?.forEach {
                                   if(!subTopicList.contains(it)) {
                                       unSubTopicList.add(it)
                                   }
                               }

                                for (topic in unSubTopicList) {
                                    // Base topics are kept even when no device lists them.
                                    if(!dorvitecMqtt.isBaseTopic(topic)) {
                                        Logger2.log("unSubscriptionTopical not exist one")
                                        dorvitecMqtt.unSubscriptionTopical(topic)
                                    }
                                }

                                // Example: with current topics [a, b] and a new list [b, c], a is
                                // unsubscribed unless it is a base topic, c is subscribed and b is
                                // left alone. With no current topics, every listed topic is
                                // subscribed.
                                if(!topics.isNullOrEmpty()) {
                                    //已有订阅时，只订阅尚未订阅的topic
                                    subTopicList = subTopicList.filterTo(ArrayList()) { !topics.contains(it) }
                                }

                                for (topic in subTopicList) {
                                    dorvitecMqtt.subscriptionTopical(topic)
                                }

                                //存储最新设备信息缓冲
                                MqttDeviceManager.saveDeviceList(entity, true)

                            }

                            // The delayed refresh starts whatever the client type.
                            CoroutineLauncher.launchDefault(AppContext.scope, DelayedRefreshCoroutine())

                            }

                        "user:detail" -> {
                            val jsonObj = JSONObject(cmdData)
                            val user = if (jsonObj.has("user")) jsonObj.getString("user") else null
                            // The user and setting fields are handled independently; each one is
                            // skipped when absent.
                            val userBean: MqttSyncInfoBean? = if(user == null) null else if (MqttSyncInfoBean::class == String::class) user as MqttSyncInfoBean else AppContext.gson.fromJson(user, SyncInfoTypeToken().type)
                            if (userBean != null) {
                                val oldInfo = SessionManager2.userInfo
                                // passwordExists comes from the stored user info and is null when
                                // none is stored.
                                SessionManager2.saveUserInfo(userBean.convert(oldInfo?.passwordExists))
                            }

                            val jsonObj2 = JSONObject(cmdData)
                            val setting = if (jsonObj2.has("setting")) jsonObj2.getString("setting") else null
                            val userSetting: ApiUserSettingBean? = if(setting == null) null else if (ApiUserSettingBean::class == String::class) setting as ApiUserSettingBean else AppContext.gson.fromJson(setting, UserSettingTypeToken().type)

                            if (userSetting != null) {
                                AppSettings.applySetting(userSetting)
                            }

                        }
                    "user:notify" -> {
                        val jsonObj = JSONObject(cmdData)
                        val title = jsonObj.optString("title")
                        val i18nObj = jsonObj.optJSONObject("i18nMessage")
                        var msgContent: String? = null
                        if (i18nObj != null) {
                            val langCode = LanguageUtil.getLanguageCode()
                            // When the current language code has no entry, or its text is empty,
                            // the plain message field is used.
                            msgContent = if (i18nObj.has(langCode)) i18nObj.getString(langCode) else null
                        }
                        if (msgContent.isNullOrEmpty()) {
                            // 国际化未覆盖的消息类型，使用 message 字段
                            msgContent = jsonObj.optString("message")
                        }
                        val messageType = jsonObj.optString("messageType")
                        
                        // 提取 data 中的设备信息
                        var deviceId = ""
                        var cookUuid = ""
                        var probeSn = ""
                        var sound: String? = null
                        // Without a data object the IDs stay "" and sound stays null.
                        val dataObj = if (jsonObj.has("data")) jsonObj.optJSONObject("data") else null
                        if (dataObj != null) {
                            deviceId = dataObj.optString("deviceId")
                            cookUuid = dataObj.optString("cookUuid")
                            probeSn = dataObj.optString("probeSn")
                            sound = if (dataObj.has("sound")) dataObj.getString("sound") else null
                        }

                        // Stale toasts are dismissed for every user:notify message, including
                        // those classified as 0 below.
                        ProbeAlertManager.dismissStaleToast(probeSn, cookUuid, null)
                        Logger2.log("userNotify " + title + " " + msgContent + ", sn " + probeSn + ", cookUuid " + cookUuid, "WT_stick_toast")

                        // 1：设备通知，2：探针通知，0：不处理
                        val deviceIdDeviceNotifyType = if (messageType != "device-upgrade-suc") {
                            val notifyDevice = DeviceTypes.findDeviceByModel(messageType)
                            if (notifyDevice == null) {
                                0
                            } else if (messageType == notifyDevice.deviceNotifyType) {
                                1
                            } else if (messageType == notifyDevice.probeLowBatteryType || messageType == notifyDevice.probeDisconnectType
                                || messageType == notifyDevice.probeDoneType || messageType == notifyDevice.probeTimeoutType
                                || messageType == notifyDevice.probeReminderType || messageType == notifyDevice.probeAlarmType
                                || messageType == notifyDevice.probeNotifyType || messageType == notifyDevice.probeWarningType) {
                                2
                            } else {
                                0
                            }
                        } else {
                            1
                        }
                        if (deviceIdDeviceNotifyType == 1) {
                            val notifyInfo = UserNotifyInfo(title, msgContent, messageType, sound, deviceId = deviceId)
                            // Type 1 publishes the notification, keeping messageType, to the
                            // status LiveData.
                            LiveDataUtils.setOrPost(MqttDeviceManager.getStatusLiveData(), notifyInfo)
                        } else if (deviceIdDeviceNotifyType == 2) {
                            // Type 2 puts "userNotifyStick-" plus cookUuid in the messageType slot
                            // (for example "userNotifyStick-abc") and passes the real messageType
                            // separately to the pending-toast call.
                            val toastInstanceId = "userNotifyStick-$cookUuid"
                            val notifyInfo = UserNotifyInfo(title, msgContent, toastInstanceId, sound, deviceId = deviceId)
                            ProbeAlertManager.setPendingToast(notifyInfo, probeSn, cookUuid, messageType, deviceId)
                        }
                    }
                    else -> {}
                }
                // Every message that passes the checks above reaches this point, including unknown
                // cmdTypes; only duplicate probe messages return early. The raw data is forwarded
                // along with deviceId and cmdType.
                val tp = ReduceBean.CmdTypeDataBean(data, deviceId, cmdType)
                topMsgCallback.onCommand(
                    topic, tp
                )
            }
        }
    }
}
