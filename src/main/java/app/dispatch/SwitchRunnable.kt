/*
 * Runs one of many unrelated actions chosen by an integer opcode, with a target object and a
 * payload whose types depend on that opcode. run() switches on the opcode and each branch casts
 * target and payload to what it expects, so a caller must pair every opcode with matching objects
 * or the cast throws on the thread that runs it. The branches release an audio track, append a log
 * entry to a file, compute header fade positions for a recipe screen, update a playback state from
 * a seek map, complete a worker's future, and log or forward Selsaria device data. The runnable
 * keeps only its three constructor values, but several branches change shared state such as the
 * AudioTrackReleaser counter, adapter fields and playback state fields.
 */
package app.dispatch

import android.app.Activity
import android.content.Context
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.media.AudioTrack
import android.util.Log
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.work.ListenableWorker
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.workers.ConstraintTrackingWorker
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore
import com.google.firebase.crashlytics.internal.metadata.UserMetadata
import com.google.firebase.messaging.ImageDownload
import com.google.firebase.perf.config.DeviceCacheManager
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.v1.TraceMetric
import com.dorvitec.dorvitec.databinding.FragmentRecipeDetailsBinding
import com.dorvitec.dorvitec.databinding.HolderRecipeDetails1headsBinding
import app.norribex.NorriBexManager
import app.logging.FileLog
import app.logging.LogConfig
import app.dispatch2.PendingTask
import app.media2.StopSignal
import app.recipe.ui.RecipeDetailsHolder
import device.BlufiClientHolder
import recipe.details.RecipeDetailsAdapter
import common.util.CommonUtils
import record.CalendarDate
import com.google.common.util.concurrent.ListenableFuture
import loader.Loader
import source.PlaybackState
import com.google.android.exoplayer2.extractor.SeekMap
import com.google.android.exoplayer2.extractor.SeekMap.Unseekable
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.util.ConditionVariable
import mediautil.Sampler
import androidx.core.content.res.ResourcesCompat.FontCallback
import renderer.VideoRenderer
import selsaria.SelsariaEspDevice
import scan.DeviceScanEntry
import player.SurfaceRequest
import com.google.android.exoplayer2.Format
import util.ViewUtils
import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStreamWriter
import java.nio.charset.StandardCharsets
import java.util.LinkedList
import java.util.Objects

/**
 * Target and payload are untyped and are read differently per opcode, so one pair of objects is
 * valid only for the opcode it was built for.
 */
class SwitchRunnable(val opcode: Int, val target: Any?, val payload: Any?) : Runnable {

    override fun run() {
        // Any opcode outside 0..28, including negatives, runs runTask29, so a wrong opcode never
        // fails here; it casts its target as a SelsariaEspDevice instead.
        when (opcode) {
            // These ran libraries' private tasks (player events, WorkManager futures, the back
            // invoker), which no public API reaches; the app never posts them.
            0, 3, 6, 7, 8, 16, 17, 21, 22, 24, 25 -> Unit
            1 -> runTask1()
            2 -> runTask2()
            4 -> runTask4()
            5 -> runTask5()
            // Cases 9 to 12 and 18 to 20 hand the cast target and payload to static methods on the
            // target's own class. The payload casts there are nullable, so a null payload is
            // passed through rather than rejected.
            9 -> CrashlyticsCore.h(target as CrashlyticsCore, payload as Map<*, *>?)
            10 -> CrashlyticsCore.c(target as CrashlyticsCore, payload as Throwable?)
            11 -> CrashlyticsCore.d(target as CrashlyticsCore, payload as String?)
            12 -> UserMetadata.b(target as UserMetadata, payload as List<*>?)
            // The payload cast here is non-null, so a null payload throws before hideToast is
            // reached.
            13 -> (target as NorriBexManager).hideToast(payload as Activity)
            14 -> runTask14()
            15 -> (target as ViewGroup).removeView(payload as View)
            18 -> ImageDownload.a(target as ImageDownload, payload as TaskCompletionSource<*>?)
            19 -> DeviceCacheManager.a(target as DeviceCacheManager, payload as Context?)
            20 -> AppStartTrace.a(target as AppStartTrace, payload as TraceMetric.Builder?)
            23 -> runTask23()
            26 -> runTask26()
            27 -> completeInnerFuture()
            28 -> runTask28()
            else -> runTask29()
        }
    }

