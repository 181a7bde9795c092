/*
 * Hosts a video surface with a center play/pause button, seek bar, time label, loading indicator
 * and cover image, and updates them from player callbacks as a MediaListener. createPlayer builds
 * an ExoPlayerModel, registers this view as its listener, attaches the texture view and starts
 * ticking; each tick refreshes the seek bar and time label, and destroyPlayer undoes the
 * registration. startPlayUrl and startPlayAsset load a single media model, and they load nothing
 * while no player has been created. The flags isSeekingBar, isShouldShowLoading, alwaysHideLoading
 * and alwaysHideSeekbar are shared by the seek bar listener, the playback state callback and the
 * center button fade step, so the loading indicator and the controls do not show on top of each
 * other.
 */
package com.dorvitec.module.player.view

import com.bumptech.glide.load.engine.DiskCacheStrategy
import audiofocus.AudioFocusHelper
import configuration.PlayerConfig
import app.core2.AppContext
import app.player.exo.ExoPlayerModel
import app.image.DrawableTarget
import app.util.loadImageWithColor
import player.media.CacheableMedia
import media.MediaListener
import media.PlayWhenReadyReason
import media.PlaybackState
import player.media.MediaPlayer
import notification.NotificationCanceller
import android.media.AudioManager.OnAudioFocusChangeListener as AudioFocusListener
import app.playback.BasePlayer
import app.media2.MediaHelper.Companion.updateMediaModels
import util.lazyValue
import app.support.hide
import app.support.setOnClickAction
import app.support.show
import app.ui.callbacks.ActionDispatcher

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Interpolator
import android.webkit.URLUtil
import android.widget.SeekBar

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.VideoDecoder
import com.bumptech.glide.request.RequestOptions
import com.dorvitec.module.android.R
import com.dorvitec.module.player.R as PlayerR

import kotlin.math.pow

import kotlinx.coroutines.CoroutineScope

/**
 * Most listener callbacks are empty; only play-when-ready, playback state, first frame, tick and
 * video size change the UI.
 */
public open class PlayerVideoView : ConstraintLayout, MediaListener<CacheableMedia> {

  constructor(context: Context) : super(context)

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

  /**
   * Read once at construction and never refreshed, so later theme changes do not switch the icon
   * variants picked in changePlayIcon.
   */
  private val isDark = AppContext.initialized
  val binding: ViewDorvitecVideoDelegateBinding
  var enableSeekbar = false
  var supportFullClick = false
  var player: MediaPlayer? = null
    private set
  var onCenterToPlayClicked: (() -> Unit)? = null

  init {
    val layoutInflater: LayoutInflater = LayoutInflater.from(context)
    // The layout variant depends on the runtime subclass through classToLayoutIdMode; binding must
    // exist before init() because every listener wired there reads it.
    binding = ViewDorvitecVideoDelegateBinding.inflate(
        layoutInflater, this, true, classToLayoutIdMode(this.javaClass)
    )
    enableSeekbar = true
    supportFullClick = true
    init()
  }

  /**
   * A playing state shows the pause icon and reveals the seek bar at once; a paused state shows
   * the play icon, clears the loading indicator and hides the seek bar after a delay.
   */
  private fun changePlayIcon(play: Boolean) {
    binding.ivPlayCenterReal?.let {
      val res = when {
        play -> {
          if (isDark) PlayerR.drawable.icon_video_pause_dark else PlayerR.drawable.icon_video_pause
        }

        else -> {
          if (isDark) PlayerR.drawable.icon_video_play_dark else PlayerR.drawable.icon_video_play
        }
      }
      it.setImageResource(res)
    }
    if (!play) binding.loadingIndicator.hide()
    if (play) {
      seekBarAnim?.showDirectly()
    } else {
      seekBarAnim?.hideDelay()
    }
  }

  /**
   * Linear interpolation truncated toward zero, e.g. start 0, end 1000, p 0.3337 gives 333.
   */
  private fun getCurrent(start: Int, end: Int, p: Float): Int {
    return start + ((end - start) * p).toInt()
  }

  override fun onAudioFocusChange(player: MediaPlayer, audioFocus: Int) {
  }

  override fun onError(player: MediaPlayer, exception: Throwable) {
  }

  /**
   * Null when the layout has no seek bar; the alwaysHideSeekbar value passed in is whatever it was
   * at first access.
   */
  private val seekBarAnim: SeekBarAnim? by lazyValue {
    binding.seekBar?.let { SeekBarAnim(it, alwaysHideSeekbar) }
  }

  override fun onModelChange(player: MediaPlayer, model: CacheableMedia?) {
  }

