package app.recreate

import android.app.Activity
import android.os.Handler
import android.os.Looper
import java.lang.reflect.Field
import java.lang.reflect.Method

/**
 * Reflective handles into the framework's ActivityThread for relaunching an activity below API 28,
 * where a plain recreate() loses state on some versions. Lookups that fail leave a method null.
 */
object RecreateHelper {

    /** Main-thread handler that the relaunch steps are posted to. */
    val mainHandler: Handler = Handler(Looper.getMainLooper())

    private val activityThreadClass: Class<*>? = runCatching { Class.forName("android.app.ActivityThread") }.getOrNull()

    /** Activity.mMainThread, the ActivityThread that hosts the activity. */
    val mainThreadField: Field
        get() = Activity::class.java.getDeclaredField("mMainThread").apply { isAccessible = true }

    /** Activity.mToken, the activity's token in its ActivityThread. */
    val tokenField: Field
        get() = Activity::class.java.getDeclaredField("mToken").apply { isAccessible = true }

    /** ActivityThread.performStopActivity(IBinder, boolean, String) (API 24 and later). */
    val performStopMethod: Method? = findMethod(
        "performStopActivity", android.os.IBinder::class.java, Boolean::class.javaPrimitiveType!!, String::class.java
    )

    /** ActivityThread.performStopActivity(IBinder, boolean) (older versions). */
    val performStopCompatMethod: Method? = findMethod(
        "performStopActivity", android.os.IBinder::class.java, Boolean::class.javaPrimitiveType!!
    )

    /** ActivityThread.requestRelaunchActivity, with the API 26/27 parameters. */
    val relaunchMethod: Method? = findMethod(
        "requestRelaunchActivity", android.os.IBinder::class.java, List::class.java, List::class.java,
        Int::class.javaPrimitiveType!!, Boolean::class.javaPrimitiveType!!, android.content.res.Configuration::class.java,
        android.content.res.Configuration::class.java, Boolean::class.javaPrimitiveType!!, Boolean::class.javaPrimitiveType!!
    )

    private fun findMethod(name: String, vararg types: Class<*>): Method? =
        runCatching { activityThreadClass?.getDeclaredMethod(name, *types)?.apply { isAccessible = true } }.getOrNull()
}
