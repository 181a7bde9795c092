package app.settings

import android.os.Looper
import app.core.Resource
import app.mqtt2.SessionManager2
import com.dorvitec.api.bean.ApiLoginInfoBean
import com.dorvitec.module.android.mvvm.binding.FragmentContainerActivity
import com.dorvitec.module.base.dorvitec.dialogv2.StronglyBottomDarkDialogV2
import com.dorvitec.ui.module.sign.GuideFragment
import com.dorvitec.LocalApi
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Signing out from the settings page: the confirmed dialog, app/account/logout, the cleared session, the guide. */
@RunWith(RobolectricTestRunner::class)
class LogoutTest {

    private var server: LocalApi? = null

    private fun waitUntil(ms: Long = 20_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + ms
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Answers app/account/logout with [answer] on this machine, then a saved session is restored. */
    private fun serveAndSignIn(answer: String) {
        server = LocalApi("/app/account/logout", answer)
        val before = SessionManager2.getLoginStore().value
        waitUntil { SessionManager2.getLoginStore().value !== before }
        SessionManager2.saveLogin(ApiLoginInfoBean(token = "token-of-a-saved-session", userId = "1"), false)
    }

    @After fun stopServer() {
        SessionManager2.getLoginStore().update(null)
        server?.stop()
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
        serveAndSignIn("""{"code":"0","msg":"ok","data":null}""")
        assertTrue(SessionManager2.isLoggedIn())
        assertTrue(logOutOpensGuide())
        assertTrue("the logout request reached the server", server!!.bodies.isNotEmpty())
        assertFalse(SessionManager2.isLoggedIn())
    }

    /** A refused logout (code other than "0") still signs the user out locally. */
    @Test
    fun refusedLogoutStillSignsOut() {
        serveAndSignIn("""{"code":"1001","msg":"token invalid","data":null}""")
        assertTrue(logOutOpensGuide())
        assertFalse(SessionManager2.isLoggedIn())
    }
}
