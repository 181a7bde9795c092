package app.crash

import android.content.Intent
import android.widget.TextView
import com.dorvitec.AppDriver
import com.dorvitec.StandInApp
import com.dorvitec.fragment
import com.dorvitec.module.android.BaseLibraryInit
import com.dorvitec.module.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** An uncaught exception closes the app's pages and opens the crash page with its report; restart opens the launcher. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class CrashTest {

    @Test
    fun anUncaughtExceptionOpensTheCrashPageWithTheError() {
        // The library init as App Startup runs it: under test it installs the crash handler.
        BaseLibraryInit().create(RuntimeEnvironment.getApplication())
        val shown = AppDriver.start()
        val crashing = Thread { throw IllegalStateException("probe lost") }
        crashing.start()
        crashing.join()
        assertTrue(shown.isFinishing)
        val page = AppDriver.openNext()
        val view = page.fragment<CrashFragment>()!!.requireView()
        val report = view.findViewById<TextView>(R.id.tvInfo)!!.text
        assertTrue(report.contains("java.lang.IllegalStateException: probe lost"))
        // The trace keeps its lines.
        assertTrue(report.toString(), Regex("probe lost\\s*\n\\s*at ").containsMatchIn(report))
        assertEquals("1.7.8", view.findViewById<TextView>(R.id.versionName)!!.text.toString())

        AppDriver.tap(view.findViewById<android.view.View>(R.id.btReStart)!!)
        val restart = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertTrue(restart.hasCategory(Intent.CATEGORY_LAUNCHER))
        assertTrue(page.isFinishing)
    }
}
