/*
 * Receives SoundPool load completions and records each finished sample id in the player's
 * loadedIds, so later playNotify calls can play that sample directly.
 */
package app.core

import android.media.SoundPool
import app.core2.DebugFlags
import app.debug.DebugLogger
import app.logging.LogConfig
import util.Utils

class SoundLoadListener(private val owner: NotifySoundPlayer) :
  SoundPool.OnLoadCompleteListener {
  override fun onLoadComplete(soundPool: SoundPool, sampleId: Int, status: Int) {
    val log = "notifyCompletedList sound pool completed $sampleId"
    if (DebugFlags.verbose || DebugFlags.trace) {
      DebugLogger.log(log + " (" + Thread.currentThread() + ")")
    }
    if (LogConfig.isDebugEnabled()) {
      Utils.reportError(log, " (", Thread.currentThread(), ")")
    }
    // Ids are recorded whatever the status value is. Nothing is recorded while loadedIds is null.
    owner.loadedIds?.add(
      sampleId
    )
  }
}