    /**
     * Target is the track to free and payload is a ConditionVariable that is opened once the
     * release is over.
     */
    private fun runTask1() {
        val audioTrack = target as AudioTrack
        val releasable = payload as ConditionVariable
        try {
            audioTrack.flush()
            audioTrack.release()
        } finally {
            releasable.open()
            synchronized(AudioTrackReleaser.releaseLock) {
                // With two releases pending, the first brings the count to 1 and leaves the
                // executor running. The second brings it to 0, shuts the executor down and clears
                // the field to null.
                if (--AudioTrackReleaser.pendingReleaseCount == 0) {
                    AudioTrackReleaser.releaseExecutor!!.shutdown()
                    AudioTrackReleaser.releaseExecutor = null
                }
            }
        }
    }

    private fun runTask2() {
        val pendingTask = target as PendingTask
        val taskScheduler = pendingTask.owner
        // A scheduler with no active count, or a task already marked finished, leaves the task
        // untouched and unqueued.
        if (taskScheduler.activeCount == 0 || pendingTask.finished) return
        val looper = taskScheduler.looper
        // A null looper throws here, before attach runs or the task is queued.
        Objects.requireNonNull(looper)
        pendingTask.callback = taskScheduler.attach(looper, pendingTask.result, payload as Format?, false)
        // The task joins pendingTasks only after its callback is set from attach.
        taskScheduler.pendingTasks.add(pendingTask)
    }

    private fun runTask4() {
        val instance = FileLog.instance
        // Target is optional extra text and payload is the main entry text.
        val str = target as String?
        val genericString = payload as String
        val calendarDate: CalendarDate
        // With no target the entry is the payload alone. Otherwise the payload, a newline and the
        // target go to concatThreeStrings to form the content.
        if (str == null) {
            calendarDate = CalendarDate(FileLog.currentFileNameSingle(), genericString)
        } else {
            calendarDate = CalendarDate(FileLog.currentFileNameSingle(), CommonUtils.concatThreeStrings(genericString, "\n", str))
        }
        val fileDir = FileLog.fileDir
        val externalFilesDir = fileDir.value as String
        // A directory path of length 0 or 1 skips writing, so the entry is dropped silently.
        if (externalFilesDir.length > 1) {
            val file = File(externalFilesDir)
            if (!file.exists()) {
                file.mkdirs()
            }
            val debugEnabled = LogConfig.debugEnabled
            val externalFilesDir2 = fileDir.value as String
            val file2 = File(externalFilesDir2, calendarDate.fileName as String)
            if (!file2.exists()) {
                // If the file cannot be created, the entry is dropped after the stack trace is
                // printed.
                try {
                    file2.createNewFile()
                } catch (e: IOException) {
                    e.printStackTrace()
                    return
                }
            }
            try {
                // The stream opens in append mode, so each call adds to the end of the current
                // file, and the nested use blocks close the writers from innermost outward.
                FileOutputStream(file2, true).use { fileOutputStream ->
                    OutputStreamWriter(fileOutputStream, StandardCharsets.UTF_8).use { outputStreamWriter ->
                        BufferedWriter(outputStreamWriter).use { bufferedWriter ->
                            bufferedWriter.write(calendarDate.content as String)
                            // Every entry ends with a newline. An entry with a target text
                            // therefore spans at least two lines.
                            bufferedWriter.write("\n")
                            bufferedWriter.flush()
                        }
                    }
                }
            } catch (iOException: IOException) {
                iOException.printStackTrace()
            }
        }
    }

    private fun runTask5() {
        (target as FontCallback).onFontRetrieved(payload as Typeface)
    }

    /**
     * Unlike case 15, this removal also invokes the tracker callback when one is set.
     */
    private fun runTask14() {
        (target as ViewGroup).removeView(payload as ViewGroup)
        NorriBexManager.tracker?.invoke()
    }

    private fun runTask23() {
        val coordsOfView = IntArray(2)
        val holder = target as RecipeDetailsHolder
        (holder.binding as HolderRecipeDetails1headsBinding).seventhText.getLocationOnScreen(coordsOfView)
        val topY = coordsOfView[1]
        val adapter = payload as RecipeDetailsAdapter
        val fragment = adapter.fragment
        // For example, top 400, topInset 50 and a divider 2 px high give headFadeStart 348.
        adapter.headFadeStart = topY - fragment.topInset -
                (fragment.bindingImpl.requireBinding() as FragmentRecipeDetailsBinding).dividerView.height
        val binding = holder.binding as HolderRecipeDetails1headsBinding
        val height = binding.seventhText.height
        // The bottom edge is taken now because the array is overwritten by the content layout's
        // position below.
        val bottomY = coordsOfView[1] + height
        val fragment2 = adapter.fragment
        val fadeEndY = bottomY - fragment2.topInset -
                (fragment2.bindingImpl.requireBinding() as FragmentRecipeDetailsBinding).dividerView.height
        // Continuing the example, a text 60 px high gives bottom 460 and headFadeEnd 408.
        adapter.headFadeEnd = fadeEndY
        // At 3x density 20 dp is 60 px, so titleFadeStart would be 468.
        adapter.titleFadeStart = ViewUtils.dpToPxInt(20) + fadeEndY
        binding.contentLayout.getLocationOnScreen(coordsOfView)
        // titleFadeEnd is the content layout's raw screen top, with no inset or divider
        // subtracted.
        adapter.titleFadeEnd = coordsOfView[1]
    }

