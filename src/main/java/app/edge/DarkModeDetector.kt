package app.edge

import android.content.res.Configuration
import android.content.res.Resources

/** Tells whether the system bars sit over dark content. */
object DarkModeDetector {
    /** Always dark: the app's dark look, whatever the system setting. */
    @JvmField
    val fixed: (Resources) -> Boolean = { true }

    /** Dark when the system is in night mode. */
    @JvmField
    val auto: (Resources) -> Boolean = { resources ->
        (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    }
}
