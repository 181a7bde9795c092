/*
 * Drives the signed-in app from the Me tab's feedback row to the feedback page, attaches a picture
 * through the album picker, then submits the form twice: first with an incomplete contact address,
 * then with a full one. The checks read what StandInApp.current recorded: the upload request, and
 * the one feedback entry stored on the single account, including the image URL. The steps must run
 * in order. The menu sheet has to exist before its album row is tapped, and the picker's launch
 * has to be found among the started activities before a result can be delivered to it.
 */
package com.dorvitec.ui.module.help

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import com.dorvitec.AppDriver
import com.dorvitec.StandInApp
import com.dorvitec.dorvitec.R
import com.dorvitec.dorvitec.databinding.FragmentFeedbackBinding
import com.dorvitec.dorvitec.databinding.FragmentMineBinding
import com.dorvitec.fragment
import com.dorvitec.ui.module.mine.MineFragment
import feedback.FeedbackMenuHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/** Feedback from the Me tab: a picture from the album is uploaded and sent with the text and the contact address. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class FeedbackTest {

    @Test
    fun aPictureTheTextAndAValidAddressReachTheServer() {
        val main = AppDriver.startSignedIn(StandInApp.signUp("ada@example.com", "abc123"))
        AppDriver.openTab(main, 2)
        AppDriver.tap((main.fragment<MineFragment>()!!.bindingImpl.binding as FragmentMineBinding).feedbackLayout)
        // The page that the feedback row started; later steps read its rows and its
        // FeedbackFragment.
        val page = AppDriver.openNext()

        // The add picture row, then the album in the sheet it opens, then the picked picture.
        AppDriver.tap(AppDriver.rows(page)[0])
        // The sheet is added asynchronously, so without this wait fragment<FeedbackMenuHolder>()
        // on the next line could be null.
        AppDriver.waitUntil { page.fragment<FeedbackMenuHolder>() != null }
        AppDriver.tap(AppDriver.findText(page.fragment<FeedbackMenuHolder>()!!.requireView(), page.getString(R.string.title_pick_from_album))!!)
        val picture = File(RuntimeEnvironment.getApplication().cacheDir, "probe.png")
        // A real 40 by 30 PNG in the cache directory, so the URI returned to the page points at a
        // decodable image.
        picture.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Pulls started activities one at a time until the image picker's intent appears; if the
        // sequence runs out first, first() throws NoSuchElementException.
        val picker = generateSequence { shadowOf(page).nextStartedActivityForResult }.first { it.intent.action == MediaStore.ACTION_PICK_IMAGES }
        shadowOf(page).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        val server = StandInApp.current
        // Both must hold: the upload reached the server, and a second row now sits beside the add
        // row tapped at index 0.
        assertTrue(AppDriver.waitUntil { server.requests.any { it.path == "app/file/upload/url" } && AppDriver.rows(page).size == 2 })

        val form = page.fragment<FeedbackFragment>()!!.bindingImpl.binding as FragmentFeedbackBinding
        AppDriver.type(form.contentEdit, "The probe reads two degrees low")
        AppDriver.type(form.contactEdit, "ada@")
        AppDriver.tap(form.button)
        // Checked at once, with no wait: "ada@" has no domain, so the tap must not reach
        // app/feedback/create at all.
        assertTrue("an invalid address sends nothing", server.requests.none { it.path == "app/feedback/create" })
        AppDriver.type(form.contactEdit, "ada@example.com")
        AppDriver.tap(form.button)
        assertTrue(AppDriver.waitUntil { page.isFinishing })
        // single() fails on more than one account or more than one feedback entry, so a duplicate
        // send is caught here.
        val sent = server.accounts.values.single().feedback.single()
        assertEquals("The probe reads two degrees low", sent["problemDesc"].asString)
        assertEquals("ada@example.com", sent["submitEmail"].asString)
        // The stored URL starts with the server's base plus "files/upload-", so it is the uploaded
        // copy's address and not the local file URI.
        assertTrue(sent["imageUrls"].asJsonArray.single().asString.startsWith(server.base + "files/upload-"))
    }
}
