package app.player

import android.view.Surface
import com.google.android.exoplayer2.ExoPlayer

/**
 * A player's listener on a VideoRenderer's surface: [owner] is the player side that takes the
 * surface as its video output, and is cleared when the renderer releases it.
 */
class SurfaceListener(val owner: Owner) {

    /** The player whose video output follows the renderer's surface. */
    class Owner(val player: ExoPlayer) {
        /** Sets the video output to a Surface, or clears it with null. */
        fun setVideoOutput(output: Any?) {
            if (output == null) player.clearVideoSurface() else player.setVideoSurface(output as Surface)
        }
    }
}
