package app.update

import android.content.Intent
import app.mqtt2.AppSettings
import com.dorvitec.AppDriver
import com.dorvitec.StandInApp
import com.dorvitec.dorvitec.databinding.DialogCheckAppUpdateBinding
import com.dorvitec.fragment
import com.dorvitec.ui.module.app_update.CheckAppUpdateDialog
import com.dorvitec.ui.module.main.MainFragment
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.net.URL

/** The app's update: the main screen's check offers the newer release, whose APK is downloaded and handed to the installer. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class AppUpdateTest {

    @Test
    fun updateDownloadsTheApkAndOpensTheInstaller() {
        // A fresh install: the check runs once per process and a "once" release was never shown.
        MainFragment.deviceFragmentAdded = false
        AppSettings.lastCheckVersion = ""
        val main = AppDriver.startSignedIn(StandInApp.signUp("ada@example.com", "abc123"))
        assertTrue(AppDriver.waitUntil { main.fragment<CheckAppUpdateDialog>() != null })
        // The last check request is used; the first entry of its versions array is the running
        // app's own version.
        val asked = StandInApp.current.requests.last { it.path == "app/ota/version/check" }.body["versions"].asJsonArray[0].asJsonObject
        assertEquals("1.7.8", asked["versionName"].asString)
        assertEquals(1708, asked["versionCode"].asInt)
        val dialog = main.fragment<CheckAppUpdateDialog>()!!.mvvmBinding.binding as DialogCheckAppUpdateBinding
        assertTrue(dialog.contentText.text.toString(), dialog.contentText.text.contains("1.8.0"))

        AppDriver.tap(dialog.tvUpdate)
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // peekNextStartedActivity leaves the intent queued, so the nextStartedActivity call after
        // it still returns the installer intent.
        assertTrue(AppDriver.waitUntil { app.peekNextStartedActivity()?.action == Intent.ACTION_VIEW })
        val install = app.nextStartedActivity
        assertEquals("application/vnd.android.package-archive", install.type)
        val apk = File(RuntimeEnvironment.getApplication().externalCacheDir, "download_apk_temp/temp.apk")
        assertArrayEquals(URL(StandInApp.current.base + "files/app-update.apk").readBytes(), apk.readBytes())
    }
}
