package app.edge

import android.content.res.Resources
import androidx.activity.SystemBarStyle

/**
 * The look of a system bar drawn over the content: the scrim over light and over dark content,
 * and either mode 2 (always dark, light icons) or following [detectDarkMode].
 */
class BarStyle(
    val lightScrim: Int,
    val darkScrim: Int,
    val nightMode: Int,
    val detectDarkMode: (Resources) -> Boolean,
) {
    fun toSystemBarStyle(): SystemBarStyle =
        if (nightMode == 2) SystemBarStyle.dark(darkScrim)
        else SystemBarStyle.auto(lightScrim, darkScrim, detectDarkMode)
}
