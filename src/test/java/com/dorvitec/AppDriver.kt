package com.dorvitec

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.EditText
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.mqtt2.SessionManager2
import com.dorvitec.api.bean.ApiLoginInfoBean
import com.dorvitec.dorvitec.databinding.FragmentMainBinding
import com.dorvitec.module.android.mvvm.binding.FragmentContainerActivity
import com.dorvitec.ui.module.main.MainFragment
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.security.Permission
import java.time.Duration
import java.util.WeakHashMap

/**
 * Drives the app as a user does, from its start: the launcher, the page it opens, the main tabs,
 * taps on the real views (spaced past the app's 500 ms click throttle) and the pages they open.
 */
object AppDriver {

    init {
        // The app ends its process (its crash handler, its debug pages); here that process is the
        // JVM that runs the tests, so an exit asked for by anything but the test runner throws.
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(status: Int) {
                if (Thread.currentThread().stackTrace.none { it.className.startsWith("org.apache.maven.surefire") }) {
                    throw SecurityException("exit($status)")
                }
            }
        })
    }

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
        // Pages the app was asked to open before its start (its crash page, after an exception
        // the start's background work hit) are no part of what the launcher opens.
        while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) Unit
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
        // App.onCreate has the start look for a session saved before it (InitEarlyLambda, off the
        // main thread); finding none, it clears the session. The login is saved once it has.
        val before = SessionManager2.getLoginStore().value
        waitUntil(5_000) { SessionManager2.getLoginStore().value !== before }
        SessionManager2.saveLogin(login, false)
        return start().also { waitUntil { it.fragment<MainFragment>() != null } }
    }

    /** Builds the activity for [intent] (a FragmentContainerActivity) as Android starts it, shown and idle. */
    fun open(intent: Intent): FragmentContainerActivity {
        val type = Class.forName(intent.component!!.className).asSubclass(FragmentContainerActivity::class.java)
        val controller = Robolectric.buildActivity(type, intent).setup().visible()
        val page = controller.get()
        controllers[page] = controller
        shadowOf(Looper.getMainLooper()).idle()
        return page
    }

    private val controllers = WeakHashMap<Activity, ActivityController<*>>()

    /** Destroys [page], which finished, as Android does once the page below it shows again. */
    fun close(page: Activity) {
        check(page.isFinishing) { "$page has not finished" }
        controllers.remove(page)!!.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The page that the app started last (through any context), opened. */
    fun openNext(): FragmentContainerActivity {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        waitUntil(5_000) { app.peekNextStartedActivity() != null }
        return open(checkNotNull(app.nextStartedActivity) { "no page was started" })
    }

    /** Hands the result that [page] finished with back to [opener], which started it for a result. */
    fun returnResult(page: Activity, opener: Activity) {
        shadowOf(opener).receiveResult(page.intent, shadowOf(page).resultCode, shadowOf(page).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private var calls = 0

    /**
     * Calls the bridge of the page in [web] as its script does, `DorvitecBridge.callHandler(
     * "webCallNative", message, id)` ([message] e.g. `{"action":..,"params":..}`); returns the id.
     */
    fun callPage(web: WebView, message: String): String {
        val id = "cb${++calls}"
        val bridge = shadowOf(web).getJavascriptInterface("DorvitecBridge")
        bridge.javaClass.getDeclaredMethod("callHandler", String::class.java, String::class.java, String::class.java)
            .apply { isAccessible = true }.invoke(bridge, "webCallNative", message, id)
        return id
    }

    /** Runs the main looper a task at a time until [web]'s page gets `window.onNativeResult(id, data)`; the data. */
    fun pageAnswer(web: WebView, id: String, ms: Long = 20_000): String {
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            val js = shadowOf(web).lastEvaluatedJavascript ?: ""
            if (js.contains("onNativeResult(\"$id\"")) return JSONArray("[" + js.substringAfter("onNativeResult(").removeSuffix(")") + "]").getString(1)
            if (!looper.isIdle) looper.runOneTask() else { looper.idleFor(Duration.ofMillis(5)); Thread.sleep(5) }
        }
        throw AssertionError("the page got no answer to $id")
    }

    /** Checks that a user can see [view]: shown, of some size and at least in part inside its window. */
    fun checkReachable(view: View) {
        val seen = Rect()
        check(view.isShown && view.width > 0 && view.height > 0 && view.getGlobalVisibleRect(seen)) {
            "a user can't see $view (shown ${view.isShown}, ${view.width}x${view.height}, in the window at $seen)"
        }
    }

    /** Taps [view] as a user does, once they can see it. */
    fun tap(view: View) = tap(view) { view.performClick() }

    /** Taps row [position] of [list] (a dialog's choices) as a user does, once they can see it. */
    fun tapItem(list: AbsListView, position: Int) {
        waitUntil(5_000) { list.childCount > position - list.firstVisiblePosition }
        val row = list.getChildAt(position - list.firstVisiblePosition)
        tap(row) { list.performItemClick(row, position, list.adapter.getItemId(position)) }
    }

    private fun tap(view: View, click: () -> Unit) {
        // A control further down a scrolling page is scrolled to first, as a user does.
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        shadowOf(Looper.getMainLooper()).idle()
        checkReachable(view)
        val wait = lastTap + 600 - System.currentTimeMillis()
        if (wait > 0) Thread.sleep(wait)
        click()
        lastTap = System.currentTimeMillis()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Types [text] into [field] as a user does: focused, its own text (the Editable a page may keep)
     * replaced as a keyboard does, then left (which checks it).
     */
    fun type(field: EditText, text: String) {
        field.requestFocus()
        field.text.replace(0, field.length(), text)
        field.clearFocus()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The rows that the first list on [page] shows, once it shows some. */
    fun rows(page: Activity): List<View> {
        val list = checkNotNull(views(page.window.decorView).firstNotNullOfOrNull { it as? RecyclerView }) { "no list" }
        waitUntil { list.childCount > 0 }
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** Taps the main screen's bottom navigation item [index] (0 devices, 1 recipes, 2 me). */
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
