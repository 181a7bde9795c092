package audiofocus

import android.content.Context
import android.media.AudioManager
import androidx.media.AudioFocusRequestCompat

/**
 * Holds a player's audio focus state: the listener that hears focus changes, the system audio
 * manager and the request last made, which abandoning the focus releases.
 */
class AudioFocusHelper(val focusChangeListener: AudioManager.OnAudioFocusChangeListener, context: Context) {

    val audioManager: AudioManager? =
        context.getSystemService(Context.AUDIO_SERVICE) as AudioManager?

    var focusRequest: AudioFocusRequestCompat? = null
}
