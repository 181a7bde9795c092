/*
 * Covers the Me tab's notification inbox and notification settings against server state seeded
 * before the app starts. openInbox signs up, then lets the test add notifications, devices or
 * settings through StandInApp with the new token. Only after that does it start the app signed in,
 * so the first loads already see the data. It then opens the inbox from the Me tab's arrow. The
 * inbox test checks order, layout and Delete all. The settings test binds two named devices and
 * turns one off, then checks each switch against the server.
 */
package com.dorvitec.ui.module.setting

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dorvitec.AppDriver
import com.dorvitec.StandInApp
import com.dorvitec.dorvitec.R
import com.dorvitec.dorvitec.databinding.FragmentMineBinding
import com.dorvitec.dorvitec.databinding.FragmentNotificationsHolderBinding
import com.dorvitec.dorvitec.databinding.FragmentNotifySettingHolderBinding
import com.dorvitec.fragment
import com.dorvitec.module.android.mvvm.binding.FragmentContainerActivity
import com.dorvitec.module.base.databinding.StronglyBottomDarkDialogBinding
import com.dorvitec.module.base.dorvitec.dialogv2.StronglyBottomDarkDialogV2
import com.dorvitec.ui.module.mine.MineFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.api.notify

/**
 * The notification inbox and the notification settings, opened from the Me tab against the API
 * stand-in: each list shows every row, the inbox's Delete all empties it, and a device's switch
 * shows and changes its setting.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class NotificationListsTest {

    /** Signs up, lets [seed] add to the account on the server, starts the app and opens the inbox. */
    private fun openInbox(seed: (token: String) -> Unit): FragmentContainerActivity {
        // Signing up first gives a token that seed can use for authorised calls.
        val login = StandInApp.signUp("cook@example.com", "abc123")
        // Runs before the app starts, so nothing on screen holds older data.
        seed(login.token!!)
        val main = AppDriver.startSignedIn(login)
        // Tab index 2 is the Me tab.
        AppDriver.openTab(main, 2)
        // The arrow on the Me page opens the inbox.
        AppDriver.tap((main.fragment<MineFragment>()!!.bindingImpl.binding as FragmentMineBinding).arrowImage)
        return AppDriver.openNext()
    }

    /** The laid-out rows of [list]. */
    private fun rows(list: RecyclerView): List<View> = (0 until list.childCount).map { list.getChildAt(it) }

    /** More notifications than the screen holds: every one listed, newest first, and the bar's Delete all, confirmed, empties the inbox. */
    @Test
    fun theInboxShowsEveryNotificationAndDeleteAllEmptiesIt() {
        // The hook runs before the app starts, so the first inbox load sees all nine.
        val inbox = openInbox {
            val account = StandInApp.current.accounts.getValue("cook@example.com")
            // Nine notifications, numbered 1 to 9 in the order they are sent.
            for (i in 1..9) StandInApp.current.notify(account, "Probe $i ready", "Take it out", "WT02", "WT02-probe-done")
        }
        val page = inbox.fragment<NotificationListFragment>()!!
        val list = page.contentViewBinding.rcv
        // The adapter must hold all nine and some rows must be laid out before the rows can be
        // read.
        assertTrue(AppDriver.waitUntil { list.adapter?.itemCount == 9 && list.childCount > 0 })
        fun titles() = rows(list).map { FragmentNotificationsHolderBinding.bind(it).titleText.text.toString() }
        // Only the laid-out rows exist as views, so the expected list is cut to childCount; sent
        // last means listed first.
        assertEquals("newest first", (9 downTo 1).map { "Probe $it ready" }.take(list.childCount), titles())
        // Each row starts at or below the previous row's bottom and has a height, so no rows
        // overlap or collapse.
        assertTrue("each row below the last", rows(list).zipWithNext().all { (a, b) -> b.top >= a.bottom && a.height > 0 })
        // Position 8 is the last of nine, the oldest one.
        list.scrollToPosition(8)
        // Probe 1 was sent first, so it is last.
        assertTrue(AppDriver.waitUntil { titles().lastOrNull() == "Probe 1 ready" })

        // Delete all is a menu item of the inbox page's bar.
        AppDriver.tap(inbox.findViewById<View>(R.id.menuDeleteAll)!!)
        // The confirmation is found by its tag among the inbox fragment's child fragments.
        val dialog = page.childFragmentManager.findFragmentByTag("StronglyBottomDarkDialogV2") as StronglyBottomDarkDialogV2
        AppDriver.tap((dialog.mvvmBinding.binding as StronglyBottomDarkDialogBinding).btnSure)
        // Both the server's list and the shown list must be empty.
        assertTrue(AppDriver.waitUntil { StandInApp.current.accounts.getValue("cook@example.com").notifications.isEmpty() && list.childCount == 0 })
    }

    /**
     * Two bound devices each get a switch row, and tapping one turns its notifications off on the
     * server.
     */
    @Test
    fun notificationSettingsShowEachDevicesSwitchAndATapTurnsOneOff() {
        val inbox = openInbox { token ->
            for ((sn, name) in listOf("WTA0001" to "Grill", "WTA0002" to "Smoker")) {
                // addDevice returns the device record; its deviceId is needed to rename it.
                val d = StandInApp.current.addDevice(sn, "WT02")
                // Binding takes two calls: a code is made for the serial number, then that code
                // binds the device to this account.
                val code = StandInApp.call("app/device/bind/code/create", mapOf("deviceSn" to sn), token)["data"].asJsonObject["bindCode"].asString
                StandInApp.call("app/device/bind", mapOf("bindCode" to code), token)
                // The name set here is the title each settings row shows.
                StandInApp.call("app/device/name/modify", mapOf("deviceId" to "${d.deviceId}", "deviceName" to name), token)
            }
            // The device's bindId is sent as deviceUserId to turn the Smoker's notifications off
            // before the app starts.
            StandInApp.call("app/notification/setting/device/modify",
                mapOf("deviceUserId" to StandInApp.current.devices.getValue("WTA0002").bindId, "notificationSetting" to false), token)
        }
        // The settings page opens from the inbox page's menu.
        AppDriver.tap(inbox.findViewById<View>(R.id.menuNotifySettings)!!)
        val settings = AppDriver.openNext().fragment<NotificationsSettingsFragment>()!!
        val list = settings.contentViewBinding.rcv
        // One row per bound device.
        assertTrue(AppDriver.waitUntil { list.childCount == 2 })
        // Rows are keyed by title, because their order is not checked.
        val switches = rows(list).map { FragmentNotifySettingHolderBinding.bind(it) }.associate { it.titleText.text.toString() to it.switchButton }
        val grill = switches.getValue("Grill")
        // A switch that is on shows its knob moved right, so a translationX above 0 means on.
        assertTrue("on: the knob slides open", AppDriver.waitUntil { !grill.closed && grill.binding.selectBgView.translationX > 0 })
        assertTrue("off", switches.getValue("Smoker").closed)
        AppDriver.tap(grill)
        // The tap must reach the server and turn off the Grill device's notify flag.
        assertTrue(AppDriver.waitUntil { !StandInApp.current.devices.getValue("WTA0001").notify })
        // The knob moves back once the switch turns off.
        assertFalse(grill.binding.selectBgView.translationX > 0)
    }
}
