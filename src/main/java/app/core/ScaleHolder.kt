package app.core

import app.core2.AppContext
import app.core2.DebugFlags

/**
 * Screen density for dp sizes ([dp]) and the text scale built on it ([scale]): the user's font
 * scale, capped at DebugFlags.realFontScale.
 */
class ScaleHolder(val dp: () -> Float) {

    fun scale(density: Float): Float {
        val fontScale = AppContext.getApplication().resources.configuration.fontScale
        return density * minOf(fontScale, DebugFlags.realFontScale)
    }

    companion object {
        @JvmStatic
        val holder: Lazy<ScaleHolder> = lazy {
            ScaleHolder { AppContext.getApplication().resources.displayMetrics.density }
        }
    }
}
