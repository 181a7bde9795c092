package app.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.core.ActivityResultHolder
import app.core2.AppContext
import app.mqtt2.PushNotificationHandler
import app.mqtt2.SessionManager2
import com.dorvitec.SplashAppActivity
import com.dorvitec.module.android.mvvm.binding.FragmentContainerActivity
import com.dorvitec.ui.module.main.MainFragment
import com.dorvitec.ui.module.sign.SignInEmailFragment
import java.lang.ref.WeakReference

/**
 * Starts activities for the app: plain starts from any context, fragment pages in
 * FragmentContainerActivity, and the routing out of the splash screen by login state.
 */
object ActivityNavigator {

    private var lastActivity: WeakReference<Activity>? = null

    @JvmStatic
    fun trackActivity(activity: Activity) {
        lastActivity = WeakReference(activity)
    }

    /** Starts [intent]; outside an activity it needs a new task. Failures are thrown. */
    @JvmStatic
    fun startActivity(context: Context, intent: Intent) {
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    /** Restarts [activity] with [intent], without the close and open animations. */
    @JvmStatic
    fun restart(activity: Activity, intent: Intent) {
        activity.finish()
        activity.overridePendingTransition(0, 0)
        activity.startActivity(intent)
        activity.overridePendingTransition(0, 0)
    }

    /** Opens [uri] for viewing, or the sign-in page when there is none. */
    @JvmStatic
    fun navigateTo(activity: Activity, uri: Uri?) {
        if (uri == null) {
            val intent = Intent(activity, FragmentContainerActivity::class.java)
            intent.putExtra("KEY_FRAGMENT_CLS_NAME", SignInEmailFragment::class.java)
            startActivity(activity, intent)
        } else {
            startActivity(activity, Intent(Intent.ACTION_VIEW, uri))
        }
    }

    /**
     * Opens [fragmentClass] in a FragmentContainerActivity with [arguments] through [launcher],
     * whose result goes to [callback]; without a launcher the page is only started.
     */
    @JvmStatic
    fun startForResult(
        context: Context,
        fragmentClass: Class<out Fragment>,
        arguments: Bundle?,
        launcher: ActivityResultHolder?,
        callback: (Any?) -> Unit
    ) {
        val intent = Intent(context, FragmentContainerActivity::class.java)
        intent.putExtra("KEY_FRAGMENT_CLS_NAME", fragmentClass)
        intent.putExtra("KEY_FRAGMENT_ARGUMENTS", arguments)
        if (launcher != null) {
            launcher.launch(intent, callback)
        } else {
            startActivity(context, intent)
        }
    }

    /** Starts the app from the splash screen, carrying the extras of [intent] (e.g. a push). */
    @JvmStatic
    fun launch(activity: Activity, intent: Intent?) {
        val splash = Intent(activity, SplashAppActivity::class.java)
        intent?.extras?.let { splash.putExtras(it) }
        splash.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(splash)
    }

    /**
     * Leaves [activity] by login state: a logged-in user gets the main screen (opened once) and
     * the extras of [intent]; otherwise the guide opens. [activity] is finished either way.
     */
    @JvmStatic
    fun navigate(activity: Activity, intent: Intent?) {
        if (SessionManager2.isLoggedIn()) {
            if (!AppContext.isMainFragmentOpen()) {
                val main = Intent(activity, FragmentContainerActivity::class.java)
                main.putExtra("KEY_FRAGMENT_CLS_NAME", MainFragment::class.java)
                startActivity(activity, main)
            }
            val extras = intent?.extras
            if (extras != null && !extras.isEmpty) {
                PushNotificationHandler.handleLaunchIntent(activity, extras)
            }
        } else {
            Router.openGuide(activity, false)
        }
        activity.finish()
    }
}
