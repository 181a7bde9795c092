/*
 * Process-wide holder of MQTT device state. It holds lazily created LiveData and maps for the
 * device list, pending entries, probe status and battery levels, plus one background HandlerThread
 * that other classes post work to. saveDeviceList is the write path: it can store the list as JSON
 * in a LitePal cache row, then publishes it to the device-list LiveData, clears the
 * ProbeAlertManager cache when its tracked id is listed, and queues pending entries for the work
 * thread. The lookup methods read whatever the device-list LiveData currently holds.
 */
package app.mqtt2

import com.dorvitec.dorvitec.R
import android.content.ContentValues
import android.os.Handler
import android.os.HandlerThread
import androidx.lifecycle.MutableLiveData
import ui.FragmentUtils
import app.core.Resource
import app.core.SearchHistoryStore
import app.core2.AppContext
import app.holder.ValueHolder
import livedata.LiveDataUtils
import log.Logger2
import app.settings.FactoryLambda
import app.wireless.TaggedRunnable
import com.dorvitec.api.bean.mqtt.MqttDeviceInfoBean
import com.dorvitec.module.android.utils.KotleOkHttpCacheTable
import com.dorvitec.module.mqtt.IMqtt
import common.util.CommonUtils
import org.litepal.LitePal
import util.Utils

object MqttDeviceManager {

    val deviceListLazy: Lazy<Any?> = lazy(FactoryLambda(18))

    val pendingLazy: Lazy<Any?> = lazy(FactoryLambda(19))

    val probeLazy: Lazy<Any?> = lazy(FactoryLambda(20))

    val statusLazy: Lazy<Any?> = lazy(FactoryLambda(21))

    val cacheMapLazy: Lazy<Any?> = lazy(FactoryLambda(22))

    var mqttClient: IMqtt? = null

    /**
     * Handed to each work-thread task that saveDeviceList builds from pending entries.
     */
    val syncLock = MqttCommandManager()

    /**
     * Null until the first getWorkHandler call. It is volatile so that a handler created under the
     * lock is visible to every thread.
     */
    @JvmField
    @Volatile
    var workHandler: Handler? = null

    fun getDeviceListLiveData(): MutableLiveData<*> {
        return deviceListLazy.value as MutableLiveData<*>
    }

    /** The user's device list as MQTT last reported it. */
    @Suppress("UNCHECKED_CAST")
    @get:JvmName("deviceListLiveDataTyped")
    val deviceListLiveData: MutableLiveData<Resource<List<MqttDeviceInfoBean>>>
        get() = getDeviceListLiveData() as MutableLiveData<Resource<List<MqttDeviceInfoBean>>>

    /**
     * With cacheLocally, the list is serialized to JSON and upserted into the cache row keyed by
     * url and urlId. Publishing to LiveData and the follow-up steps run in either case. A null
     * list publishes null and stores null content.
     */
    fun saveDeviceList(devices: List<MqttDeviceInfoBean>?, cacheLocally: Boolean) {
        if (cacheLocally) {
            val content = devices?.let { Logger2.toJson(it) }
            val urlKey = KotleOkHttpCacheTable().apply {
                this.urlId = "EMPTY_URL_ID"
                this.url = "CACHE_URL_DEVICE_LIST"
                this.content = content
            }
            val existing = FragmentUtils.getCacheTable(urlKey.url, urlKey.urlId)
            // A new row gets equal createTime and updateTime. An existing row keeps its
            // createTime, and only updateTime is refreshed below.
            if (existing == null) {
                urlKey.createTime = System.currentTimeMillis()
                urlKey.updateTime = urlKey.createTime
                urlKey.save()
            } else {
                val cv = ContentValues()
                cv.put("urlId", urlKey.urlId)
                cv.put("url", urlKey.url)
                cv.put("heads", urlKey.heads)
                cv.put("params", urlKey.params)
                cv.put("method", urlKey.method)
                cv.put("content", urlKey.content)
                cv.put("updateTime", System.currentTimeMillis())
                // LitePal.update targets existing.dbId, so an unsaved lookup result is saved
                // first.
                if (!existing.isSaved) {
                    existing.save()
                }
                SearchHistoryStore.initLitePal()
                LitePal.update(KotleOkHttpCacheTable::class.java, cv, existing.dbId)
            }
        }

        LiveDataUtils.setData(getDeviceListLiveData(), devices)
        devices?.let { list ->
            val deviceIds = ArrayList<String>()
            val iterator = list.iterator()
            while (iterator.hasNext()) {
                deviceIds.add(iterator.next().deviceId)
            }

            // Clear the H5 cache when its stored device id is in the new list
            val currentId = ProbeAlertManager.getCurrentIds()[3]
            // An empty stored id never matches. For example, stored "d1" with new ids [d0, d1]
            // gives index 1 and clears the cache.
            if (currentId.length > 0 && deviceIds.indexOf(currentId) >= 0) {
                ProbeAlertManager.clearCache()
            }

            // Hand pending entries and the new ids to the command manager on the work thread
            val pending = getPendingHolder().value as ArrayList<*>?
            if (pending != null && !pending.isEmpty()) {
                // Skipped when nothing is pending. Otherwise the task runs later on the work
                // thread, after anything posted before it.
                val task = TaggedRunnable(pending, syncLock, deviceIds, 16)
                getWorkHandler().post(task)
            }
        }
    }

