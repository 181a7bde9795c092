package app.mqtt2

import android.view.ViewGroup
import android.widget.TextView
import app.settings.SettingsFragment
import com.dorvitec.AppDriver
import com.dorvitec.StandInApp
import com.dorvitec.dorvitec.R
import com.dorvitec.dorvitec.databinding.FragmentGuideBinding
import com.dorvitec.dorvitec.databinding.FragmentMineBinding
import com.dorvitec.dorvitec.databinding.FragmentSignEmailBinding
import com.dorvitec.fragment
import com.dorvitec.module.android.mvvm.binding.FragmentContainerActivity
import com.dorvitec.ui.module.mine.MineFragment
import com.dorvitec.ui.module.sign.GuideFragment
import com.dorvitec.ui.module.sign.SignInEmailFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The units after sign-in (the start's region picks US units at first launch): a new account
 * keeps the phone's and uploads them; an account whose server holds units shows those.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class SignInUnitsTest {

    private val units = listOf("temperatureUnit", "lengthUnit", "weightUnit")

    /** A fresh install: the settings that an earlier test's app kept in memory (this JVM's) start anew. */
    @Before
    fun freshInstall() {
        AppSettings.firstLaunchApply = true
    }

    /** After the first launch (the guide), signed in there as [email]: the settings page opened from the Me tab. */
    private fun settings(email: String): FragmentContainerActivity {
        val guide = AppDriver.start()
        assertTrue(AppSettings.isFahrenheit())
        val login = (guide.fragment<GuideFragment>()!!.bindingImpl.binding as FragmentGuideBinding).loginLayout
        AppDriver.tap(login.headerImage) // the agreement
        AppDriver.tap(login.layoutContainer)
        val form = AppDriver.openNext().fragment<SignInEmailFragment>()!!.bindingImpl.binding as FragmentSignEmailBinding
        AppDriver.type(form.inputEmail.editText, email)
        AppDriver.type(form.inputPassword.editText, "abc123")
        AppDriver.tap(form.btCommit)
        val main = AppDriver.openNext()
        AppDriver.openTab(main, 2)
        AppDriver.tap((main.fragment<MineFragment>()!!.bindingImpl.binding as FragmentMineBinding).settingLayout)
        return AppDriver.openNext().also { page -> AppDriver.waitUntil { page.fragment<SettingsFragment>()!!.adapter.items.isNotEmpty() } }
    }

    /** The units row's hint. */
    private fun unitsShown(page: FragmentContainerActivity): String {
        val label = page.getString(R.string.measure_units)
        val row = AppDriver.findText(page.window.decorView, label)!!.parent as ViewGroup
        return (0 until row.childCount).map { row.getChildAt(it) }.filterIsInstance<TextView>().first { it.text.toString() != label }.text.toString()
    }

    @Test
    fun aNewAccountKeepsThePhonesUnitsAndUploadsThem() {
        StandInApp.signUp("ada@example.com", "abc123")
        val page = settings("ada@example.com")
        val setting = StandInApp.current.accounts.values.single().setting
        assertTrue(AppDriver.waitUntil { setting.size() == 3 })
        assertEquals(listOf("F", "inch", "oz"), units.map { setting[it].asString })
        assertEquals("US (°F, in, oz)", unitsShown(page))
    }

    @Test
    fun anAccountsServerUnitsAreShown() {
        val login = StandInApp.signUp("ada@example.com", "abc123")
        StandInApp.call("app/user/setting/modify", mapOf("temperatureUnit" to "C", "lengthUnit" to "cm", "weightUnit" to "g"), login.token)
        val page = settings("ada@example.com")
        assertTrue(AppDriver.waitUntil { unitsShown(page) == "Metric (°C, cm, g)" })
        assertEquals(listOf("C", "cm", "g"), units.map { StandInApp.current.accounts.values.single().setting[it].asString })
    }
}
