/*
 * Keeps the last shown live-notification state per device and probe, and decides when to post it
 * through LiveNotifyHelper. postProbeUpdate merges each new ProbeShownInfo into a cache keyed
 * "deviceId - sn" and posts a PendingTask to AppContext.handler for new, ended, or aged updates.
 * cancelDeviceNotifications marks a device's cached probes as ended, posts them, and cancels the
 * stored system notification ids. Tasks are posted only after the cache lock is released.
 */
package app.h5

import android.app.NotificationManager
import android.content.Context
import app.analytics.util.AppUtils
import app.debug.DebugLogger
import app.core.isLastAppStatePending
import app.core2.AppContext
import app.core2.DebugFlags
import app.logging.FileLog
import app.logging.LogConfig
import app.mqtt2.LiveNotifyHelper
import app.notification.PendingTask
import com.dorvitec.api.bean.NotifyIdInfo

class NotifyManager {

    val notifier: LiveNotifyHelper by lazy { LiveNotifyHelper() }

    /**"设备ID - 探针SN" -> 最后一次显示的状态ProbeShownInfo */
    val cache: MutableMap<String, ProbeShownInfo> by lazy { mutableMapOf() }

    /**
     * 关闭当前设备的所有通知
     */
    fun cancelDeviceNotifications(baseDeviceId: String) {
        val logMsg = "device Offline deviceId $baseDeviceId"
        if (DebugFlags.isDebug || DebugFlags.logEnabled) {
            DebugLogger.log("$logMsg (${Thread.currentThread()})")
        }
        if (LogConfig.isFileLogEnabled()) {
            FileLog.sink.log("$logMsg (${Thread.currentThread()})")
        }
        // The trailing " - " matches the key format built in postProbeUpdate, so device "A1"
        // matches "A1 - sn" but not "A12 - sn".
        val cacheKey = "$baseDeviceId - "
        val cancelList =  ArrayList<ProbeShownInfo>()
        synchronized(cache){
            for ( item in cache) {
                // Probes already marked end are skipped, so a repeated offline call posts nothing
                // new for them.
                if (item.key.startsWith(cacheKey)&&item.value.liveNotifyBean.event!="end"){
                    item.value.liveNotifyBean.event="end"
                    cancelList.add(item.value)
                }
            }
        }
        for (it in cancelList) {
            AppContext.handler.post(PendingTask(11, it.liveNotifyBean,notifier))
        }
        // The ids are read from the persisted liveNotifyIds list while holding notifier's lock,
        // and each matching system notification is then cancelled.
        val idinfo = synchronized(notifier){
            AppUtils.getObjectList(NotifyIdInfo::class.java, "liveNotifyIds").filter {
                it.deviceId == baseDeviceId
            }.map { it.notifyId }
        }
        for (id in idinfo) {
            val manager =
                AppContext.application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.cancel(id)
        }
    }


    fun postProbeUpdate(baseDeviceId: String, probeDeviceSn:String, info: ProbeShownInfo) {
        val key = "$baseDeviceId - $probeDeviceSn"
        val cookingState = info.liveNotifyBean.cookingState
        var old:ProbeShownInfo?=null
        var shouldPerformAdd: Boolean=false
        var shouldCancelNotifications = false
        var oldCookingState:Any?=null
        synchronized(cache){
            if (cache.containsKey(key)) {
                //有缓存
                val olds = cache[key]!!
                //原来在通知且新状态为结束时，结束通知
                shouldCancelNotifications =
                     olds.liveNotifyBean.event!= "end" && info.liveNotifyBean.event== "end"
                // For an end event, old stays null and no update is added; otherwise the cached
                // entry becomes old, and its ts is compared below.
                val isEnd = info.liveNotifyBean.event== "end"
                old = if (!isEnd) olds else null
                shouldPerformAdd = !isEnd

                oldCookingState = if (olds.liveNotifyBean.event != "end") old?.liveNotifyBean?.cookingState else null
                // The cached entry is changed in place: it takes the new bean but keeps its ts, so
                // ts records the last time an update was actually posted.
                olds.liveNotifyBean=info.liveNotifyBean
            } else {//没缓存
                shouldCancelNotifications = info.liveNotifyBean.event== "end"
                shouldPerformAdd =  !shouldCancelNotifications
                cache[key] = info
            }
        }
        if (shouldCancelNotifications) {
            AppContext.handler.post(PendingTask(11, info.liveNotifyBean,notifier))
        }
        if (shouldPerformAdd) {
            // Same cooking state as before means the update is throttled. Example, not pending:
            // with old.ts 100000, a new ts of 114000 gives 100000 < 99000, which is false, so
            // nothing is posted. At 116000 it posts and old.ts becomes 116000.
            if (old!=null&& old!!.liveNotifyBean.event!= "end"&& oldCookingState!=null&& oldCookingState == cookingState) {//更新
                val intervals = if ( isLastAppStatePending) 30_000 else 15_000
                if (old!!.ts < (info.ts - intervals)) {
                    AppContext.handler.post(PendingTask(11, info.liveNotifyBean,notifier))
                    old!!.ts = info.ts // 更新时间戳
                    return
                }
            } else {//都弹新通知
                AppContext.handler.post(PendingTask(11, info.liveNotifyBean,notifier))
            }
        }
    }
}