    private fun runTask26() {
        val playbackState = target as PlaybackState
        val clock = playbackState.clock
        val source = payload as SeekMap
        // When a clock is present, the timeline uses an Unseekable, but duration and seekability
        // are still read from the payload source.
        playbackState.timelineSource = if (clock == null) source else Unseekable(-9223372036854775807L)
        // The duration always comes from the payload source, even when the timeline source was
        // replaced.
        playbackState.durationUs = source.getDurationUs()
        // True only for a non-live state whose source duration equals the value passed to
        // Unseekable above. It selects repeatMode 7 instead of 1.
        playbackState.durationUnset = !playbackState.isLive && source.getDurationUs() == -9223372036854775807L
        val i = if (playbackState.durationUnset) 7 else 1
        playbackState.repeatMode = i
        val durationUs = playbackState.durationUs
        val isSeekable = source.isSeekable()
        val durationUnset = playbackState.durationUnset
        // The listener receives the duration and the unset flag just stored, plus seekability read
        // straight from the payload source.
        playbackState.listener.onTimelineChanged(durationUs, isSeekable, durationUnset)
        // Only a state that is not yet prepared gets an extra notifyUpdate.
        if (!playbackState.prepared) {
            playbackState.notifyUpdate()
        }
    }

    /**
     * Target is the tracking worker and payload is the inner worker's future, whose outcome is
     * handed on to the worker's own future.
     */
    private fun completeInnerFuture() {
        val worker = target as ConstraintTrackingWorker
        val innerFuture = payload as ListenableFuture<ListenableWorker.Result>
        // The flag check and the completion of the future happen together under the worker's lock.
        // When the flag is true the future fails with StopSignal instead of following innerFuture.
        synchronized(workerField(worker, "lock")!!) {
            // getDeclaredField throws if the worker class has no field of this name, so the branch
            // depends on these exact names.
            if (workerField(worker, "areConstraintsUnmet") as Boolean) {
                val future = workerField(worker, "future") as SettableFuture<ListenableWorker.Result>
                future.setException(StopSignal())
            } else {
                (workerField(worker, "future") as SettableFuture<ListenableWorker.Result>).setFuture(innerFuture)
            }
        }
    }

    // The library keeps the worker's lock, flag and future private; they are read reflectively.
    private fun workerField(worker: ConstraintTrackingWorker, name: String): Any? =
        ConstraintTrackingWorker::class.java.getDeclaredField(name).apply { isAccessible = true }.get(worker)

    private fun runTask28() {
        val selsariaEspDevice = target as SelsariaEspDevice
        val linkedList = payload as LinkedList<DeviceScanEntry>?
        if (selsariaEspDevice.activeClient != null) {
            val builder = StringBuilder()
            // The log holds a header line followed by one toString line per scan entry, in list
            // order.
            builder.append("Receive device scan result:\n")
            for (scanResult in linkedList!!) {
                builder.append(scanResult.toString())
                builder.append("\n")
            }
            Log.d("SelsariaWrap", builder.toString())
        }
    }

    private fun runTask29() {
        val selsariaEspDevice = target as SelsariaEspDevice
        // Payload bytes may be null and are passed on unchanged.
        val bArr = payload as ByteArray?
        if (selsariaEspDevice.activeClient != null) {
            val activeClient = selsariaEspDevice.activeClient!!
            Log.d("SelsariaWrap", "onReceiveCustomData:: isSuc = true")
            // The client's espClient is cast to BlufiClientHolder. With no delegate set, the data
            // is dropped after the log line.
            val delegate = (activeClient.espClient as BlufiClientHolder).delegate
            if (delegate != null) {
                // Passes the fixed code 1001 and true along with the bytes.
                delegate.onCustomResult(1001, true, bArr)
            }
        }
    }
}
