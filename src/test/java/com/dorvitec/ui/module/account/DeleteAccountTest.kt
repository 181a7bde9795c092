package com.dorvitec.ui.module.account

import android.content.Intent
import app.core.Resource
import app.mqtt2.SessionManager2
import com.dorvitec.AppDriver
import com.dorvitec.StandInApp
import com.dorvitec.dorvitec.databinding.FragmentCurrentPasswordBinding
import com.dorvitec.dorvitec.databinding.FragmentDeleteAccountBinding
import com.dorvitec.dorvitec.databinding.FragmentMineBinding
import com.dorvitec.fragment
import com.dorvitec.ui.module.mine.MineFragment
import com.dorvitec.ui.module.sign.GuideFragment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Deleting the account from the Me tab: settings, the account page, delete, the current password;
 * the server drops the account, and the app signs out to the guide.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class DeleteAccountTest {

    /** Goes to the delete page's password step as a signed-in user and confirms [password]. */
    private fun deleteWith(password: String): CurrentPasswordFragment {
        val page = AppDriver.startSignedIn(StandInApp.signUp("ada@example.com", "abc12345"))
        AppDriver.openTab(page, 2)
        // The password step needs the user info (passwordExists) that the start fetched.
        assertTrue(AppDriver.waitUntil { SessionManager2.getUserInfo()?.passwordExists == true })
        AppDriver.tap((page.fragment<MineFragment>()!!.bindingImpl.binding as FragmentMineBinding).settingLayout)
        AppDriver.tap(AppDriver.rows(AppDriver.openNext())[0]) // the account row
        AppDriver.tap(AppDriver.rows(AppDriver.openNext()).first { AppDriver.findText(it, "Delete account") != null })
        val delete = AppDriver.openNext().fragment<DeleteAccountFragment>()!!
        AppDriver.tap((delete.bindingImpl.binding as FragmentDeleteAccountBinding).btVerify)
        val step = AppDriver.openNext().fragment<CurrentPasswordFragment>()!!
        val form = step.bindingImpl.binding as FragmentCurrentPasswordBinding
        AppDriver.type(form.passwordInput.editText, password)
        AppDriver.tap(form.btCommit)
        AppDriver.waitUntil { (step.verifyEmailViewModel.deleteState.value as? Resource<*>)?.isLoading == false }
        return step
    }

    @Test
    fun deletedAccountIsSignedOutToTheGuide() {
        deleteWith("abc12345")
        assertNull(StandInApp.current.accounts["ada@example.com"])
        assertTrue(AppDriver.waitUntil { !SessionManager2.isLoggedIn() })
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val started = mutableListOf<Intent>()
        assertTrue(AppDriver.waitUntil {
            generateSequence { app.nextStartedActivity }.forEach { started.add(it) }
            started.any { it.getSerializableExtra("KEY_FRAGMENT_CLS_NAME") == GuideFragment::class.java }
        })
    }

    /** A wrong password is refused: the account stays, and so does the session. */
    @Test
    fun wrongPasswordKeepsTheAccount() {
        val step = deleteWith("wrong123")
        assertTrue((step.verifyEmailViewModel.deleteState.value as Resource<*>).isError)
        assertNotNull(StandInApp.current.accounts["ada@example.com"])
        assertTrue(SessionManager2.isLoggedIn())
        assertFalse(step.requireActivity().isFinishing)
    }
}
