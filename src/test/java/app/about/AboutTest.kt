/*
 * Signs a new user in, opens the About page from the third main tab and taps its rows, checking
 * the activity intent each row starts and, after the last row, the clipboard text.
 */
package app.about

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import com.dorvitec.AppDriver
import com.dorvitec.StandInApp
import com.dorvitec.dorvitec.R
import com.dorvitec.dorvitec.databinding.FragmentMineBinding
import com.dorvitec.fragment
import com.dorvitec.ui.module.help.H5EventFragment
import com.dorvitec.ui.module.mine.MineFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The About page from the Me tab: the policy pages from the dictionary, the store page, the support address. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class AboutTest {

    @Test
    fun rowsOpenThePoliciesAndTheStoreAndCopyTheAddress() {
        val main = AppDriver.startSignedIn(StandInApp.signUp("ada@example.com", "abc123"))
        AppDriver.openTab(main, 2)
        AppDriver.tap((main.fragment<MineFragment>()!!.bindingImpl.binding as FragmentMineBinding).aboutLayout)
        val page = AppDriver.openNext()
        AppDriver.rows(page)
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Finds the label's text on the page, taps that text's parent row and returns the next
        // activity the shadow application recorded, or null.
        fun tapRow(label: Int): Intent? {
            AppDriver.tap(AppDriver.findText(page.window.decorView, page.getString(label))!!.parent as android.view.View)
            return app.nextStartedActivity
        }
        val files = StandInApp.current.base + "files/"
        // Each policy row must open H5EventFragment through the container extras, with
        // key_real_url equal to StandInApp's base plus files/ plus the file name.
        for ((label, file) in listOf(R.string.login_privacy to "privacy.html", R.string.login_terms to "terms.html")) {
            val opened = tapRow(label)!!
            assertEquals(H5EventFragment::class.java, opened.getSerializableExtra("KEY_FRAGMENT_CLS_NAME"))
            assertEquals(files + file, opened.getBundleExtra("KEY_FRAGMENT_ARGUMENTS")!!.getString("key_real_url"))
        }
        val store = tapRow(R.string.login_rate_us)!!
        assertEquals("market://details?id=com.dorvitec.dorvitec", store.dataString)
        // The contact row's started activity is not checked; its effect is read from the first
        // clipboard item.
        tapRow(R.string.contact_us)
        val clipboard = page.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("support@brand.example", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }
}