  override fun onModelsChange(player: MediaPlayer, lastModels: List<CacheableMedia>) {
  }

  override fun onSpeedChange(player: MediaPlayer, speed: Float) {
  }

  /**
   * Null when the layout has no center button; each fade step is forwarded through an
   * ActionDispatcher built for this view.
   */
  private val ivPlayerCenterAnim: IvPlayerCenterAnim? by lazyValue {
    binding.ivPlayCenter?.let {
      IvPlayerCenterAnim(it) { hide, fraction -> ActionDispatcher(this@PlayerVideoView, 8)(hide, fraction) }
    }
  }

  /** The center button's fade step (ActionDispatcher kind 8): [hide] fades it out, else in. */
  fun onCenterAnimProgress(hide: Boolean, fraction: Float) {
        // While playing, the button, bottom cover and time label fade together, and views are only
        // hidden or shown at the end points, e.g. hiding at fraction 0.4 gives alpha 0.6.
        if (isPlayerPlaying) {
          if (hide) {
            binding.ivPlayCenter?.alpha = 1 - fraction
            binding.bottomCover?.alpha = 1 - fraction
            binding.timeTv?.alpha = 1 - fraction
            if (fraction == 1f) {
              binding.ivPlayCenter.hide()
              binding.bottomCover?.hide()
              binding.timeTv?.hide()
              // The loading indicator waits until the center button has fully faded out, and only
              // appears if buffering was recorded.
              if (isShouldShowLoading && !alwaysHideLoading) {
                binding.loadingIndicator.show()
              }
            }
          } else {
            binding.ivPlayCenter?.alpha = fraction
            binding.bottomCover?.alpha = fraction
            binding.timeTv?.alpha = fraction
            if (fraction == 0f) {
              binding.ivPlayCenter.show()
              binding.bottomCover?.show()
              binding.timeTv?.show()
            }
          }
        } else {
          // Not playing: the center button always stays visible
          binding.ivPlayCenter.show()
          binding.ivPlayCenter?.alpha = 1f
          // While paused, the bottom cover and time label only appear during a seek bar drag.
          if (isSeekingBar) {
            binding.bottomCover?.alpha = fraction
            binding.timeTv?.alpha = fraction
            binding.bottomCover?.show()
            binding.timeTv?.show()
            seekBarAnim?.showDirectly()
          } else {
            binding.bottomCover?.hide()
            binding.timeTv?.hide()
          }
        }
  }

  override fun onPlayWhenReadyChanged(player: MediaPlayer, playWhenReady: Boolean, reason: PlayWhenReadyReason) {
    changePlayIcon(playWhenReady)
  }

  override fun onPlaybackStateChanged(player: MediaPlayer, state: PlaybackState) {
    // Every state change clears the indicator and the flag; only BUFFERING sets them again.
    binding.loadingIndicator.hide()
    isShouldShowLoading = false
    when (state) {
      PlaybackState.BUFFERING -> {
        isShouldShowLoading = true
        // If the center button is visible, the indicator is deferred to onCenterAnimProgress once
        // the button fades out.
        if (!alwaysHideLoading && binding.ivPlayCenter?.visibility != View.VISIBLE) {
          binding.loadingIndicator.show()
        }
      }

      PlaybackState.ENDED -> {
        // Looping just rewinds; otherwise the center button is shown, playback rewinds, audio
        // focus is released and the play icon is restored.
        if (loopPlay) {
          (player as ExoPlayerModel).seekTo(0)
        } else {
          ivPlayerCenterAnim?.showAnimNoDelay()
          (player as ExoPlayerModel).seekTo(0)
          player.abandonAudioFocus()
          changePlayIcon(false)
        }
      }

      PlaybackState.IDLE -> {}
      PlaybackState.READY -> {}
      PlaybackState.STOPPED -> {}
      PlaybackState.OTHER -> {}
    }
  }

  override fun onRenderedFirstFrame(player: MediaPlayer) {
    // The cover stays over the texture until real video frames arrive.
    binding.textureView.coverImageView.hide()
  }

  override fun onStartPrepareMedia(player: MediaPlayer) {
  }

  override fun onStopMedia(player: MediaPlayer) {
  }

  override fun onSuccessPrepareMedia(player: MediaPlayer) {
  }

  /**
   * Driven by the ticking started in createPlayer.
   */
  override suspend fun onTick(scope: CoroutineScope, player: MediaPlayer) {
    super.onTick(scope, player)
    updateSeekbar()
    updateTime()
  }

