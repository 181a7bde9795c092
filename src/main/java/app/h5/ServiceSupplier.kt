/*
 * Maps an integer kind to one value computed on each invoke: the name of a bundled web asset, new
 * LiveData holders and lists, a hashed device id, notification channels, a table of temperature
 * descriptions, a compiled regular expression, the Bluetooth adapter and several pixel sizes. Most
 * branches create a fresh object per call, so a caller that needs one shared instance must keep
 * the result itself. Kind 7 keeps its intermediate ids in LiveDataUtils fields, so later calls
 * reuse them. Kind 8 tears down MQTT state and clears cached topic timestamps. Any kind outside 0
 * to 28 yields a new MutableLiveData.
 */
package app.h5

import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.res.Resources
import android.provider.Settings
import android.util.Log
import androidx.lifecycle.MutableLiveData
import livedata.LiveDataUtils
import app.core.FormatUtil
import app.core2.AppContext
import app.core2.DebugFlags
import log.Logger2
import app.delegate.MultiTypeDelegate
import app.deviceinfo.DeviceInfoHelper
import app.livedata.Analytics
import app.livedata.ResultState
import app.logging.FileLog
import app.logging.LogConfig
import app.mqtt.DescriptionItem
import app.mqtt.MqttConnectionManager
import app.recipe.ui.RecipeStepViewHolder
import app.support.TextViewHelper
import app.toast.TipToast
import app.debug.DebugLogger
import app.util.AndroidUtils
import app.holder.ValueHolder
import com.dorvitec.api.bean.mqtt.MessageTimeBean
import com.dorvitec.module.base.dorvitec.view.DorvitecRefreshCoordinatorLayout
import com.dorvitec.module.imageprocessor.R
import com.dorvitec.ui.module.mqtt.DescTemperatureKey
import com.dorvitec.ui.module.mqtt.WirelessProbeActivityViewPageFragment
import java.util.concurrent.CopyOnWriteArrayList
import java.util.regex.Pattern

// Supplies the value selected by [kind] when invoked
class ServiceSupplier(val kind: Int) : Function0<Any?> {

    /**
     * The owner argument is ignored; only kind decides what invoke returns.
     */
    constructor(owner: Any?, kind: Int) : this(kind)

