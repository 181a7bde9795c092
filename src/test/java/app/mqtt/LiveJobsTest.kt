package app.mqtt

import android.app.NotificationManager
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.TextView
import app.mqtt2.MqttDeviceManager
import app.mqtt2.SessionManager2
import com.dorvitec.AppDriver
import com.dorvitec.LocalBroker
import com.dorvitec.StandInApp
import standin.device.StandInMqttDevice
import com.dorvitec.dorvitec.databinding.FragmentDorvitecWebViewBinding
import com.dorvitec.fragment
import com.dorvitec.module.android.mvvm.binding.FragmentContainerActivity
import com.dorvitec.ui.module.devices.DevicesH5RealFragment
import com.dorvitec.ui.module.mqtt.WirelessProbeActivityFragment
import com.dorvitec.ui.module.mqtt.WirelessProbeActivityViewPageFragment
import floating.FloatingViews
import java.util.UUID
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.api.Device

/**
 * The live jobs over MQTT, from the start against the API stand-in, a local mosquitto and a
 * stand-in device that the user has bound: the device page gets the device's status reports, an
 * overheating probe opens the overheat page and the floating badge until it cools, and a probe in
 * a cook shows a live notification until the cook stops. The device page sends the cooks as its
 * script does, through the page's bridge.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class LiveJobsTest {

    companion object {
        @JvmStatic @BeforeClass fun startBroker() {
            LocalBroker.start()
        }

        @JvmStatic @AfterClass fun stopBroker() {
            LocalBroker.stop()
        }
    }

    private lateinit var device: StandInMqttDevice
    private lateinit var web: WebView

    /** Signs out, which ends the app's MQTT client (it is process-wide), and stops the device. */
    @After fun signOutAndStop() {
        SessionManager2.getLoginStore().update(null)
        AppDriver.waitUntil { MqttConnectionManager.helper == null }
        if (::device.isInitialized) device.stop()
    }

    /**
     * A user with a WT02 of serial [sn] bound and running starts the app signed in and opens the
     * devices tab; the device page asks for MQTT events. Returns the main page and the device.
     */
    private fun startWithDevice(sn: String): Pair<FragmentContainerActivity, Device> {
        val login = StandInApp.signUp("cook@example.com", "abc123")
        val d = StandInApp.current.addDevice(sn, "WT02")
        val code = StandInApp.call("app/device/bind/code/create", mapOf("deviceSn" to sn), login.token)["data"].asJsonObject["bindCode"].asString
        StandInApp.call("app/device/bind", mapOf("bindCode" to code), login.token)
        device = StandInMqttDevice(LocalBroker.url, d)
        val page = AppDriver.startSignedIn(login)
        assertTrue("MQTT connected, device list in", AppDriver.waitUntil {
            MqttConnectionManager.connectStateLive.value == 1 && MqttDeviceManager.findDeviceInfo("${d.deviceId}") != null
        })
        AppDriver.openTab(page, 0)
        web = (page.fragment<DevicesH5RealFragment>()!!.bindingImpl.binding as FragmentDorvitecWebViewBinding).webView
        pageCalls("registerEvent", JSONObject().put("event", "mqtt"))
        return page to d
    }

    /** The device page's script calls the app's [action] through its bridge. */
    private fun pageCalls(action: String, params: JSONObject) {
        AppDriver.callPage(web, JSONObject().put("action", action).put("params", params).toString())
        AppDriver.waitUntil(500) { false }
    }

    /** The page sends [d] a cooking command: 1 start or 3 change to an oven at [temperature] °F, 2 stop. */
    private fun cook(d: Device, action: Int, temperature: Int = 0) {
        val data = JSONObject().put("cookingAction", action).put("cookUuid", "cook-1")
            .put("setParams", JSONArray().put(JSONObject().put("setTemperature", temperature)))
        pageCalls("commandSend", JSONObject().put("cmdId", UUID.randomUUID().toString()).put("cmdType", "WT02:cooking:action")
            .put("deviceId", "${d.deviceId}").put("deviceType", "WT").put("cmdData", data.toString()))
    }

    /** The status report in the last MQTT event the page got, if that was one. */
    private fun lastReport(): JSONObject? {
        val js = shadowOf(web).lastEvaluatedJavascript ?: return null
        val event = JSONObject(JSONArray("[" + js.substringAfter("onNativeMessage(").removeSuffix(")") + "]").getString(0))
        if (event.optString("action") != "mqtt") return null
        return JSONObject(event.getString("params")).takeIf { it.optString("cmdType") == "WT02:status:report" }
    }

    @Test
    fun theDevicePageGetsTheDevicesLiveProbeData() {
        val (_, d) = startWithDevice("WTA0001")
        cook(d, 1, 300)
        assertTrue("the cook reached the device", d.commands.any { it["cmdType"].asString == "WT02:cooking:action" })
        assertTrue(AppDriver.waitUntil {
            val probe = lastReport()?.let { JSONObject(it.getString("cmdData")).getJSONArray("probes").getJSONObject(0) }
            probe?.optString("cookingState") == "cooking" && probe.getInt("curAmbientTemperature") > 2000
        })
        assertEquals("${d.deviceId}", lastReport()!!.getString("deviceId"))
    }

    @Test
    fun overheatingProbesShowOnTheOverheatPageAndTheBadgeGoesWhenTheyCool() {
        val (main, d) = startWithDevice("WTA0002")
        cook(d, 1, 700)
        assertTrue("the overheat page opens", AppDriver.waitUntil {
            shadowOf(main.application).peekNextStartedActivity()?.getSerializableExtra("KEY_FRAGMENT_CLS_NAME") == WirelessProbeActivityFragment::class.java
        })
        assertTrue("the badge shows", FloatingViews.find(main) != null)
        val overheat = AppDriver.openNext()
        val probes = overheat.fragment<WirelessProbeActivityViewPageFragment>()!!
        assertTrue(AppDriver.waitUntil { probes.viewState == "overheatHost" })
        assertNull("no badge on the overheat page itself", FloatingViews.find(overheat))
        val cards = probes.bindingImpl.binding.let { listOf(it.probe1, it.probe2, it.probe3, it.probe4) }.map { it.root.visibility }
        assertEquals("the device's two probes", listOf(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE), cards)
        assertEquals("the ambient reading is hot", probes.overheatColor, probes.probeViews[0].rows[0].titleText.currentTextColor)
        cook(d, 2)
        assertTrue("cooled: the badge goes and the page closes", AppDriver.waitUntil { FloatingViews.find(main) == null && overheat.isFinishing })
    }

    @Test
    fun aProbeInACookShowsALiveNotificationUntilTheCookStops() {
        val (main, d) = startWithDevice("WTA0003")
        val notifications = shadowOf(main.getSystemService(NotificationManager::class.java))
        fun live() = notifications.allNotifications.filter { it.channelId == "live_notification_channel_id" }
        cook(d, 1, 300)
        assertTrue(AppDriver.waitUntil { live().size == 2 })
        val probe1 = live().single { it.extras.getCharSequence("android.title").toString() == "Probe 1: Cooking state cooking" }
        val view = probe1.contentView.apply(main, FrameLayout(main))
        val remaining = view.findViewById<TextView>(com.dorvitec.dorvitec.R.id.liveNotifyDesc)!!.text.toString()
        assertTrue(remaining, remaining.matches(Regex("Remaining time: .*\\d.*")))
        cook(d, 2)
        assertTrue("the notifications end with the cook", AppDriver.waitUntil { live().isEmpty() })
    }
}
