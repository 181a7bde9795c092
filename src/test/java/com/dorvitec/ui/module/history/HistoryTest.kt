/*
 * Seeds the server through StandInApp.call before the app starts: a sign-up, a WT02 device bound
 * with a freshly created bind code, and two cooking commands (c1, then c2) for recipe 1001. It
 * then opens the cooking history from the Me tab and expects one row per cook. sheetRow reopens
 * the first row's action sheet for each of the three actions, so every action starts from the
 * list. Each action is checked where it lands: the history page's web view script, the chart
 * page's URL, and the recipe page's id.
 */
package com.dorvitec.ui.module.history

import android.view.ViewGroup
import app.history.HistoryActionSheet
import app.mqtt2.AppSettings
import com.dorvitec.AppDriver
import com.dorvitec.StandInApp
import com.dorvitec.dorvitec.databinding.FragmentDorvitecWebViewBinding
import com.dorvitec.dorvitec.databinding.FragmentMineBinding
import com.dorvitec.fragment
import com.dorvitec.module.android.mvvm.binding.FragmentContainerActivity
import com.dorvitec.ui.module.devices.DevicesH5SubFragment
import com.dorvitec.ui.module.mine.MineFragment
import com.dorvitec.ui.module.recipe_details.RecipeDetailsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The cooking history from the Me tab: a cook's sheet views its recipe, cooks it again and views its chart. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class HistoryTest {

    /** Taps the sheet row that reads [label] for the first cook of [page]'s list. */
    private fun sheetRow(page: FragmentContainerActivity, label: String) {
        // Row 0 is the newer cook, c2, as the asserts below show.
        AppDriver.tap(AppDriver.rows(page)[0])
        AppDriver.waitUntil { page.fragment<HistoryActionSheet>() != null }
        // The tap goes to the label's parent container rather than to the text view itself.
        AppDriver.tap(AppDriver.findText(page.fragment<HistoryActionSheet>()!!.root, label)!!.parent as ViewGroup)
    }

    @Test
    fun aCooksSheetViewsTheRecipeCooksAgainAndViewsTheChart() {
        val login = StandInApp.signUp("ada@example.com", "abc123")
        StandInApp.current.addDevice("SN-H1", "WT02")
        // The bind needs the code, so the code is created first, read from data.bindCode, and then
        // passed to app/device/bind, which returns data.deviceId.
        val code = StandInApp.call("app/device/bind/code/create", mapOf("deviceSn" to "SN-H1"), login.token)["data"].asJsonObject["bindCode"].asString
        val deviceId = StandInApp.call("app/device/bind", mapOf("bindCode" to code), login.token)["data"].asJsonObject["deviceId"].asString
        // c1 is sent before c2; the later cook is expected first in the list.
        for (uuid in listOf("c1", "c2")) {
            val cook = """{"cookUuid":"$uuid","cookingAction":1,"setParams":[{"setTemperature":135}],"cookingData":{"dataId":"1001","dataName":"Ribeye steak","dataType":"recipe"}}"""
            StandInApp.call("app/command/send", mapOf("deviceId" to deviceId, "cmdType" to "WT02:cooking:action", "cmdData" to cook), login.token)
        }
        val main = AppDriver.startSignedIn(login)
        AppDriver.openTab(main, 2)
        AppDriver.tap((main.fragment<MineFragment>()!!.bindingImpl.binding as FragmentMineBinding).cookHistoryLayout)
        val page = AppDriver.openNext()
        assertEquals(2, AppDriver.rows(page).size)

        sheetRow(page, "Cook again")
        // devicesRealFragment is read from HistoryFragment itself rather than from a page, and it
        // must be set once Cook again has run.
        val web = (HistoryFragment.devicesRealFragment!!.bindingImpl.binding as FragmentDorvitecWebViewBinding).webView
        // The script is the failure message, so a mismatch shows what ran. The quotes are
        // backslash-escaped because the JSON is embedded as a string literal inside the script.
        assertTrue(shadowOf(web).lastEvaluatedJavascript, shadowOf(web).lastEvaluatedJavascript.contains("""\"action\":\"cookByHistory\""""))
        assertTrue(shadowOf(web).lastEvaluatedJavascript.contains("""\"cookUUID\":\"c2\""""))

        sheetRow(page, "View chart")
        AppDriver.waitUntil { page.fragment<DevicesH5SubFragment>() != null }
        val chart = (page.fragment<DevicesH5SubFragment>()!!.bindingImpl.binding as FragmentDorvitecWebViewBinding).webView
        assertTrue(AppDriver.waitUntil { shadowOf(chart).lastLoadedUrl != null })
        // The unit follows the app's setting at run time, so the test holds in either scale.
        val unit = if (AppSettings.isFahrenheit()) "F" else "C"
        // In Celsius, for example, the expected URL is base +
        // "chart?cookUUID=c2&temperatureUnit=C".
        assertEquals(StandInApp.current.base + "chart?cookUUID=c2&temperatureUnit=$unit", shadowOf(chart).lastLoadedUrl)

        sheetRow(page, "View recipe")
        // The recipe page opens with the dataId sent in the cooking data, 1001.
        assertEquals("1001", AppDriver.openNext().fragment<RecipeDetailsFragment>()!!.recipeId)
    }
}
