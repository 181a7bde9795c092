package com.dorvitec.ui.module.sign

import android.os.Looper
import api.AppApi
import app.core.Resource
import app.mqtt2.SessionManager2
import com.dorvitec.dorvitec.databinding.FragmentSignEmailBinding
import com.dorvitec.module.android.mvvm.binding.FragmentContainerActivity
import com.dorvitec.AppDriver
import com.dorvitec.StandInApp
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Email sign-in as the screen runs it against the API stand-in: the commit button, AppApi.login,
 * then the saved session.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class SignInEmailTest {

    private val loginBody get() = StandInApp.current.requests.last { it.path == "app/account/login" }.body.toString()

    private fun waitUntil(ms: Long = 20_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + ms
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The account exists on the server; the app's start has restored the last session (none). */
    @Before
    fun accountOnTheServer() {
        StandInApp.signUp("user@example.com", "abc123")
        // The app's start restores the last session (none here) in the background; the user signs
        // in after that, as on a device.
        val before = SessionManager2.getLoginStore().value
        waitUntil { SessionManager2.getLoginStore().value !== before }
    }

    /** The cached login dropped, so the next test's start restores none. */
    @After
    fun forgetTheCachedLogin() {
        runBlocking { AppApi.clearHttpCache() }
    }

    /** Opens the sign-in screen, types the account and taps commit; returns the request's end state. */
    private fun signIn(password: String): Resource<*> {
        val app = RuntimeEnvironment.getApplication()
        SignInEmailFragment.openSignInEmail(app, null)
        val page = Robolectric.buildActivity(FragmentContainerActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val fragment = page.supportFragmentManager.fragments.filterIsInstance<SignInEmailFragment>().single()
        val binding = fragment.bindingImpl.binding as FragmentSignEmailBinding
        AppDriver.type(binding.inputEmail.editText, "user@example.com")
        AppDriver.type(binding.inputPassword.editText, password)
        AppDriver.tap(binding.btCommit)
        val state = fragment.accountViewModel.loadingState
        waitUntil { (state.value as? Resource<*>)?.isLoading == false }
        return state.value as Resource<*>
    }

    @Test
    fun signInSavesTheSessionWithTheServersToken() {
        val state = signIn("abc123")
        assertTrue(loginBody.contains("\"accountName\":\"user@example.com\""))
        assertTrue("$state", state.isSuccess)
        // A first sign-in sets the default region, which re-runs the start's session restore.
        waitUntil(2_000) { !SessionManager2.isLoggedIn() }
        assertTrue(SessionManager2.isLoggedIn())
        // The saved token is the one the server handed out for this account.
        val user = StandInApp.call("app/user/get", token = SessionManager2.getToken())
        assertEquals("user@example.com", user["data"].asJsonObject["userEmail"].asString)
    }

    /** A code other than "0" fails the request: no session, the server's message as the error. */
    @Test
    fun refusedSignInLeavesTheUserSignedOut() {
        val state = signIn("wrong1")
        assertTrue("$state", state.isError)
        assertEquals("wrong password", state.message)
        assertFalse(SessionManager2.isLoggedIn())
    }
}
