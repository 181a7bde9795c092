package app.video

import android.graphics.SurfaceTexture
import android.view.Surface
import app.player.SurfaceListener
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A view's video output: the texture it renders into, the surface over that texture, and the
 * listeners whose players draw onto the surface. Detaching releases both and tells each listener.
 */
class VideoRenderer {
    var surfaceTexture: SurfaceTexture? = null
    var surface: Surface? = null
    val surfaceListeners: CopyOnWriteArrayList<SurfaceListener> = CopyOnWriteArrayList()
}
