package com.dorvitec.ui.module.mine

import app.mqtt2.SessionManager2
import com.dorvitec.AppDriver
import com.dorvitec.StandInApp
import com.dorvitec.dorvitec.databinding.FragmentMineBinding
import com.dorvitec.fragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The Me tab shows the signed-in user that app/user/get returns. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class MeTabTest {

    /** The session outlives the test (static state); the next test's start finds none. */
    @After fun signOut() {
        SessionManager2.getLoginStore().update(null)
    }

    @Test
    fun meTabShowsTheUsersNameAndEmail() {
        val login = StandInApp.signUp("ada@example.com", "abc123")
        StandInApp.call("app/user/modify", mapOf("userName" to "Ada"), login.token)
        val page = AppDriver.startSignedIn(login)
        AppDriver.openTab(page, 2)
        val binding = page.fragment<MineFragment>()!!.bindingImpl.binding as FragmentMineBinding
        assertTrue(AppDriver.waitUntil { binding.email.text.toString() == "ada@example.com" })
        // The name, then the pencil icon's span.
        assertTrue(binding.name.text.toString(), binding.name.text.startsWith("Ada "))
    }
}
