package app.core2

import android.content.pm.ApplicationInfo
import android.os.Build
import app.analytics.events.AnalyticsEvent

/**
 * Build and logging switches read across the app. The debug state comes from the installed
 * application's debuggable flag; [alwaysDebug] forces debug output on a release build.
 */
object DebugFlags {

    private var debuggable: Boolean? = null

    /** True when the running application is debuggable (false until AppContext holds the app). */
    @JvmStatic
    val isDebug: Boolean
        get() {
            debuggable?.let { return it }
            if (!AppContext.hasApplication()) return false
            val flags = AppContext.app.applicationInfo.flags
            return ((flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0).also { debuggable = it }
        }
    val debug: Boolean get() = isDebug
    val DEBUG: Boolean get() = isDebug
    val debugEnabled: Boolean get() = isDebug
    val debugBuild: Boolean get() = isDebug
    val isDebugBuild: Boolean get() = isDebug
    val a: Boolean get() = isDebug

    /** Set when the marker file /sdcard/dorvitec_always_debug.txt exists. */
    @JvmStatic
    var alwaysDebug: Boolean = false
    val b: Boolean get() = alwaysDebug
    val isForced: Boolean get() = alwaysDebug
    val isForceLog: Boolean get() = alwaysDebug
    val isLogForced: Boolean get() = alwaysDebug

    /** Runs under the Robolectric host rather than on a device. */
    val isTesting: Boolean get() = "robolectric" == Build.FINGERPRINT
    val isSupported: Boolean get() = alwaysDebug

    val SDK_INT_BELLOW_28: Boolean get() = Build.VERSION.SDK_INT < 28

    /** Log output is on for debug builds and when forced. */
    val isLogEnabled: Boolean get() = isDebug || alwaysDebug
    val logEnabled: Boolean get() = isLogEnabled
    val logging: Boolean get() = isLogEnabled
    val isLogging: Boolean get() = isLogEnabled
    val debugLogging: Boolean get() = isLogEnabled
    val isLoggable: Boolean get() = isLogEnabled
    val enabled: Boolean get() = isLogEnabled
    val isEnabled: Boolean get() = isLogEnabled

    val verbose: Boolean get() = isDebug
    val isVerbose: Boolean get() = isDebug
    val verboseEnabled: Boolean get() = isDebug

    /** Trace output; the application turns it off in attachBaseContext. */
    var traceLogs: Boolean = true
    val trace: Boolean get() = traceLogs && isLogEnabled
    val traceEnabled: Boolean get() = trace
    val isTrace: Boolean get() = trace
    val isTracing: Boolean get() = trace
    val debugLogs: Boolean get() = trace

    /** Whether the app applies its own language to contexts. */
    var languageEnabled: Boolean = false

    /** Width in dp of the design the layouts were drawn for. */
    var refDesignWidth: Int = 360
    var realFontScale: Float = 1f
    var adjustFontScale: Float = 1f

    /** Scale of the current screen width against [refDesignWidth]. */
    val densityBase: Float
        get() {
            val dm = AppContext.app.resources.displayMetrics
            return dm.widthPixels / dm.density / refDesignWidth
        }

    /** Smallest time in ms between two accepted throttled clicks. */
    var clickInterval: Long = 500L

    /** Hands each OkHttp client builder its interceptors. */
    var tokenExpiredHandler: ((Any?) -> Any?)? = null
    var forceLogoutHandler: ((Any?) -> Any?)? = null

    /** Analytics sink: the hook that dispatchEvent hands each event to. */
    var logEventHandler: ((AnalyticsEvent) -> Unit)?
        get() = EventHooks.onEvent
        set(value) {
            EventHooks.onEvent = value
        }
}
