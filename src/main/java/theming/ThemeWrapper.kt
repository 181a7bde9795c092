package theming

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import androidx.appcompat.view.ContextThemeWrapper

/** A context whose theme is [themeOverride] when set, with a configuration that may be overridden. */
class ThemeWrapper(base: Context) : ContextThemeWrapper(base, 0) {
    var themeOverride: Resources.Theme? = null

    override fun getTheme(): Resources.Theme = themeOverride ?: super.getTheme()

    fun applyConfiguration(configuration: Configuration) = applyOverrideConfiguration(configuration)
}