  override fun onVideoSizeChange(
    player: MediaPlayer,
    width: Int,
    height: Int,
    unAppliedRotationDegrees: Int,
    pixelWidthHeightRatio: Float
  ) {
    // Skips zero sizes so the ratio is never a division by zero; 1920 by 1080 gives about 1.78.
    if (width == 0 || height == 0) {
      return
    }
    val heightFloat: Float = height.toFloat()
    binding.textureView.updateLayout(width.toFloat() / heightFloat)
  }

  /**
   * Gives up audio focus, forces the center button visible and opaque, destroys its animation and
   * shows the play icon.
   */
  fun pauseMedia() {
    (player as BasePlayer?)?.abandonAudioFocus()
    binding.ivPlayCenter?.alpha = 1f
    binding.ivPlayCenter.show()
    ivPlayerCenterAnim?.destroy()
    changePlayIcon(false)
  }

  /**
   * Read only when playback reaches ENDED.
   */
  var loopPlay = false

  fun startPlayAsset(assetPath: String, autoPlay: Boolean = false) {
    player?.updateMediaModels(listOf(CacheableMedia("asset:///${assetPath.trimStart('/')}", false)), autoPlay)
    alwaysHideLoading = true
    if (autoPlay) {
      changePlayIcon(true)
      ivPlayerCenterAnim?.isGotoHide = true
    }
  }

  fun startPlayUrl(url: String?, autoPlay: Boolean = false, autoPlayPositionMs: Long = -1L) {
    // A null URL changes nothing, not even the icon or the loading flag.
    if (url == null) {
      return
    }
    // Network URLs are marked true and may show the loading indicator; any other scheme is marked
    // false and suppresses it.
    if (isNetworkUrl(url)) {
      player?.updateMediaModels(listOf(CacheableMedia(url, true)), autoPlay, autoPlayPositionMs)
      alwaysHideLoading = false
    } else {
      player?.updateMediaModels(listOf(CacheableMedia(url, false)), autoPlay, autoPlayPositionMs)
      alwaysHideLoading = true
    }

    // With autoplay the pause icon shows at once, and isGotoHide is set so the next click on the
    // view shows the button again.
    if (autoPlay) {
      changePlayIcon(true)
      ivPlayerCenterAnim?.isGotoHide = true
    }
  }

  fun initCoverAssetsVideo(path: String?) {
  }

  fun initCoverRawVideo(resId: Int?) {
  }

