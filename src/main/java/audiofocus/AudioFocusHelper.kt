package audiofocus

import android.content.Context
import android.media.AudioManager
import androidx.media.AudioFocusRequestCompat
import app.core2.AppContext

/**
 * Holds a player's audio focus state: the listener that hears focus changes, the system audio
 * manager and the request last made, which abandoning the focus releases.
 */
class AudioFocusHelper(val focusChangeListener: AudioManager.OnAudioFocusChangeListener) {

    val audioManager: AudioManager? =
        AppContext.app.getSystemService(Context.AUDIO_SERVICE) as AudioManager?

    var focusRequest: AudioFocusRequestCompat? = null
}
