package app.settings

import android.content.Intent
import app.mqtt2.SessionManager2
import com.dorvitec.AppDriver
import com.dorvitec.StandInApp
import com.dorvitec.dorvitec.databinding.FragmentMineBinding
import com.dorvitec.fragment
import com.dorvitec.module.base.databinding.StronglyBottomDarkDialogBinding
import com.dorvitec.module.base.dorvitec.dialogv2.StronglyBottomDarkDialogV2
import com.dorvitec.ui.module.mine.MineFragment
import com.dorvitec.ui.module.sign.GuideFragment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Signing out from the settings page against the API stand-in: Me, settings, Logout, the dialog's
 * confirm; app/account/logout, the cleared session, the guide with the earlier pages gone.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class LogoutTest {

    private lateinit var token: String

    /**
     * Signs out through the real views from the main screen, the token first ended on the server
     * when [ended]; true when the guide opened and the earlier pages closed.
     */
    private fun logOutOpensGuide(ended: Boolean = false): Boolean {
        val login = StandInApp.signUp("cook@example.com", "abc123")
        token = login.token!!
        val main = AppDriver.startSignedIn(login)
        AppDriver.openTab(main, 2)
        AppDriver.tap((main.fragment<MineFragment>()!!.bindingImpl.binding as FragmentMineBinding).settingLayout)
        val settings = AppDriver.openNext()
        AppDriver.tap(AppDriver.findText(settings.window.decorView, settings.getString(com.dorvitec.dorvitec.R.string.logout))!!)
        if (ended) StandInApp.call("app/account/logout", token = token)
        val dialog = settings.fragment<SettingsFragment>()!!.childFragmentManager.findFragmentByTag("StronglyBottomDarkDialogV2") as StronglyBottomDarkDialogV2
        AppDriver.tap((dialog.mvvmBinding.binding as StronglyBottomDarkDialogBinding).btnSure)
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val started = mutableListOf<Intent>()
        return AppDriver.waitUntil {
            generateSequence { app.nextStartedActivity }.forEach { started.add(it) }
            started.any { it.getSerializableExtra("KEY_FRAGMENT_CLS_NAME") == GuideFragment::class.java }
        } && main.isFinishing && settings.isFinishing
    }

    @Test
    fun logoutTellsTheServerClearsTheSessionAndOpensTheGuide() {
        assertTrue(logOutOpensGuide())
        assertTrue("the logout request reached the server", StandInApp.current.requests.any { it.path == "app/account/logout" && it.token == token })
        assertFalse(SessionManager2.isLoggedIn())
    }

    /** A refused logout (the token already ended on the server) still signs the user out to the guide. */
    @Test
    fun refusedLogoutStillSignsOut() {
        assertTrue(logOutOpensGuide(ended = true))
        assertFalse(SessionManager2.isLoggedIn())
    }
}
