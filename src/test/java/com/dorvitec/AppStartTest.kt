package com.dorvitec

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import app.about.AboutListFragment
import app.mqtt2.AppSettings
import app.mqtt2.SessionManager2
import com.dorvitec.module.base.databinding.StronglyBottomDarkDialogBinding
import com.dorvitec.module.base.dorvitec.dialogv2.StronglyBottomDarkDialogV2
import com.dorvitec.ui.module.main.MainFragment
import com.dorvitec.ui.module.sign.GuideFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's start as Android runs it: App, then the launcher activity, which routes a signed-out
 * user to the guide in a FragmentContainerActivity. The screen shown is written to
 * target/start-guide.png; with a session saved, the main screen, to target/start-main.png (the
 * README's start command runs this test). The app talks to the API stand-in on this machine.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = StandInApp::class)
class AppStartTest {

    private fun writePng(view: View, file: File) {
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** Whether the start's own dictionary and device model requests reached the stand-in. */
    private fun startRequestsReachedTheServer(): Boolean = AppDriver.waitUntil {
        listOf("app/dict/list", "app/device/model/list").all { p -> StandInApp.current.requests.any { it.path == p } }
    }

    @Test
    fun signedOutStartShowsTheGuide() {
        val page = AppDriver.start()
        assertTrue(page.supportFragmentManager.fragments.any { it is GuideFragment })
        assertTrue(startRequestsReachedTheServer())
        writePng(page.window.decorView, File(System.getProperty("start.png.dir", "target"), "start-guide.png"))
    }

    @Test
    fun savedSessionStartShowsTheMainScreen() {
        SessionManager2.saveLogin(StandInApp.signUp("cook@example.com", "abc123"), false)
        val page = AppDriver.start()
        assertTrue(page.supportFragmentManager.fragments.any { it is MainFragment })
        assertTrue(startRequestsReachedTheServer())
        writePng(page.window.decorView, File(System.getProperty("start.png.dir", "target"), "start-main.png"))
    }

    /** Policies newer than those the user agreed to: once the dictionary is online the main screen asks, and its button opens them. */
    @Test
    fun newerPoliciesAreAskedForOnTheMainScreen() {
        AppSettings.privacyVersion = 0.5f
        val page = AppDriver.startSignedIn(StandInApp.signUp("cook@example.com", "abc123"))
        fun dialog() = page.supportFragmentManager.findFragmentByTag("StronglyBottomDarkDialogV2") as StronglyBottomDarkDialogV2?
        assertTrue(AppDriver.waitUntil { dialog()?.view != null })
        assertEquals(1.0f, AppSettings.privacyVersion)
        AppDriver.tap((dialog()!!.mvvmBinding.binding as StronglyBottomDarkDialogBinding).btnSure)
        assertTrue(AppDriver.openNext().fragment<AboutListFragment>() != null)
    }
}
