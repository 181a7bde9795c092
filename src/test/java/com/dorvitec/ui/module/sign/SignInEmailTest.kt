/*
 * Signs in by email from the guide. In the first test the wrong password shows the server's error
 * and keeps the user signed out. The right password, typed on the same page, then opens the main
 * screen. The saved token is then checked by calling the server with it. The second test checks
 * that the password reset mail goes to the address in the reset form, not the one carried over
 * from sign-in.
 */
package com.dorvitec.ui.module.sign

import android.os.Looper
import app.mqtt2.SessionManager2
import com.dorvitec.AppDriver
import com.dorvitec.StandInApp
import com.dorvitec.dorvitec.databinding.FragmentGuideBinding
import com.dorvitec.dorvitec.databinding.FragmentResetPasswordBinding
import com.dorvitec.dorvitec.databinding.FragmentSignEmailBinding
import com.dorvitec.fragment
import com.dorvitec.ui.module.main.MainFragment
import com.dorvitec.ui.module.reset_password.ResetPasswordFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Email sign-in from the guide against the API stand-in: a wrong password refused, then the right one on the same page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class SignInEmailTest {

    /**
     * The same form is used twice, so a failed attempt must leave it usable.
     */
    @Test
    fun wrongPasswordIsRefusedThenTheRightOneSignsIn() {
        // The account exists before the app starts.
        StandInApp.signUp("user@example.com", "abc123")
        val login = (AppDriver.start().fragment<GuideFragment>()!!.bindingImpl.binding as FragmentGuideBinding).loginLayout
        AppDriver.tap(login.headerImage) // the agreement
        // The container opens the email sign-in page, while the sign-up test taps login.button
        // instead.
        AppDriver.tap(login.layoutContainer)
        val page = AppDriver.openNext()
        val form = page.fragment<SignInEmailFragment>()!!.bindingImpl.binding as FragmentSignEmailBinding
        AppDriver.type(form.inputEmail.editText, "user@example.com")
        AppDriver.type(form.inputPassword.editText, "wrong1")
        AppDriver.tap(form.btCommit)
        // The server's refusal text is shown on the page.
        assertTrue(AppDriver.waitUntil { AppDriver.findText(page.window.decorView, "wrong password") != null })
        assertFalse(SessionManager2.isLoggedIn())
        // Only the password changes; the email stays as typed.
        AppDriver.type(form.inputPassword.editText, "abc123")
        AppDriver.tap(form.btCommit)
        // A successful sign-in goes on to the main screen.
        assertNotNull(AppDriver.openNext().fragment<MainFragment>())
        assertTrue(SessionManager2.isLoggedIn())
        // The saved token is the one the server handed out for this account.
        val user = StandInApp.call("app/user/get", token = SessionManager2.getToken())
        // The server resolves the token to this account's email.
        assertEquals("user@example.com", user["data"].asJsonObject["userEmail"].asString)
    }

    /**
     * The reset mail goes to whatever address the reset page holds when it is submitted.
     */
    @Test
    fun forgotPasswordMailsTheAddressTheResetPageShows() {
        StandInApp.signUp("user@example.com", "abc123")
        // A second account gives the changed address a valid destination.
        StandInApp.signUp("other@example.com", "abc123")
        val login = (AppDriver.start().fragment<GuideFragment>()!!.bindingImpl.binding as FragmentGuideBinding).loginLayout
        AppDriver.tap(login.headerImage)
        AppDriver.tap(login.layoutContainer)
        val form = AppDriver.openNext().fragment<SignInEmailFragment>()!!.bindingImpl.binding as FragmentSignEmailBinding
        AppDriver.type(form.inputEmail.editText, "user@example.com")
        // The email typed so far is carried to the reset page.
        AppDriver.tap(form.forgotPassWord)
        val reset = AppDriver.openNext().fragment<ResetPasswordFragment>()!!.bindingImpl.binding as FragmentResetPasswordBinding
        // The prefilled address replaced as autofill does, with a new text.
        reset.emailInput.editText.setText("other@example.com")
        // Idling the main looper runs work posted for the text change before the submit reads the
        // field.
        shadowOf(Looper.getMainLooper()).idle()
        AppDriver.tap(reset.submitButton)
        // The mail list also holds other mails, so the test waits for the last one to be the reset
        // mail.
        assertTrue(AppDriver.waitUntil { StandInApp.current.mails.last().subject == "Reset your password" })
        // Sent to the replaced address, not the one carried over from sign-in.
        assertEquals("other@example.com", StandInApp.current.mails.last().to)
    }
}
