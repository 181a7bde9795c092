/*
 * Signs up by email from the guide. An email that is already taken is refused with the server's
 * message, and the form keeps its other fields. Changing only the email then creates the account
 * on the server with the typed name. Because the account is not activated yet, the app goes on to
 * the verify page with the new address and a fromType of 1.
 */
package com.dorvitec.ui.module.sign

import android.view.View
import app.core.Resource
import com.dorvitec.AppDriver
import com.dorvitec.StandInApp
import com.dorvitec.dorvitec.databinding.FragmentGuideBinding
import com.dorvitec.dorvitec.databinding.FragmentSignEmailBinding
import com.dorvitec.fragment
import com.dorvitec.ui.module.verify_email.VerifyEmailFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Signing up from the guide: a taken email refused with the server's message, then a new account made on the server and the verify page opened. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class SignUpEmailTest {

    /**
     * One form is reused for the refused attempt and the successful one.
     */
    @Test
    fun takenEmailIsRefusedThenANewOneMakesTheAccountAndOpensTheVerifyPage() {
        // Registered before the app starts, so the first attempt collides with it.
        StandInApp.signUp("taken@example.com", "abc12345")
        val guide = AppDriver.start().fragment<GuideFragment>()!!
        val login = (guide.bindingImpl.binding as FragmentGuideBinding).loginLayout
        AppDriver.tap(login.headerImage) // the agreement
        // login.button opens sign-up, while layoutContainer opens sign-in.
        AppDriver.tap(login.button)
        val page = AppDriver.openNext()
        val signUp = page.fragment<SignUpEmailFragment>()!!
        val form = signUp.bindingImpl.binding as FragmentSignEmailBinding
        AppDriver.type(form.inputEmail.editText, "taken@example.com")
        AppDriver.type(form.inputPassword.editText, "abc12345")
        // inputNormal carries the name that the new account is given.
        AppDriver.type(form.inputNormal.editText, "Ada")
        // The commit button shows once every field is filled.
        assertEquals(View.VISIBLE, form.btCommit.visibility)
        AppDriver.tap(form.btCommit)
        assertTrue(AppDriver.waitUntil { AppDriver.findText(page.window.decorView, "email already registered") != null })
        // Only the email is replaced; the password and name stay as typed.
        AppDriver.type(form.inputEmail.editText, "new@example.com")
        AppDriver.tap(form.btCommit)
        assertTrue(AppDriver.waitUntil { StandInApp.current.accounts["new@example.com"] != null })
        // The name typed in the form reaches the server.
        assertEquals("Ada", StandInApp.current.accounts["new@example.com"]!!.name)
        // Not yet activated, so the new account goes on to the verify page with its address.
        assertTrue(AppDriver.waitUntil { (signUp.accountViewModel.loadingState.value as? Resource<*>)?.isSuccess == true })
        // The verify page opens only after the view model's loading state reports success.
        val verify = AppDriver.openNext().fragment<VerifyEmailFragment>()!!
        assertEquals("new@example.com", verify.email)
        // Here it is 1, reached from sign-up; VerifyEmailTest expects 2 when the page is reached
        // from sign-in.
        assertEquals(1, verify.fromType)
    }
}
