package app.settings

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.core2.AppContext
import app.mqtt2.AppSettings
import com.dorvitec.AppDriver
import com.dorvitec.StandInApp
import com.dorvitec.api.bean.ApiLoginInfoBean
import com.dorvitec.dorvitec.R
import com.dorvitec.dorvitec.databinding.FragmentMineBinding
import com.dorvitec.fragment
import com.dorvitec.module.android.mvvm.binding.FragmentContainerActivity
import com.dorvitec.module.base.dorvitec.dialogv2.StronglyBottomDarkImageDialogV2
import com.dorvitec.ui.module.mine.MineFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import region.CountryRules
import java.io.File

/** The settings page's rows from the Me tab: units, the region, the cache. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class SettingsJobsTest {

    /**
     * Kept so the region test can match the logout request to this sign-in's token.
     */
    private lateinit var login: ApiLoginInfoBean

    /** The session and the picked country outlive the test (static state, the MMKV store). */
    @After fun forgetTheCountry() {
        // Removes the stored country and region keys so the next test starts from the default
        // region row.
        AppContext.getMmkv().run { removeValueForKey("user_country"); removeValueForKey("user_region") }
    }

    /** Signs in and opens the settings page from the Me tab. */
    private fun settings(): FragmentContainerActivity {
        login = StandInApp.signUp("ada@example.com", "abc123")
        val main = AppDriver.startSignedIn(login)
        AppDriver.openTab(main, 2)
        AppDriver.tap((main.fragment<MineFragment>()!!.bindingImpl.binding as FragmentMineBinding).settingLayout)
        // The rows arrive after the page opens; without this wait, findText can return null and
        // row() fails on its !!.
        return AppDriver.openNext().also { page -> AppDriver.waitUntil { page.fragment<SettingsFragment>()!!.adapter.items.isNotEmpty() } }
    }

    /** The row whose label reads [label] (its label and hint are its texts). */
    private fun row(page: FragmentContainerActivity, label: String): View =
        AppDriver.findText(page.window.decorView, label)!!.parent as View

    /**
     * The hint is the first TextView child whose text differs from the label; if the row has no
     * such child, first throws.
     */
    private fun hint(page: FragmentContainerActivity, label: String): String =
        (row(page, label) as android.view.ViewGroup).let { r -> (0 until r.childCount).map { r.getChildAt(it) }.filterIsInstance<TextView>().first { it.text.toString() != label }.text.toString() }

    @Test
    fun unitsPickedSwitchAllThreeAndReachTheServer() {
        val page = settings()
        val label = page.getString(R.string.measure_units)
        // The dialog offers US then metric units; the one not in use is picked.
        val us = hint(page, label) != page.getString(R.string.measure_units_us)
        AppDriver.tap(row(page, label))
        AppDriver.tapItem((ShadowDialog.getLatestDialog() as AlertDialog).listView, if (us) 0 else 1)
        val units = if (us) listOf("F", "inch", "oz") else listOf("C", "cm", "g")
        val sent = StandInApp.current.accounts.values.single().setting
        // The upload is asynchronous, so the test waits on temperatureUnit, then checks that all
        // three units arrived together.
        assertTrue(AppDriver.waitUntil { sent["temperatureUnit"]?.asString == units[0] })
        assertEquals(units, listOf("temperatureUnit", "lengthUnit", "weightUnit").map { sent[it].asString })
        assertEquals(us, AppSettings.isFahrenheit())
        assertEquals(page.getString(if (us) R.string.measure_units_us else R.string.measure_units_metric), hint(page, label))
    }

    @Test
    fun aCountryPickedAndConfirmedIsTheSelection() {
        val page = settings()
        // Before any pick, the region row shows United States.
        assertEquals("United States", hint(page, page.getString(R.string.region)))
        AppDriver.tap(row(page, page.getString(R.string.region)))
        val picker = AppDriver.openNext()
        AppDriver.tap(AppDriver.findText(picker.window.decorView, "Canada")!!.parent as View)
        // Signed in, the switch asks first; it signs out, then takes the country.
        AppDriver.waitUntil { picker.fragment<StronglyBottomDarkImageDialogV2>() != null }
        AppDriver.tap(AppDriver.findText(picker.fragment<StronglyBottomDarkImageDialogV2>()!!.requireView(), picker.getString(R.string.iamgoon))!!)
        assertTrue(AppDriver.waitUntil { CountryRules.getSelectedCountry() == "Canada" })
        // Switching the region while signed in ends this session on the server, so a logout
        // request carries the token from settings().
        assertTrue(StandInApp.current.requests.any { it.path == "app/account/logout" && it.token == login.token })
        // The region row shows it (before the page starts again).
        assertEquals("Canada", hint(page, page.getString(R.string.region)))
    }

    @Test
    fun clearingTheCacheEmptiesItAndShowsItsSize() {
        val app = RuntimeEnvironment.getApplication()
        // 2,000,000 bytes in cacheDir plus 100,000 in the external okhttpcache folder give a hint
        // ending in MB.
        File(app.cacheDir, "picture.jpg").writeBytes(ByteArray(2_000_000))
        File(app.externalCacheDir, "okhttpcache").apply { mkdirs() }.resolve("page").writeBytes(ByteArray(100_000))
        val page = settings()
        val label = page.getString(R.string.clear_cache)
        assertTrue(hint(page, label), hint(page, label).endsWith("MB"))
        AppDriver.tap(row(page, label))
        assertTrue(AppDriver.waitUntil { hint(page, label) == "0 B" })
        assertFalse(File(app.cacheDir, "picture.jpg").exists())
        // assertNotEquals(true, …) passes both when listFiles returns an empty array and when it
        // returns null.
        assertNotEquals(true, app.externalCacheDir!!.listFiles()?.isNotEmpty())
    }
}
