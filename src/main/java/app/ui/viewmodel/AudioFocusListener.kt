package app.ui.viewmodel

import android.media.AudioManager
import app.core2.AppContext
import app.ui.callbacks.CallbackRunner
import com.google.android.exoplayer2.Player

/**
 * Hears the system's audio focus changes for [manager]; CallbackRunner kind 4 applies each change
 * on the main thread.
 */
class AudioFocusListener(val manager: AudioFocusManager) : AudioManager.OnAudioFocusChangeListener {
    override fun onAudioFocusChange(focusChange: Int) {
        AppContext.handler.post(CallbackRunner(focusChange, 4, this))
    }
}

/**
 * A player's hold on the audio focus: its state (0 none, 1 held, 2 lost for a while, 3 ducked) and
 * the relay to the player that focus changes pause and resume.
 */
class AudioFocusManager(private val audioManager: AudioManager, var playerEventRelay: PlayerEventRelay?) {
    val listener = AudioFocusListener(this)
    var focusState = 0
        private set

    fun setFocusState(state: Int) {
        focusState = state
    }

    /** Gives the focus back to the system and forgets it. */
    fun abandonFocus() {
        @Suppress("DEPRECATION")
        audioManager.abandonAudioFocus(listener)
        setFocusState(0)
    }
}

/** Hands the focus manager's commands on to [player]. */
class PlayerEventRelay(val player: FocusedPlayer)

/**
 * A player as the focus manager drives it. Command -1 stops playing, 0 waits for the focus to come
 * back, 1 plays when ready; reason (1 a user request, 2 a focus loss) is what the player would
 * report the change as, which the public Player API takes no part in.
 */
class FocusedPlayer(private val player: Player) {
    /** Set while playback is held back only until the focus returns. */
    private var waitingForFocus = false

    fun isPlayWhenReady(): Boolean = player.playWhenReady || waitingForFocus

    fun updatePlayback(command: Int, reason: Int, playWhenReady: Boolean) {
        waitingForFocus = playWhenReady && command == 0
        player.playWhenReady = playWhenReady && command == 1
    }
}
