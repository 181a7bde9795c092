/*
 * Plays a notification sound looked up by resource tag in a SoundPool, or defers it until the
 * sample has loaded. playNotify stores the pool, sample id and priority in fields. It plays at
 * once when loadedIds already lists the id, and otherwise posts a dispatch task for this player
 * one second later. SoundLoadListener adds ids to loadedIds as samples finish loading. Nothing
 * plays while RunNotifier.pending is set.
 */
package app.core

import android.media.SoundPool
import app.core2.AppContext
import app.core2.DebugFlags
import app.debug.DebugLogger
import app.device.InitialValueProvider
import app.logging.LogConfig
import app.ui.callbacks.TaskDispatchRunnable
import app.util.LazyUtils
import common.util.CommonUtils

class NotifySoundPlayer {
  val effectSoundPool = LazyUtils.create(InitialValueProvider(14))
  val notifySoundPool = LazyUtils.create(InitialValueProvider(15))
  var loadedIds: ArrayList<Int>? = null
  var pendingId: Int? = null
  var pendingPriority: Int = 0
  var resTagToSoundId: HashMap<String, Int>? = null
  var soundPool: SoundPool? = null

  val notifySoundPool2: SoundPool
    get() = notifySoundPool.value as SoundPool

  fun playNotify(priority: Int, resTag: String) {
    // Returns with no effect when the map is unset or has no entry for the tag.
    val soundPoolId = resTagToSoundId?.get(resTag) ?: return
    // autoPause pauses every stream already active on the notify pool, so the new sound does not
    // overlap them.
    resTagToSoundId?.let { notifySoundPool2.autoPause() }
    if (RunNotifier.pending) {
      if (DebugFlags.verbose || DebugFlags.trace) {
        DebugLogger.log("playNotify:: isBackgroundRun = true (${Thread.currentThread()})")
      }
      if (LogConfig.isDebugEnabled()) {
        CommonUtils.logToFile("playNotify:: isBackgroundRun = true (", Thread.currentThread(), ")")
      }
    } else {
      soundPool = notifySoundPool2
      pendingId = soundPoolId
      pendingPriority = priority
      // A null loadedIds counts as not loaded, so playback is deferred.
      val result = loadedIds?.contains(soundPoolId) == true
      if (result) {
        if (DebugFlags.verbose || DebugFlags.trace) {
          DebugLogger.log("sound pool direct play (${Thread.currentThread()})")
        }
        if (LogConfig.isDebugEnabled()) {
          CommonUtils.logToFile("sound pool direct play (", Thread.currentThread(), ")")
        }
        val soundPool: SoundPool? = soundPool
        if (soundPool != null) {
          soundPool.play(
            pendingId!!,
            1f, 1f, 1,
            pendingPriority,
            1f
          )
        }
      } else {
        if (DebugFlags.verbose || DebugFlags.trace) {
          DebugLogger.log("wait for sound pool init (${Thread.currentThread()})")
        }
        if (LogConfig.isDebugEnabled()) {
          CommonUtils.logToFile("wait for sound pool init (", Thread.currentThread(), ")")
        }
        // The sample and priority stay only in the fields. If a second call arrives before this
        // task runs, the fields hold the newer values.
        AppContext.getHandler().postDelayed(
          TaskDispatchRunnable(this, 5), 1000L
        )
      }
    }
  }
}
