package app.edge

import android.graphics.Color
import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge

/** Lays an activity's content out behind its system bars, styled by [BarStyle]s. */
object EdgeToEdgeHelper {
    /** The scrim of a navigation bar over light content, as the platform draws it. */
    @JvmField
    val defaultLightScrim: Int = Color.argb(0xe6, 0xFF, 0xFF, 0xFF)

    /** The scrim of a navigation bar over dark content. */
    @JvmField
    val defaultDarkScrim: Int = Color.argb(0x80, 0x1b, 0x1b, 0x1b)

    @JvmStatic
    fun enableEdgeToEdge(activity: ComponentActivity, statusBarStyle: BarStyle, navigationBarStyle: BarStyle) {
        activity.enableEdgeToEdge(statusBarStyle.toSystemBarStyle(), navigationBarStyle.toSystemBarStyle())
    }
}
