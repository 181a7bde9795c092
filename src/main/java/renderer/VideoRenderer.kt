package renderer

import android.graphics.SurfaceTexture
import android.view.Surface
import app.player.SurfaceListener
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A view's video output: the texture it renders into, the surface over that texture, and the
 * listeners whose sinks take each new surface.
 */
class VideoRenderer {
    var surfaceTexture: SurfaceTexture? = null
    var surface: Surface? = null
    val listeners: CopyOnWriteArrayList<SurfaceListener> = CopyOnWriteArrayList()
}
