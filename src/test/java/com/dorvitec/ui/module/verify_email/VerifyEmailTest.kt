/*
 * Registers an account through the API without activating it, so the server holds an activation
 * mail for it. Signing in with that account then opens the verify page, and its link sends the
 * mail again. The test opens the link from the last mail, which activates the account. The page's
 * button then returns to sign-in with the address filled in, and signing in opens the main screen.
 */
package com.dorvitec.ui.module.verify_email

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import app.core.FormatUtil
import app.mqtt2.SessionManager2
import com.dorvitec.AppDriver
import com.dorvitec.StandInApp
import com.dorvitec.dorvitec.databinding.FragmentGuideBinding
import com.dorvitec.dorvitec.databinding.FragmentSignEmailBinding
import com.dorvitec.dorvitec.databinding.FragmentVerifyEmailBinding
import com.dorvitec.fragment
import com.dorvitec.ui.module.main.MainFragment
import com.dorvitec.ui.module.sign.GuideFragment
import com.dorvitec.ui.module.sign.SignInEmailFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.HttpURLConnection
import java.net.URL

/**
 * Signing in to an account whose email is not activated yet (code 210104) opens the verify page,
 * whose link sends the activation mail again; once the mail's link activated it, the account signs in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class VerifyEmailTest {

    /**
     * The order matters: the account is activated between the resend and the second sign-in.
     */
    @Test
    fun unactivatedSignInOpensTheVerifyPageWhoseMailsLinkLetsItSignIn() {
        // The password is registered as its MD5 hash, so the plain abc12345 typed in the form
        // signs in to it.
        StandInApp.call("app/user/register", mapOf("userEmail" to "new@example.com", "password" to FormatUtil.md5("abc12345")))
        val guide = AppDriver.start().fragment<GuideFragment>()!!
        val login = (guide.bindingImpl.binding as FragmentGuideBinding).loginLayout
        AppDriver.tap(login.headerImage) // the agreement
        AppDriver.tap(login.layoutContainer)
        val form = AppDriver.openNext().fragment<SignInEmailFragment>()!!.bindingImpl.binding as FragmentSignEmailBinding
        AppDriver.type(form.inputEmail.editText, "new@example.com")
        AppDriver.type(form.inputPassword.editText, "abc12345")
        // The commit button shows once both fields are filled.
        assertEquals(View.VISIBLE, form.btCommit.visibility)
        AppDriver.tap(form.btCommit)
        // Signing in to an account that is not activated opens the verify page instead of the main
        // screen.
        val verify = AppDriver.openNext().fragment<VerifyEmailFragment>()!!
        assertEquals("new@example.com", verify.email)
        // 2 here, reached from sign-in; SignUpEmailTest expects 1 when the page is reached from
        // sign-up.
        assertEquals(2, verify.fromType)
        // The text's link, tapped.
        val text = (verify.bindingImpl.binding as FragmentVerifyEmailBinding).firstText
        (text.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java) }.single().onClick(text)
        // Two mails: the one from registration and the one the link sends again.
        assertTrue(AppDriver.waitUntil { StandInApp.current.mails.size == 2 })
        assertEquals("new@example.com", StandInApp.current.mails.last().to)
        // The mail's activation link opened; the page's button opens the sign-in page with the address.
        (URL(StandInApp.current.mails.last().link).openConnection() as HttpURLConnection).inputStream.use { it.readBytes() }
        // Reading the link's response above finished activation before the button is tapped.
        AppDriver.tap((verify.bindingImpl.binding as FragmentVerifyEmailBinding).button)
        val again = AppDriver.openNext().fragment<SignInEmailFragment>()!!.bindingImpl.binding as FragmentSignEmailBinding
        // The verify page hands its address to the sign-in page.
        assertEquals("new@example.com", again.inputEmail.editText.text.toString())
        AppDriver.type(again.inputPassword.editText, "abc12345")
        AppDriver.tap(again.btCommit)
        // Now that the account is activated, the same password opens the main screen.
        assertNotNull(AppDriver.openNext().fragment<MainFragment>())
        assertTrue(SessionManager2.isLoggedIn())
    }
}
