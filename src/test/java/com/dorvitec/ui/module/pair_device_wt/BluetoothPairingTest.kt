package com.dorvitec.ui.module.pair_device_wt

import android.Manifest
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ble.BleScanManager
import app.h5.H5Loader
import app.mqtt.MqttConnectionManager
import app.mqtt2.MqttDeviceManager
import app.mqtt2.SessionManager2
import app.selsaria.SelsariaDeviceManager
import com.dorvitec.AppDriver
import com.dorvitec.AppDriver.findText
import com.dorvitec.AppDriver.waitUntil
import com.dorvitec.LocalBroker
import com.dorvitec.StandInApp
import com.dorvitec.StandInDevice
import com.dorvitec.api.bean.ApiLoginInfoBean
import com.dorvitec.dorvitec.R
import com.dorvitec.dorvitec.databinding.DialogApplyTrustBinding
import com.dorvitec.dorvitec.databinding.DialogEditTextBinding
import com.dorvitec.dorvitec.databinding.FragmentBtFindDevicesWtBinding
import com.dorvitec.dorvitec.databinding.FragmentBtInputWifiBinding
import com.dorvitec.dorvitec.databinding.FragmentBtPairingV2Binding
import com.dorvitec.dorvitec.databinding.FragmentBtSearchWifiBinding
import com.dorvitec.dorvitec.databinding.FragmentDorvitecWebViewBinding
import com.dorvitec.allFragments
import com.dorvitec.fragment
import com.dorvitec.module.android.mvvm.binding.FragmentContainerActivity
import com.dorvitec.ui.common.fragment.EditTextFragment
import com.dorvitec.ui.module.devices.DevicesH5RealFragment
import com.dorvitec.ui.module.pair_device_wt.connect.BtConnectingV2Fragment
import com.dorvitec.ui.module.pair_device_wt.connect.TrustDialog
import com.dorvitec.ui.module.pair_device_wt.find.BtFindDevicesV2Fragment
import com.dorvitec.ui.module.pair_device_wt.wifi.BtInputWifiV2Fragment
import com.dorvitec.ui.module.pair_device_wt.wifi.SearchWifiV2Fragment
import java.time.Duration
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The Bluetooth jobs from the main screen, with a stand-in device that the maker registered on the
 * API stand-in: the device page's "add device" link opens the search, which lists the device; a
 * tap connects, the device is asked for trust (the user confirms or refuses on it), the server
 * binds it, and its Wi-Fi is set up. The server publishes the user's device list to a local
 * broker, where the app follows it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class BluetoothPairingTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var login: ApiLoginInfoBean

    @Before fun signedUpWithBluetooth() {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        login = StandInApp.signUp("cook@example.com", "abc123")
    }

    companion object {
        @JvmStatic @BeforeClass fun startBroker() {
            LocalBroker.start()
        }

        @JvmStatic @AfterClass fun stopBroker() {
            LocalBroker.stop()
        }
    }

    /** Signs out, which also ends the app's MQTT client (it is process-wide). */
    @After fun forget() {
        SessionManager2.getLoginStore().update(null)
        waitUntil { MqttConnectionManager.helper == null }
        BleScanManager.stopScan()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A device, as its maker registered it with the server. */
    private fun device(device: StandInDevice = StandInDevice()) = device.also { StandInApp.current.addDevice(it.sn, "WT02") }

    private fun row(device: StandInDevice) = "Wireless thermometer WT02 - ${device.sn.takeLast(4)}"

    /** Signed in, the devices tab's page asks for a new device (its deeplink type 14): the search opens. */
    private fun openSearch(): FragmentContainerActivity {
        val main = AppDriver.startSignedIn(login)
        AppDriver.openTab(main, 0)
        val web = (main.fragment<DevicesH5RealFragment>()!!.bindingImpl.binding as FragmentDorvitecWebViewBinding).webView
        assertTrue(waitUntil { H5Loader.baseUrl.value != null && shadowOf(web).lastLoadedUrl != null })
        AppDriver.callPage(web, """{"deeplink":"dorvitec://app?type=14"}""")
        return AppDriver.openNext()
    }

    /** Taps the row of [list] that shows [text]. */
    private fun tapRow(list: RecyclerView, text: String) {
        var row: View = findText(list, text)!!
        while (row.parent !== list) row = row.parent as View
        AppDriver.tap(row)
    }

    /** Finds [device] in [search] and taps it: the pairing page opens. */
    private fun connect(device: StandInDevice, search: FragmentContainerActivity = openSearch()): BtConnectingV2Fragment {
        val list = (search.fragment<BtFindDevicesV2Fragment>()!!.bindingImpl.binding as FragmentBtFindDevicesWtBinding).devicesRcv
        assertTrue(waitUntil { findText(list, row(device)) != null })
        tapRow(list, row(device))
        return AppDriver.openNext().fragment<BtConnectingV2Fragment>()!!
    }

    /** Waits for the end of [pairing], which is a success. */
    private fun paired(pairing: BtConnectingV2Fragment): BtConnectingV2Fragment {
        val binding = pairing.bindingImpl.binding as FragmentBtPairingV2Binding
        assertTrue(waitUntil { binding.title.text.toString() == app.getString(R.string.connect_succ_tip) })
        return pairing
    }

    /** Pairs [device] to the end: the pairing page says so. */
    private fun pair(device: StandInDevice) = paired(connect(device))

    /** Pairs [device], picks its network "Kitchen" in the Wi-Fi search: the password page. */
    private fun passwordPage(device: StandInDevice): FragmentContainerActivity {
        val pairing = pair(device)
        AppDriver.tap((pairing.bindingImpl.binding as FragmentBtPairingV2Binding).bottomSuccessDone)
        val search = AppDriver.openNext().fragment<SearchWifiV2Fragment>()!!
        val networks = (search.bindingImpl.binding as FragmentBtSearchWifiBinding).recyclerView
        assertTrue(waitUntil { findText(networks, "Garage") != null && findText(networks, "Kitchen") != null })
        tapRow(networks, "Kitchen")
        return AppDriver.openNext()
    }

    @Test
    fun findsTheDeviceAndCanSearchAgain() {
        val device = device()
        val search = openSearch()
        val binding = search.fragment<BtFindDevicesV2Fragment>()!!.bindingImpl.binding as FragmentBtFindDevicesWtBinding
        val row = row(device)
        assertTrue(waitUntil { findText(binding.devicesRcv, row) != null })
        assertTrue(findText(binding.devicesRcv, app.getString(R.string.device_available_list)) != null)
        // The scan ends on its timeout: the list stays, and the user searches again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16))
        assertTrue(binding.devicesRefreshSearchBtn.isEnabled)
        assertTrue(findText(binding.devicesRcv, row) != null)
        AppDriver.tap(binding.devicesRefreshSearchBtn)
        assertFalse(binding.devicesRefreshSearchBtn.isEnabled)
        assertTrue(waitUntil { findText(binding.devicesRcv, row) != null })
    }

    @Test
    fun trustRefusedOnTheDeviceThenRetriedBindsIt() {
        val device = device().apply { confirmsTrust = false }
        val search = openSearch()
        val pairing = connect(device, search)
        // The device refused (code 10): the sheet asks the user to confirm on the device.
        assertTrue(waitUntil { pairing.connectState?.isAdded == true })
        assertEquals(listOf("BT:apply:trust"), device.commands)
        assertNull(device.trustedUser)
        // Nobody confirms before the page's timeout: it fails, and the user retries.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(35))
        val binding = pairing.bindingImpl.binding as FragmentBtPairingV2Binding
        val timedOut = "${app.getString(R.string.cmd_timeout_fail)} (A3005-20)"
        assertTrue(waitUntil { binding.title.text.toString() == timedOut })
        assertTrue(StandInApp.current.requests.none { it.path.startsWith("app/device/bind") })
        AppDriver.tap(binding.bottomFailRetry)
        AppDriver.close(pairing.requireActivity())
        // This time the user confirms on the device: the same row asks again, and it is bound.
        device.confirmsTrust = true
        paired(connect(device, search))
        assertEquals(listOf("BT:apply:trust", "BT:apply:trust", "BT:Pair:Result"), device.commands)
        assertEquals(login.userId, device.trustedUser)
        assertEquals("cook@example.com", StandInApp.current.devices.getValue(device.sn).owner?.email)
    }

    @Test
    fun aDeviceConfirmedLaterOnItsButtonIsBound() {
        device()
        val late = device(StandInDevice("WT02B0000472", "A4:C1:38:0D:4E:72")).apply { confirmsTrust = false }
        val pairing = connect(late)
        assertTrue(waitUntil { pairing.connectState?.isAdded == true })
        // The sheet counts down the seconds left to confirm on the device.
        val tip = ((pairing.connectState!!.childFragmentManager.fragments.single() as TrustDialog).bindingImpl.binding as DialogApplyTrustBinding).messageText
        assertTrue(waitUntil { (0..28).any { tip.text.toString() == app.getString(R.string.pairing_tip_content, it) } })
        AppDriver.checkReachable(tip)
        // The user presses the device's button while the sheet waits: its answer to the same
        // request comes in, and the device is bound.
        late.pressButton()
        paired(pairing)
        assertFalse(pairing.connectState!!.isAdded)
        assertEquals(listOf("BT:apply:trust", "BT:Pair:Result"), late.commands)
        assertEquals("${StandInApp.current.devices.getValue(late.sn).deviceId}", late.boundId)
    }

    @Test
    fun bindsTheTrustedDevice() {
        val device = device()
        val pairing = pair(device)
        assertEquals(login.userId, device.trustedUser)
        val bound = StandInApp.current.devices.getValue(device.sn)
        assertEquals("cook@example.com", bound.owner?.email)
        // The device was told the id the cloud gave it.
        assertEquals("${bound.deviceId}", device.boundId)
        // The user names it on the page (whose name row takes taps a second apart): the sheet
        // closes once the server took the name.
        waitUntil(1_000) { false }
        AppDriver.tap((pairing.bindingImpl.binding as FragmentBtPairingV2Binding).deviceNameHost)
        fun editor() = allFragments(pairing.childFragmentManager.fragments).filterIsInstance<EditTextFragment>().firstOrNull()
        assertTrue(waitUntil { editor()?.view != null })
        val sheet = editor()!!.bindingImpl.binding as DialogEditTextBinding
        AppDriver.type(sheet.etText, "Grill")
        AppDriver.tap(sheet.btSave)
        assertTrue(waitUntil { bound.name == "Grill" && editor() == null })
    }

    @Test
    fun aDeviceBoundToAnotherAccountShowsWhyItFailed() {
        val device = device()
        StandInApp.signUp("other@example.com", "abc123")
        StandInApp.current.devices.getValue(device.sn).owner = StandInApp.current.accounts.getValue("other@example.com")
        val search = openSearch()
        val pairing = connect(device, search)
        val binding = pairing.bindingImpl.binding as FragmentBtPairingV2Binding
        // The server refuses the bind code: the page says why, rather than waiting on to a timeout.
        assertTrue(waitUntil { binding.title.text.toString() == "the device is bound to another account (C3001-210201)" })
        // Once the other account let it go, the user retries and it is bound.
        StandInApp.current.devices.getValue(device.sn).owner = null
        AppDriver.tap(binding.bottomFailRetry)
        AppDriver.close(pairing.requireActivity())
        paired(connect(device, search))
        assertEquals("cook@example.com", StandInApp.current.devices.getValue(device.sn).owner?.email)
    }

    @Test
    fun setsUpTheDevicesWifi() {
        val device = device()
        val page = passwordPage(device)
        val input = page.fragment<BtInputWifiV2Fragment>()!!.bindingImpl.binding as FragmentBtInputWifiBinding
        AppDriver.type(input.passwordInput.editText, "simmer-24")
        AppDriver.tap(input.button)
        val wrong = "\"Kitchen\" ${app.getString(R.string.pair_Error_20)} (D20)"
        assertTrue(waitUntil { findText(page.window.decorView, wrong) != null })
        assertNull(device.joined)
        AppDriver.type(input.passwordInput.editText, "simmer-42")
        AppDriver.tap(input.button)
        assertTrue(waitUntil { device.joined == "Kitchen" && page.isFinishing })
    }

    @Test
    fun aLinkDroppedOnThePasswordPageComesBack() {
        val device = device()
        val page = passwordPage(device)
        // Bound in the pairing, the device is in the app's MQTT device list.
        val id = "${StandInApp.current.devices.getValue(device.sn).deviceId}"
        assertTrue(waitUntil { MqttDeviceManager.deviceListLiveData.value?.data?.any { it.deviceId == id && it.bindStatus == "bind" } == true })
        device.dropLink()
        val error = "${app.getString(R.string.dev_contorl_ble_connect_fail)} (A2001)"
        assertTrue(waitUntil { findText(page.window.decorView, error) != null })
        // The page stays, its password to be sent again.
        val input = page.fragment<BtInputWifiV2Fragment>()!!.bindingImpl.binding as FragmentBtInputWifiBinding
        assertFalse(page.isFinishing)
        assertTrue(input.button.isEnabled)
        // The user's send asks the device to link again; once it is back and the page's wait
        // for it ends, the next send joins the network.
        AppDriver.type(input.passwordInput.editText, "simmer-42")
        AppDriver.tap(input.button)
        assertTrue(waitUntil { SelsariaDeviceManager.findDeviceById(id)?.isSendEnabled() == true })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        assertTrue(waitUntil { input.button.isEnabled })
        AppDriver.tap(input.button)
        assertTrue(waitUntil { device.joined == "Kitchen" && page.isFinishing })
    }
}
