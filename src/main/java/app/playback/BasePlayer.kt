/*
 * Abstract media player that ties playback housekeeping to a lifecycle. A tick loop in the
 * config's coroutine scope calls each listener's onTick and then waits the tick interval. onStop
 * abandons audio focus and cancels a repeating loop, and onStart restarts it. The shared fields
 * playWhenReady, duration and playbackJob carry the last startTicking request across these
 * restarts. requestAudioFocus and abandonAudioFocus go through audioFocusHelper and report focus
 * to subclasses via onAudioFocusChanged. destroy and onDestroy both call release.
 */
package app.playback

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media.AudioAttributesCompat
import androidx.media.AudioFocusRequestCompat
import androidx.media.AudioManagerCompat
import audiofocus.AudioFocusHelper
import configuration.PlayerConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import player.media.MediaPlayer
import player.media.PlayerModel

/**
 * 媒体播放器基类
 * 实现了媒体播放器的基本功能，如播放连续性管理、音频焦点管理等
 */
abstract class BasePlayer(
    val context: Context,
    val config: PlayerConfig
) : MediaPlayer, DefaultLifecycleObserver {

    /**
     * Receives false at the start of each abandonAudioFocus, even with no helper; receives true
     * when focus is granted or no helper exists.
     */
    abstract fun onAudioFocusChanged(
        hasFocus: Boolean
    )

    /**
     * 获取协程作用域
     */
    override fun getCoroutineScope(): CoroutineScope {
        return config.scope.value
    }

    override fun getCurrentItem(): PlayerModel? {
        // The index must fall inside the model list; e.g. with 3 models, a currentIndex of 3 or -1
        // yields null.
        return if (
            config.currentIndex in 0 until config.getModels(
                player = this
            ).size
        ) {
            config.getModels(
                player = this
            )[config.currentIndex]
        } else {
            null
        }
    }

    /**
     * While null, requestAudioFocus asks the system nothing and treats focus as granted.
     */
    var audioFocusHelper: AudioFocusHelper? = null

    /**
     * 放弃音频焦点
     */
    fun abandonAudioFocus() {
        onAudioFocusChanged(
            hasFocus = false
        )
        val helper = audioFocusHelper ?: return
        // No stored request means focus was never requested, so there is nothing to abandon.
        val request = helper.focusRequest ?: return
        val audioManager = requireNotNull(helper.audioManager) {
            "AudioManager must not be null"
        }
        AudioManagerCompat.abandonAudioFocusRequest(audioManager, request)
    }

    /**
     * 请求音频焦点
     */
    fun requestAudioFocus() {
        val result = audioFocusHelper?.let { helper ->
            val builder = AudioAttributes.Builder()
            builder.setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
            builder.setUsage(AudioAttributes.USAGE_MEDIA)
            val attributes = builder.build()
            val attributesCompat = AudioAttributesCompat.wrap(attributes)!!
            // Focus-change callbacks are delivered on the main thread through this handler.
            val handler = Handler(Looper.getMainLooper())
            val request = AudioFocusRequestCompat.Builder(AudioManagerCompat.AUDIOFOCUS_GAIN)
                .setOnAudioFocusChangeListener(helper.focusChangeListener, handler)
                .setAudioAttributes(attributesCompat).build()
            // Stored so abandonAudioFocus can release this same request.
            helper.focusRequest = request
            val audioManager = requireNotNull(helper.audioManager) {
                "AudioManager must not be null"
            }
            AudioManagerCompat.requestAudioFocus(audioManager, request)
        }
        // result is null only when no helper exists; any result other than granted leaves the
        // subclass unnotified.
        if (result == null || result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            onAudioFocusChanged(
                hasFocus = true
            )
        }
    }

    abstract fun release()

    override fun destroy() {
        release()
    }

    private var playWhenReady = false
    protected var playbackJob: Job? = null
    private var duration = -1L

    abstract fun resetState()

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // playbackJob is never cleared, so a job cancelled by onStop still counts and lets ticking
        // restart with the saved interval.
        if (playWhenReady && playbackJob != null) {
            startTicking(duration, playWhenReady)
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        abandonAudioFocus()
        // Only a loop started with isRepeat true is cancelled on stop; any other loop keeps
        // running.
        if (playWhenReady &&
            playbackJob != null
            && playbackJob!!.isActive
        ) {
            playbackJob?.cancel()
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        release()
    }

    override fun isLoading(): Boolean {
        // loadJob is set by the loading code, and PlayerStartLambda clears it when a load ends.
        return loadJob != null && loadJob!!.isActive
    }

    override fun startTicking(duration: Long, isRepeat: Boolean) {
        // An interval of zero or below throws IllegalArgumentException.
        require(duration > 0) {
            "duration must > 0"
        }
        // Saved before the early return, so a running loop picks up the new interval; e.g. a loop
        // at 1000 ms called again with 500 next waits 500 ms.
        this.playWhenReady = isRepeat
        this.duration = duration
        // Keeps at most one active loop.
        if (playbackJob != null && playbackJob!!.isActive) {
            return
        }
        playbackJob = getCoroutineScope().launch {
            // 轮询过程中的异常被忽略
            runCatching {
                while (isActive) {
                    config.getListeners(
                        player = this@BasePlayer
                    ).toList().forEach {
                        it.onTick(
                            coroutineScope = this,
                            player = this@BasePlayer
                        )
                    }
                    // The delay comes after the ticks, so the first tick fires immediately.
                    delay(this@BasePlayer.duration)
                }
            }
        }
    }

    var loadJob: Job? = null

    /** Whether ticking was last asked to repeat. */
    protected val tickingRequested: Boolean get() = playWhenReady

    /** The tick interval last asked of startTicking; -1 when ticking never started. */
    protected val tickSource: Long get() = duration

    /** Starts again the tick loop that stopTicking stopped, when one was started before. */
    fun resumeTicking() {
        // duration above zero proves startTicking succeeded at least once.
        if (playbackJob != null && duration > 0) {
            startTicking(duration, playWhenReady)
        }
    }

    /** Stops the tick loop; the job stays so that resumeTicking and onStart can restart it. */
    fun stopTicking() {
        playbackJob?.cancel()
    }
}