    /**
     * Evaluates the branch for kind on every call with no caching in this class, so kinds such as
     * 2, 4 or 9 hand out a new, empty instance each time.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                // assets.list("") names the entries at the assets root; a null result is treated
                // like a list with no match.
                val files = AppContext.application.applicationContext.assets.list("")
                // Returns the first name with the prefix, so the listing order decides when
                // several match; with no match it logs, also to the file log in debug, and throws,
                // which ends the call for any caller that does not catch it.
                files?.firstOrNull { it.startsWith("tm-web-device") }
                    ?: run {
                        Log.w("sample_app", ": Don't have local asset zip???")
                        if (LogConfig.isDebugEnabled()) FileLog.writeLog(": Don't have local asset zip???", false, null)
                        throw RuntimeException("Do not integrate local asset h5 zip.")
                    }
            }

            1 -> Analytics()
            2 -> run {
                MutableLiveData<Any?>()
            }

            3 -> run { ResultState() }
            4 -> MutableLiveData<Any?>()
            5 -> {
                // Registers the five channels through MultiTypeDelegate and returns true as a
                // completion marker.
                MultiTypeDelegate.createNotificationChannel("channel_general")
                MultiTypeDelegate.createNotificationChannel("channel_remove")
                MultiTypeDelegate.createNotificationChannel("channel_ready")
                MultiTypeDelegate.createNotificationChannel("channel_warning")
                MultiTypeDelegate.createNotificationChannel("firebase_notification_channel_id")
                true
            }

            6 -> MutableLiveData<Any?>()
            7 -> {
                // Falls back from the Android id to the Widevine id, a pseudo id and finally a GUID
                val context: Context? = AppContext.application
                // Each source is resolved with double-checked locking on the LiveDataUtils class,
                // and a null result is stored as an empty string so the source is not queried
                // again; for example, if getDrmDeviceId returns null once, widevineId becomes ""
                // and every later call goes straight on to the pseudo id.
                if (LiveDataUtils.androidId == null) {
                    synchronized(LiveDataUtils::class.java) {
                        if (LiveDataUtils.androidId == null) {
                            var androidId = ""
                            if (context != null) {
                                val secureId = Settings.Secure.getString(context.contentResolver, "android_id")
                                // A missing value or this one specific value is rejected and
                                // leaves androidId empty, which sends the chain on to the next
                                // source.
                                if (secureId != null && "9774d56d682e549c" != secureId) {
                                    androidId = secureId
                                }
                            }
                            LiveDataUtils.androidId = androidId
                        }
                    }
                }
                if (LiveDataUtils.androidId == null) {
                    LiveDataUtils.androidId = ""
                }
                var id = LiveDataUtils.androidId
                // A blank id falls through to the next source, so the first non-blank source wins.
                if (id.isNullOrBlank()) {
                    if (LiveDataUtils.widevineId == null) {
                        synchronized(LiveDataUtils::class.java) {
                            if (LiveDataUtils.widevineId == null) {
                                LiveDataUtils.widevineId = AndroidUtils.getDrmDeviceId()
                            }
                        }
                    }
                    if (LiveDataUtils.widevineId == null) {
                        LiveDataUtils.widevineId = ""
                    }
                    id = LiveDataUtils.widevineId
                    Log.d("androidId", "getWidevineID : $id")
                }
                if (id.isNullOrBlank()) {
                    if (LiveDataUtils.pseudoId == null) {
                        synchronized(LiveDataUtils::class.java) {
                            if (LiveDataUtils.pseudoId == null) {
                                LiveDataUtils.pseudoId = AndroidUtils.getBuildFingerprint()
                            }
                        }
                    }
                    if (LiveDataUtils.pseudoId == null) {
                        LiveDataUtils.pseudoId = ""
                    }
                    id = LiveDataUtils.pseudoId
                    Log.d("androidId", "getPseudoID : $id")
                }
                if (id.isNullOrBlank()) {
                    val application = AppContext.application
                    if (LiveDataUtils.guid == null) {
                        synchronized(LiveDataUtils::class.java) {
                            if (LiveDataUtils.guid == null) {
                                LiveDataUtils.guid = AndroidUtils.getDeviceGuid(application)
                            }
                        }
                    }
                    if (LiveDataUtils.guid == null) {
                        LiveDataUtils.guid = ""
                    }
                    id = LiveDataUtils.guid
                    Log.d("androidId", "getGUID : $id")
                }
                // id cannot be null here because every field was set to at least "" above; the
                // chosen id is hashed, dashes are removed and the result is lowercased, so the
                // same source id always yields the same string.
                val md5 = FormatUtil.md5(id!!).replace("-", "").lowercase()
                Log.d("androidId", "md5 : $md5")
                md5
            }

            8 -> {
                // Drops the dead helper and publishes -1 to observers before clearing caches.
                MqttConnectionManager.helper = null
                if (DebugFlags.isDebug || DebugFlags.isLogForced) {
                    DebugLogger.log("sample_app self dead (${Thread.currentThread()})")
                }
                if (LogConfig.isDebugEnabled()) {
                    val sink = FileLog.sink
                    val message = "sample_app self dead (${Thread.currentThread()})"
                }
                LiveDataUtils.setLiveValue(MqttConnectionManager.connectStateLive, -1)
                // listeners.value must hold a MutableList of WebViewContainer; a null value or an
                // element of another type throws on these casts.
                val iterator = (MqttConnectionManager.listeners.value as MutableList<*>).iterator()
                while (iterator.hasNext()) {
                    iterator.next() as WebViewContainer
                    Logger2.debug("clear cache when mqttDestroy", tag = "DorvitecWebViewFragment")
                    // The purge runs once per listener on the same shared map, so with no
                    // listeners the cached timestamps stay in place.
                    val map = MqttMessageCache.messages
                    // Drops the cached timestamps of MQTT topic messages
                    synchronized(map) {
                        // Entries are removed through the entry iterator while the map's lock is
                        // held, which avoids a ConcurrentModificationException from removing
                        // during iteration and keeps other code synchronized on the map out
                        // meanwhile.
                        val entries = map.entries.iterator()
                        while (entries.hasNext()) {
                            if ((entries.next().value as MessageTimeBean).tag == "mqttTopic") {
                                entries.remove()
                            }
                        }
                    }
                }
                // Unit keeps this branch a value of the Any? result.
                Unit
            }

            9 -> CopyOnWriteArrayList<Any>()
            10 -> CopyOnWriteArrayList<Any>()
            // Keys with true carry the alarm string and keys with false the normal string, each
            // paired with high and low temperature strings; X150 and X179 share one key in each
            // group.
            11 -> run {
                val ALARM = TextViewHelper.getStringRes(R.string.alarm)
                val NORMAL = TextViewHelper.getStringRes(R.string.normal)
                hashMapOf(
                    DescTemperatureKey(
                        true,
                        WirelessProbeActivityViewPageFragment.ProbeType.X177
                    ) to DescriptionItem(highTemp = "221", highDesc = ALARM, lowTemp = "842", lowDesc = ALARM),
                    DescTemperatureKey(
                        false,
                        WirelessProbeActivityViewPageFragment.ProbeType.X177
                    ) to DescriptionItem(highTemp = "105", highDesc = NORMAL, lowTemp = "450", lowDesc = NORMAL),

                    DescTemperatureKey(true, WirelessProbeActivityViewPageFragment.ProbeType.X190) to DescriptionItem(highTemp = "221", highDesc = ALARM, lowTemp = "662", lowDesc = ALARM),
                    DescTemperatureKey(
                        false,
                        WirelessProbeActivityViewPageFragment.ProbeType.X190
                    ) to DescriptionItem(highTemp = "105", highDesc = NORMAL, lowTemp = "350", lowDesc = NORMAL),

                    DescTemperatureKey(
                        true, WirelessProbeActivityViewPageFragment.ProbeType.X150,
                        WirelessProbeActivityViewPageFragment.ProbeType.X179
                    ) to DescriptionItem(highTemp = "221", highDesc = ALARM, lowTemp = "572", lowDesc = ALARM),
                    DescTemperatureKey(
                        false, WirelessProbeActivityViewPageFragment.ProbeType.X150,
                        WirelessProbeActivityViewPageFragment.ProbeType.X179
                    ) to DescriptionItem(highTemp = "105", highDesc = NORMAL, lowTemp = "300", lowDesc = NORMAL),
                )
            }

            12 -> ValueHolder()

            13 -> {
                val w = DorvitecRefreshCoordinatorLayout.DEFAULT_WIDTH
                // Only 80 dp converted to pixels is returned.
                TextViewHelper.dpToPxFloat(80f)
            }

            // The pattern is anchored at both ends and requires one of six three-character
            // prefixes, a digit 0 to 2, letters from a set that leaves out I, O, Q, V and Z, a
            // two-digit number from 00 to 52, four upper-case hex digits and further characters
            // from the same restricted set.
            14 -> Pattern.compile(
                "^(WT2|WT6|WTA|WT7|WT9|WTB)([012])([A-HJ-NPR-UW-Y])([A-HJ-NPR-UW-Y]([0-4][0-9]|5[0-2]))([A-HJ-NPR-UW-Y])([0-9A-F]{4})([A-HJ-NPR-UW-Y])([A-HJ-NPR-UW-Y0-9]{3})([A-HJ-NPR-UW-Y])$"
            )
            15 -> {
                val application = AppContext.application
                // The cast throws if the Bluetooth service is absent, and the adapter itself is
                // null on a device without Bluetooth.
                val bluetoothAdapter = (application.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
                run {
                    return@run bluetoothAdapter
                }
            }

            16 -> MutableLiveData<Any?>()
            17 -> DeviceInfoHelper(deviceType = 4)
            18 -> MutableLiveData<Any?>()
            19 -> MutableLiveData<Any?>()
            20 -> MutableLiveData<Any?>()
            21 -> MutableLiveData<Any?>()
            22 -> MutableLiveData<Any?>()
            23 -> run {
                // bindTopActivity runs before the text is set and show() is called; the branch
                // returns whatever show() returns.
                TipToast().apply {
                    bindTopActivity()
                    buttonText = "info"
                    text = TextViewHelper.getStringRes(R.string.camera_permission_required)
                }.show()
            }

            24 -> {
                val i = RecipeStepViewHolder.DEFAULT_INT
                // Returns 0 whatever DEFAULT_INT holds.
                0
            }
            // Read from the system Resources, so no activity or app Context is involved.
            25 -> Resources.getSystem().displayMetrics.heightPixels
            26 -> MutableLiveData<Any?>()
            // Kinds 27 and 28 return 12 dp and 10 dp in whole pixels.
            27 -> TextViewHelper.dpToPxInt(12)
            28 -> TextViewHelper.dpToPxInt(10)
            else -> MutableLiveData<Any?>()
        }
    }
}
