/*
 * Parses one probe status report and turns it into notification updates. handle reads cmdData from
 * the command's JSON and cancels the device's notifications when globalStatus is offline.
 * Otherwise it decodes the probes list with Gson, sorts it, and classifies each probe's
 * cookingState against CacheLock's idle and working sets. Working, Idle and Engaged probes are
 * then passed to the shared NotifyManager. Invoked as a suspend block, it simply runs handle.
 */
package app.h5

import app.core2.AppContext
import app.sort.SortComparator
import com.dorvitec.api.bean.toLiveNotifyBean
import com.dorvitec.api.bean.mqtt.MqttProbeStatBean
import com.dorvitec.api.bean.mqtt.ReduceBean
import org.json.JSONObject

class ProbeStatusLambda(  val src: ReduceBean.CmdTypeDataBean,   val monitor: CacheLock,  val msg: String) :
    suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** As a coroutine block; [completion] is the continuation a caller may hand over. */
    constructor(src: ReduceBean.CmdTypeDataBean, monitor: CacheLock, msg: String,
                @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<Any?>?) : this(src, monitor, msg)

    /**
     * The scope is ignored; handle does no suspending work, so the caller's coroutine runs it to
     * completion without yielding.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = handle()

    fun handle() {

        val json = JSONObject(src.json)
        // A missing cmdData means nothing is done; malformed src.json makes the JSONObject
        // constructor throw JSONException.
        val cmdData = json.optJSONObject("cmdData") ?: return
        val deviceId = json.optString("deviceId")
        val globalStatus = cmdData.optString("globalStatus")//在线状态
        // 设备离线时取消该设备的所有通知
        if (globalStatus=="offline") {
            monitor.notifyManager.cancelDeviceNotifications(deviceId)
            return
        }
        val probesInfo = cmdData.optString("probes")
        val probes: MutableList<MqttProbeStatBean> = AppContext.gson.fromJson(probesInfo, ProbeStatListType().type)
        //排序
        probes.sortWith(SortComparator(1))
        // 始终为空，Engaged 分支不会命中
        val engaged: Boolean? = null
        //这里一次处理多个探针
        for (probe in probes) {
            val probeDeviceSn = probe.deviceSn
            val cookingState = probe.cookingState
            // Probes lacking a serial number or a cooking state are skipped, because both are
            // needed for the cache key and the classification.
            if (probeDeviceSn == null || cookingState == null) continue
            //判断设备是否在线和工作状态
            val deviceNotifyStatus =
                if (globalStatus == "offline") {
                    NotificationListState.Idle//离线直接添加模拟空闲
                } else if (globalStatus == "online") {
                    if (!AppContext.hasConnectedAndPassword && engaged == true){
                        NotificationListState.Engaged
                    } else if (monitor.idleStatus.contains(cookingState)) {
                        //空闲状态
                        NotificationListState.Idle  //设备未使用
                    } else if (monitor.workingStatus.contains(cookingState)) {
                        //工作状态
                        NotificationListState.Working  //设备被使用
                    } else {
                        // A cooking state in neither set yields Unknown, which falls into the
                        // empty else branch, so no update is posted for that probe.
                        NotificationListState.Unknown  //设备未知
                    }
                } else {
                    NotificationListState.Unknown
                }


            when (deviceNotifyStatus) {
                NotificationListState.Engaged -> {
                    // Working and Engaged build the bean with true and Idle with false. Each call
                    // stamps the current time as ts, which NotifyManager uses for throttling.
                    monitor.notifyManager.postProbeUpdate(
                        deviceId+"",
                        probeDeviceSn,
                        ProbeShownInfo(System.currentTimeMillis(), probe.toLiveNotifyBean(true, msg, deviceId))
                    )
                }
                NotificationListState.Working -> {
                    monitor.notifyManager.postProbeUpdate(
                        deviceId+"",
                        probeDeviceSn,
                        ProbeShownInfo(System.currentTimeMillis(), probe.toLiveNotifyBean(true, msg, deviceId))
                    )
                }
                NotificationListState.Idle -> {
                    monitor.notifyManager.postProbeUpdate(
                        deviceId+"",
                        probeDeviceSn,
                        ProbeShownInfo(System.currentTimeMillis(), probe.toLiveNotifyBean(false, msg, deviceId))
                    )
                }
                else -> {
                }
            }
        }

    }
}
