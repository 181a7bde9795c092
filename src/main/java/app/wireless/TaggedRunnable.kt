/*
 * Runs one deferred action chosen by tag, casting the untyped target, payload and extra slots to
 * the types that branch expects, so a caller must pair each tag with matching arguments or run
 * fails with a ClassCastException. Several branches forward to static helpers in Firebase
 * libraries. The others do app work: replacing a fragment container, reporting probe errors or
 * media load events, caching a stream entry, and keeping the overheat probe-stat list held by
 * MqttDeviceManager. A tag with no branch throws IllegalArgumentException.
 */
package app.wireless

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.util.Pair
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentContainerView
import app.dispatch2.ProbeRequest
import app.dispatch2.ProbeRequestListener
import app.emoji.EmojiInit
import log.Logger2
import app.mqtt2.MqttCommandManager
import app.mqtt2.MqttDeviceManager
import app.playback.PlaybackListener
import com.google.common.collect.ImmutableList
import app.probe.ProbeHolder
import app.probe.ProbeSource
import app.settings.InitLambda
import app.source.ProbeSink
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.MediaSource.MediaPeriodId
import app.stream.StreamItem
import app.stream.StreamRequest
import app.stream.StreamState
import app.analytics.util.AppUtils
import livedata.LiveDataUtils
import com.google.android.gms.common.util.BiConsumer
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore
import com.google.firebase.messaging.EnhancedIntentService
import com.google.firebase.perf.session.PerfSession
import com.google.firebase.perf.session.SessionManager
import com.google.firebase.perf.transport.TransportManager
import com.google.firebase.perf.v1.ApplicationProcessState
import com.google.firebase.perf.v1.GaugeMetric
import com.google.firebase.perf.v1.NetworkRequestMetric
import com.google.firebase.perf.v1.TraceMetric
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler
import com.dorvitec.api.bean.mqtt.MqttProbeStatBean
import java.util.ArrayList
import java.util.concurrent.ThreadPoolExecutor

// Runnable that performs one of several deferred actions, selected by [tag].
class TaggedRunnable(val target: Any?, val payload: Any?, val extra: Any?, val tag: Int) : Runnable {
    /**
     * Generic casts such as Map<String, String> are unchecked at runtime, so a wrong element type
     * only fails when an element is read.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() { when (tag) {
        // The container view is removed before the init lambda runs.
        0 -> { (target as FrameLayout).removeView(payload as FragmentContainerView); (extra as InitLambda).invoke() }
        // Inside run, index and id come from the ProbeRequest receiver.
        1 -> { (target as ProbeRequest).run { (payload as ProbeRequestListener).onError(index, id, extra as Exception) } }
        2 -> CrashlyticsCore.i(target as CrashlyticsCore, payload as Throwable, extra as Map<String, String>)
        3 -> EnhancedIntentService.a(target as EnhancedIntentService, payload as Intent, extra as TaskCompletionSource<Void>)
        4 -> SessionManager.a(target as SessionManager, payload as Context, extra as PerfSession)
        5 -> TransportManager.f(target as TransportManager, payload as GaugeMetric, extra as ApplicationProcessState)
        6 -> TransportManager.c(target as TransportManager, payload as TraceMetric, extra as ApplicationProcessState)
        7 -> TransportManager.d(target as TransportManager, payload as NetworkRequestMetric, extra as ApplicationProcessState)
        // Here id must also be a MediaPeriodId.
        8 -> { (target as ProbeSource).run { (payload as ProbeSink).onEvent(index, id as MediaPeriodId, extra as MediaLoadData) } }
        10 -> ConfigGetParameterHandler.a(target as BiConsumer<String, ConfigContainer>, payload as String, extra as ConfigContainer)
        15 -> {
            // The name is stored on the state first, and refresh runs whether or not an entry was
            // found.
            val holder = (target as StreamRequest).holder
            val name = payload as String
            val state = holder.value as StreamState
            state.name = name
            val item = extra as StreamItem
            val entry = item.findEntry()
            val controller = state.controller
            // When findEntry returns null, nothing is cached and dirty stays unchanged.
            if (entry != null) {
                val registry = controller.registry
                val key = item.key()
                registry.cache.entries.put(key, entry)
                controller.dirty = true
            }
            controller.refresh()
        }
        // Collects ids present in target but absent from extra and removes their stats with true.
        // Example: target ids [a, b, c] and extra [b] remove [a, c].
        16 -> {
            val updated = ArrayList(target as ArrayList<MqttProbeStatBean.MqttProbeStatBeans>).mapTo(ArrayList()) { it.deviceId }
            val newIds = ArrayList<String>()
            // A duplicated id in target is added once per occurrence.
            for (id in updated) if (!(extra as ArrayList<*>).contains(id)) newIds.add(id)
            if (newIds.isNotEmpty()) MqttCommandManager.removeProbeStats(newIds, true)
        }
        // A null or empty bean list removes that device's stats with false. Otherwise the device's
        // entry is inserted or replaced in the latest overheat list, which is then republished.
        17 -> {
            val beans = target as List<MqttProbeStatBean>?
            val commandManager = payload as MqttCommandManager
            val deviceId = extra as String
            if (beans.isNullOrEmpty()) {
                MqttCommandManager.removeProbeStats(listOf(deviceId), false)
            } else {
                // When no latest list exists yet, an empty one is used.
                val list = MqttDeviceManager.getOverheatData().let { deviceBeans ->
                    (deviceBeans.latest as ArrayList<MqttProbeStatBean.MqttProbeStatBeans>?) ?: ArrayList()
                }
                val bean = MqttProbeStatBean.MqttProbeStatBeans().apply { this.list = beans; this.deviceId = deviceId }
                Logger2.debug("on MqttWTReport update overheatData: $deviceId", null, null, 6)
                var idx = -1
                // Only the first matching deviceId is replaced. Example: with ids [x, y], y
                // replaces index 1, while z is appended at index 2.
                for (i in list.indices) if (list[i].deviceId == deviceId) { idx = i; break }
                if (idx != -1) { list[idx] = bean } else { list.add(bean) }
                // The whole list is published, not just the changed entry.
                MqttDeviceManager.getOverheatData().publish(list)
            }
        }
        // Tags 9, 11, 14 and 18 ran library-internal actions (emoji font loading, channels, transition
        // epicenters, the analytics queue); nothing in the app posts them or any other tag.
        else -> throw IllegalArgumentException("Unknown tag $tag")
    }
} }
