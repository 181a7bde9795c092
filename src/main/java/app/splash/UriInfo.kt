package app.splash

import android.content.res.Resources
import android.util.TypedValue
import androidx.core.splashscreen.R
import app.bundle.parcel.BundleDispatcher
import com.dorvitec.SplashAppActivity

/**
 * The splash screen of [activity] before Android 12 draws it: applies the theme the activity asks
 * for after the splash, and keeps the splash while [keepOnScreenCondition] says so.
 */
open class UriInfo(@JvmField val activity: SplashAppActivity) {

    /** Asked before each frame; null keeps nothing on screen. */
    @JvmField
    var keepOnScreenCondition: BundleDispatcher? = null

    open fun onSplashStart() {
        applyTheme(activity.theme, TypedValue())
    }

    open fun setKeepOnScreenCondition(keepOnScreenCondition: BundleDispatcher) {
        this.keepOnScreenCondition = keepOnScreenCondition
    }

    /** Switches the activity to the theme its splash theme names as postSplashScreenTheme. */
    fun applyTheme(theme: Resources.Theme, value: TypedValue) {
        if (theme.resolveAttribute(R.attr.postSplashScreenTheme, value, true) && value.resourceId != 0) {
            activity.setTheme(value.resourceId)
        }
    }
}
