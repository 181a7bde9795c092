package app.settings

import android.os.Looper
import app.core.Resource
import app.mqtt2.SessionManager2
import com.dorvitec.module.android.mvvm.binding.FragmentContainerActivity
import com.dorvitec.module.base.dorvitec.dialogv2.StronglyBottomDarkDialogV2
import com.dorvitec.ui.module.sign.GuideFragment
import com.dorvitec.StandInApp
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Signing out from the settings page against the API stand-in: the confirmed dialog,
 * app/account/logout, the cleared session, the guide.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class LogoutTest {

    private fun waitUntil(ms: Long = 20_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + ms
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** After the start, the session of an account on the server is saved; its token, returned. */
    private fun signIn(): String {
        val before = SessionManager2.getLoginStore().value
        waitUntil { SessionManager2.getLoginStore().value !== before }
        val login = StandInApp.signUp("cook@example.com", "abc123")
        SessionManager2.saveLogin(login, false)
        return login.token!!
    }

    /** Opens the settings page, confirms the logout dialog, and resumes the page as Android does after it. */
    private fun logOutOpensGuide(): Boolean {
        val app = RuntimeEnvironment.getApplication()
        FragmentContainerActivity.startFragmentActivity(app, SettingsFragment::class.java)
        val controller = Robolectric.buildActivity(FragmentContainerActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val fragment = controller.get().supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().single()
        SettingsClickHandler(fragment, 9).invoke(StronglyBottomDarkDialogV2())
        val result = (fragment.settingViewModel as SettingViewModel).logoutResult.value
        waitUntil { (result.value as? Resource<*>)?.isSuccess == true }
        assertTrue("${result.value}", (result.value as Resource<*>).isSuccess)
        controller.pause().resume()
        shadowOf(Looper.getMainLooper()).idle()
        return generateSequence { shadowOf(app).nextStartedActivity }
            .any { it.getSerializableExtra("KEY_FRAGMENT_CLS_NAME") == GuideFragment::class.java }
    }

    @Test
    fun logoutTellsTheServerClearsTheSessionAndOpensTheGuide() {
        val token = signIn()
        assertTrue(SessionManager2.isLoggedIn())
        assertTrue(logOutOpensGuide())
        assertTrue("the logout request reached the server", StandInApp.current.requests.any { it.path == "app/account/logout" && it.token == token })
        assertFalse(SessionManager2.isLoggedIn())
    }

    /** A refused logout (the token already ended on the server) still signs the user out locally. */
    @Test
    fun refusedLogoutStillSignsOut() {
        StandInApp.call("app/account/logout", token = signIn())
        assertTrue(logOutOpensGuide())
        assertFalse(SessionManager2.isLoggedIn())
    }
}