  fun initCoverOnline(resizedCoverPic: String?, videoUrl: String? = null) {
    val coverImageView = binding.textureView.coverImageView
    coverImageView.show()
    // Priority is the given cover picture, then a frame taken from the video, then a plain gray
    // chosen by theme.
    when {
      resizedCoverPic != null && resizedCoverPic.isNotEmpty() -> {
        coverImageView.loadImageWithColor(resizedCoverPic, null)
      }

      videoUrl != null && videoUrl.isNotEmpty() -> {
        // Load the first frame of the video as the cover
        val url = videoUrl + "_0x640.jpg"
        // The frame request skips the disk cache, and its result goes to onCoverResourceReady
        // along with its size.
        val options = RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)
            .set(VideoDecoder.TARGET_FRAME, 0L)
            .set(VideoDecoder.FRAME_OPTION, 3)
        Glide.with(coverImageView.context)
            .load(url)
            .apply(options)
            .into(DrawableTarget { resource, width, height -> onCoverResourceReady(this, resource, width, height) })
      }

      else -> {
        coverImageView.setImageResource(if (AppContext.initialized) R.color.color_glide_gray_default_dark else R.color.color_glide_gray_default)
      }
    }
  }

  private fun updateSeekbar() {
    val seekBarReal = binding.seekBar ?: return
    // Skipped while the user drags, so tick updates do not fight the thumb, and skipped while the
    // seek bar is hidden.
    if (isSeekingBar || alwaysHideSeekbar) return
    val localPlayerState = player ?: return
    val max = seekBarReal.max
    val current = (localPlayerState as ExoPlayerModel).currentPosition()
    val total = localPlayerState.duration()

    // 更新主进度条
    val currentProgress = (current.toFloat() / total.toFloat())
    seekBarReal.progress = getCurrent(0, max, currentProgress)

    // 更新辅助进度条（例如缓冲进度）
    val bufferedPosition = if (localPlayerState.isLoading()) {
      0L
    } else {
      Math.max(0L, localPlayerState.player.bufferedPosition)
    }
    val secondaryProgress = bufferedPosition * 1f / total
    seekBarReal.secondaryProgress = getCurrent(0, max, secondaryProgress)
  }

  /**
   * True only between onStartTrackingTouch and onStopTrackingTouch.
   */
  private var isSeekingBar: Boolean = false

  /**
   * curMsInto lets a drag preview a time that has not been sought yet; without it the player
   * position is used, and nothing updates while the duration is unknown or zero.
   */
  private fun updateTime(curMsInto: Long? = null) {
    val timeTvReal = binding.timeTv ?: return
    val totalMs = player?.duration()
    if (totalMs == null || totalMs == 0L) return
    val tToString = convertMillisToMMSS(totalMs)

    val curRet = curMsInto ?: player?.currentPosition() ?: return
    timeTvReal.setTimeString("${convertMillisToMMSS(curRet)} / $tToString")
  }

  /**
   * Minutes are capped at 99, e.g. 125000 gives "02:05" and 6000000 gives "99:00".
   */
  fun convertMillisToMMSS(ts: Long): String {
    val minutes = (ts / (1000 * 60)).toInt()
    val seconds = ((ts / 1000) % 60).toInt()
    return String.format("%02d:%02d", if (minutes >= 99) 99 else minutes, seconds)
  }

  /**
   * Mute only zeroes the volume; the listener is added once, the texture is attached before
   * ticking starts, and the player is stored last.
   */
  fun createPlayer(mute: Boolean = false, repeatMode: Int? = null) {
    val config = PlayerConfig(4)
    NotificationCanceller.from(AppContext.application())
    val applicationContext = context.applicationContext
    val newPlayer = ExoPlayerModel(applicationContext, config, repeatMode)
    if (mute) {
      newPlayer.player.volume = 0f
    }
    if (!config.listeners(newPlayer).contains(this)) {
      config.listeners(newPlayer).add(this)
    }

    binding.textureView.scaleType = 2
    newPlayer.player.setVideoTextureView(binding.textureView.textureView)
    newPlayer.startTicking(500L, true)
    // An audio focus helper is created only if the player has none, and it forwards focus changes
    // to that player.
    if (newPlayer.audioFocusHelper == null) {
      newPlayer.audioFocusHelper = AudioFocusHelper(AudioFocusListener { audioFocus ->
        newPlayer.onAudioFocusChange(audioFocus)
      }, applicationContext)
    }
    player = newPlayer
  }

  fun destroyPlayer() {
    // The listener is removed before the player is destroyed, and player is nulled so later calls
    // do nothing.
    binding.seekBar?.setOnTouchListener(null)
    ivPlayerCenterAnim?.destroy()
    player?.let {
      (it as BasePlayer).config.listeners(it).remove(this)
      it.destroy()
    }
    player = null
  }


  private fun isNetworkUrl(url: String?): Boolean {
    if (url == null) return false
    return URLUtil.isNetworkUrl(url)
  }


  private var alwaysHideLoading: Boolean = false

  fun init() {
    // A click on the view is ignored while the loading indicator is not GONE; otherwise the center
    // button toggles by isGotoHide and a delayed hide is always queued.
    this.setOnClickAction(null) {
      if (supportFullClick) {
        if (binding.loadingIndicator != null) {
          if (binding.loadingIndicator!!.visibility != View.GONE) {
            return@setOnClickAction Unit
          }
        }
        val ivPlayerCenterAnim = ivPlayerCenterAnim
        if (ivPlayerCenterAnim == null)
          return@setOnClickAction Unit
        if (ivPlayerCenterAnim.isGotoHide) {
          ivPlayerCenterAnim.showAnimNoDelay()
        } else {
          ivPlayerCenterAnim.hideAnimNoDelay()
        }
        ivPlayerCenterAnim.hideAnimDelay()
      }
    }
    // Center play button
    binding.ivPlayCenter?.setOnClickAction(null) {
      // Playing releases audio focus; paused requests it and runs onCenterToPlayClicked; either
      // way the button hides after a delay.
      val prevPlayer = player
      if (prevPlayer != null) {
        if ((prevPlayer as ExoPlayerModel).player.isPlaying) {
          prevPlayer.abandonAudioFocus()
        } else {
          prevPlayer.requestAudioFocus()
          onCenterToPlayClicked?.invoke()
        }
      }
      ivPlayerCenterAnim?.hideAnimDelay()
    }
    binding.seekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
      override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Only a drag updates the label, e.g. progress 500 of 1000 on a 60000 ms clip previews
        // "00:30 / 01:00".
        if (isSeekingBar) {
          val prevPlayer = player
          if (prevPlayer != null) {
            val seekBarMAx = binding.seekBar!!.max
            val positionRet =
              (progress.toFloat() * (prevPlayer as ExoPlayerModel).duration() / seekBarMAx).toLong()
            updateTime(positionRet)
          }
        }
      }

      override fun onStartTrackingTouch(seekBar: SeekBar) {
        isSeekingBar = true
        ivPlayerCenterAnim?.showAnimNoDelay()
      }

      override fun onStopTrackingTouch(seekBar: SeekBar) {
        isSeekingBar = false
        val prevPlayer = player
        if (prevPlayer != null) {
          // A seek happens only with a positive duration and an offset within 0 to 1, and the seek
          // bar refreshes afterwards because isSeekingBar is already false.
          val offset = binding.seekBar!!.progress.toFloat() / binding.seekBar!!.max
          if ((prevPlayer as ExoPlayerModel).duration() > 0 && 0f <= offset && offset <= 1f) {
            prevPlayer.seekTo((prevPlayer.duration() * offset).toLong())
          }
        }
        updateSeekbar()
        ivPlayerCenterAnim?.hideAnimDelay()
        if (!isPlayerPlaying) seekBarAnim?.hideDelay()
      }
    })
    // Returning true consumes the touch, so drags are blocked whenever enableSeekbar is false.
    binding.seekBar?.setOnTouchListener { v, event ->
      !enableSeekbar
    }
  }

  val isPlayerPlaying: Boolean
    get() {
      // False when there is no player.
      return (player as ExoPlayerModel?)?.player?.isPlaying ?: false
    }

  private var isShouldShowLoading: Boolean = false
  var alwaysHideSeekbar: Boolean = false
    set(value) {
      field = value
      // Also makes updateSeekbar skip every update while this is true.
      binding.seekBar?.visibility = if (value) View.GONE else View.VISIBLE
    }

  /**
   * Returns 0 for clips under 3 s or within the last 500 ms, and otherwise backs off 500 ms, e.g.
   * 10000 of 60000 gives 9500.
   */
  fun greatNextResumeMs(): Long {

    val currentMs = player?.currentPosition() ?: 0L
    val lengthMs = player?.duration() ?: 0L
    if (lengthMs < 3000L) return 0L
    if (currentMs > (lengthMs - 500L)) return 0L
    return Math.max(0, currentMs - 500L)
  }

  companion object {

    /** Runs [view]'s center button fade step; ActionDispatcher kinds 8 and up land here. */
    @JvmStatic
    fun onCenterAnimProgress(view: PlayerVideoView, hide: Boolean, fraction: Float) = view.onCenterAnimProgress(hide, fraction)

    const val DEBUG = false
    const val TAG = "sample_app_video"
    const val controllerAnimDuration = 330L

    fun classToLayoutIdMode(clazz: Class<*>): LayoutIdMode {
      // Classes are compared exactly, so further subclasses of the two named views fall through to
      // the theme-based choice.
      return when (clazz) {
        NoAnyControlsPlayerVideoView::class.java -> {
          LayoutIdMode.OnlyView
        }

        HasTimePlayerVideoView::class.java -> {
          LayoutIdMode.LightTime
        }

        else -> {
          if (AppContext.initialized) {
            LayoutIdMode.Dark
          } else {
            LayoutIdMode.Light
          }
        }
      }
    }


    var MEDIA_CONTROLLER_SHOW_DURATION = 3300L

    /** Shows the loaded first frame as the view's cover and fits the texture to its ratio. */
    fun onCoverResourceReady(view: PlayerVideoView, resource: Drawable, width: Int, height: Int) {
      val binding = view.binding
      // Skipped when either size is zero; the work is posted to the cover view, which then takes
      // the drawable with DATA disk caching and fits the texture to its ratio.
      if (width != 0 && height != 0) {
        binding.textureView.coverImageView.post {
          if (binding.textureView.coverImageView.context == null) {
            return@post
          }
          Glide.with(binding.textureView.coverImageView)
              .load(resource)
              .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA))
              .into(binding.textureView.coverImageView)
          binding.textureView.updateLayout(width.toFloat() / height)
        }
      }
    }
  }

  /**
   * Cubic easing: 4x³ in the first half and 1 − (2 − 2x)³ / 2 in the second, meeting at 0.5; 0.25
   * gives 0.0625 and 0.75 gives 0.9375.
   */
  class EaseInOutCubicInterpolator : Interpolator {
    override fun getInterpolation(input: Float): Float {
      return if (input < 0.5f) {
        4 * input * input * input
      } else {
        1 - (-2.0 * input + 2).pow(3.0).toFloat() / 2
      }
    }
  }

}