    /** The overheating probes per device; also named getCacheTable() and getOverheatData(). */
    @get:JvmName("cacheTableValue")
    val cacheTable: ProbeTableLiveData by lazy { ProbeTableLiveData() }

    fun getCacheTable(): ProbeTableLiveData = cacheTable

    fun getOverheatData(): ProbeTableLiveData = cacheTable

    /** The notices to the user about probe states (the same LiveData as getStatusLiveData()). */
    @get:JvmName("statusLiveDataValue")
    val statusLiveData: MutableLiveData<*> get() = getStatusLiveData()

    /** The last battery level reported per device id or probe key (the cache map). */
    @Suppress("UNCHECKED_CAST")
    val batteryLevels: HashMap<Any?, Any?> get() = getCacheMap() as HashMap<Any?, Any?>

    fun getHandler(): Handler = getWorkHandler()

    fun getStatusLiveData(): MutableLiveData<*> {
        return statusLazy.value as MutableLiveData<*>
    }

    fun getCacheMap(): HashMap<*, *> {
        return cacheMapLazy.value as HashMap<*, *>
    }

    fun getPendingHolder(): ValueHolder {
        return pendingLazy.value as ValueHolder
    }

    /**
     * The whole method holds the object's monitor, so at most one HandlerThread is started. Later
     * calls return the same handler.
     */
    fun getWorkHandler(): Handler {
        synchronized(this) {
            var h = workHandler
            if (h == null) {
                val ht = HandlerThread("mqtt-work-thread")
                ht.start()
                h = Handler(ht.looper)
                workHandler = h
            }
            return h
        }
    }

    /**
     * Scans the current device list and returns the first entry with a matching deviceId. A null
     * id, no list or no match returns null.
     */
    fun findDeviceInfo(deviceId: String?): DeviceNameAndModel? {
        if (deviceId != null) {

            (LiveDataUtils.dataOf(getDeviceListLiveData()) as List<MqttDeviceInfoBean>?)?.let { devices ->
                for (device in devices) {
                    if (device.deviceId == deviceId) {
                        return DeviceNameAndModel(device.deviceName, device.deviceModel, device.deviceSn)
                    }
                }
            }
        }
        return null
    }

    /**
     * Formats probe.first into the probe_color_index string, then appends that probe's notes in
     * parentheses when it has any.
     */
    fun describeProbe(deviceId: String, probe: Pair<*, String?>): String {
        val notes = probeNotes(deviceId, probe.second, true)
        val fmt = AppContext.getApplication().getResources().getString(R.string.probe_color_index)
        val label = String.format(fmt, *arrayOf(probe.first))
        return CommonUtils.concatStrings(label, notes)
    }

    /**
     * Joins each probe's first value and its parenthesized notes with " & ", cuts the trailing
     * separator, then formats the result into probe_color_index. For example, (1, notes "Rib") and
     * (2, no notes) give "1(Rib) & 2".
     */
    fun buildProbeSummary(probes: ArrayList<Pair<Int, String>>, deviceId: String): String {
        if (probes.isEmpty()) {}
        val buf = StringBuilder("")
        for (i in probes.indices) {
            val identifier = probes[i]
            val notes = probeNotes(deviceId, identifier.second, true)
            buf.append(identifier.first)
            if (notes.length > 0) {
                buf.append(notes)
            }
            buf.append(" & ")
        }
        val fmt = AppContext.getApplication().getResources().getString(R.string.probe_color_index)
        val label = String.format(fmt, *arrayOf(buf.substring(0, buf.length - 3)))
        return label
    }

    /**
     * Finds the probe whose probeColor equals probeId in the matching device's last status and
     * returns its notes, as "(notes)" when wrapInParens is set. Returns "" for a null or empty
     * probeId, no list, a device or probe not found, or a matched probe with no notes.
     */
    fun probeNotes(deviceId: String, probeId: String?, wrapInParens: Boolean): String {
        if (probeId != null && probeId.length != 0) {
            val devices = getDeviceListLiveData().value as Resource<*>?
            if (devices != null) {
                val deviceData = devices.data as List<MqttDeviceInfoBean>?
                if (deviceData != null) {
                    for (device in deviceData) {
                        if (device.deviceId == deviceId) {
                            val latestStat = device.lastStatusCmd
                            if (latestStat != null) {
                                val statData = latestStat.cmdData
                                if (statData != null) {
                                    val probeList = statData.probes
                                    if (probeList != null) {
                                        for (p in probeList) {
                                            // The first matching probe ends the search, even when
                                            // its notes are empty.
                                            if (p.probeColor == probeId) {
                                                val notes = p.probeNotes
                                                if (notes != null && notes.length != 0) {
                                                    if (wrapInParens) {
                                                        return Utils.concat3("(", notes, ")")
                                                    }
                                                    return notes
                                                }
                                                return ""
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return ""
    }
}
