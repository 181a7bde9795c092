package com.dorvitec

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.mqtt2.SessionManager2
import com.dorvitec.api.bean.ApiLoginInfoBean
import com.dorvitec.dorvitec.databinding.FragmentMainBinding
import com.dorvitec.module.android.mvvm.binding.FragmentContainerActivity
import com.dorvitec.ui.module.main.MainFragment
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Drives the app as a user does, from its start: the launcher, the page it opens, the main tabs,
 * taps on the real views (spaced past the app's 500 ms click throttle) and the pages they open.
 */
object AppDriver {

    private var lastTap = 0L

    /** Runs the main looper (moving its clock on) until [done] holds or [ms] of real time passed. */
    fun waitUntil(ms: Long = 20_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + ms
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
        return done()
    }

    /** Starts the launcher as Android does and returns the page it opens, drawn. */
    fun start(): FragmentContainerActivity {
        // The splash keeps itself on screen until it finishes, so it is started and resumed but
        // never drawn.
        val splash = Robolectric.buildActivity(SplashAppActivity::class.java).create().start().postCreate(null).resume().get()
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(FragmentContainerActivity::class.java.name, next.component?.className)
        return open(next)
    }

    /**
     * With [login]'s session saved as a sign-in leaves it (e.g. `StandInApp.signUp`), starts the
     * app on its main screen.
     */
    fun startSignedIn(login: ApiLoginInfoBean): FragmentContainerActivity {
        // The app's own start looks for a saved session first and, finding none, clears the login.
        waitUntil { SessionManager2.getLoginStore().value.let { it != null && it !== StandInApp.loginAtCreate } }
        SessionManager2.saveLogin(login, false)
        return start().also { waitUntil { it.fragment<MainFragment>() != null } }
    }

    /** Builds the activity for [intent] as Android starts it, shown and idle. */
    fun open(intent: Intent): FragmentContainerActivity {
        val page = Robolectric.buildActivity(FragmentContainerActivity::class.java, intent).setup().visible().get()
        shadowOf(Looper.getMainLooper()).idle()
        return page
    }

    /** The page that the app started last (through any context), opened. */
    fun openNext(): FragmentContainerActivity =
        open(checkNotNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity) { "no page was started" })

    /** Taps [view] as a user does. */
    fun tap(view: View) {
        val wait = lastTap + 600 - System.currentTimeMillis()
        if (wait > 0) Thread.sleep(wait)
        view.performClick()
        lastTap = System.currentTimeMillis()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps the main screen's bottom navigation item [index] (0 recipes, 1 devices, 2 me). */
    fun openTab(page: FragmentContainerActivity, index: Int) {
        val main = page.fragment<MainFragment>()!!
        val bar = (main.bindingImpl.binding as FragmentMainBinding).bottomNavigation
        waitUntil { bar.childCount > index }
        tap(bar.getChildAt(index))
    }

    /** A view under [root] that shows [text], if any. */
    fun findText(root: View, text: String): TextView? = when {
        root is TextView && root.text?.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { findText(root.getChildAt(it), text) }
        else -> null
    }
}

/** The first fragment of type [T] shown in this activity, at any depth. */
inline fun <reified T : Fragment> FragmentContainerActivity.fragment(): T? =
    allFragments(supportFragmentManager.fragments).firstNotNullOfOrNull { it as? T }

/** [fragments] and the fragments they hold, at any depth. */
fun allFragments(fragments: List<Fragment>): List<Fragment> =
    fragments.flatMap { listOf(it) + allFragments(it.childFragmentManager.fragments) }
