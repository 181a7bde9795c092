package com.dorvitec.ui.module.devices

import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.util.Base64
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import androidx.core.os.bundleOf
import app.h5.H5Loader
import app.update.AppUpdateFragment
import app.util2.DummyMediaDrm
import com.dorvitec.AppDriver
import com.dorvitec.StandInApp
import com.dorvitec.api.bean.ApiLoginInfoBean
import com.dorvitec.dorvitec.databinding.DialogCheckAppUpdateBinding
import com.dorvitec.dorvitec.databinding.DialogEditTextBinding
import com.dorvitec.dorvitec.databinding.DialogSetTargetTempNoteBinding
import com.dorvitec.dorvitec.databinding.FragmentDorvitecWebViewBinding
import com.dorvitec.fragment
import com.dorvitec.module.android.mvvm.binding.FragmentContainerActivity
import com.dorvitec.ui.common.fragment.EditTextForH5Fragment
import com.dorvitec.ui.common.fragment.TemperaturePickerNoteFragment
import com.dorvitec.ui.module.app_update.CheckAppUpdateDialog
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.api.Device
import ui.dialog2.DorvitecBottomSheetFragment
import java.io.File

/** The devices tab: its page from the unzipped bundle, and the jobs the page asks the app for through its bridge. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class DevicesTabTest {

    private lateinit var login: ApiLoginInfoBean

    /** Signs in, opens the devices tab and waits for its page; the main screen and the page's web view. */
    private fun devicesTab(): Pair<FragmentContainerActivity, WebView> {
        login = StandInApp.signUp("cook@example.com", "abc123")
        val page = AppDriver.startSignedIn(login)
        AppDriver.openTab(page, 0)
        val web = webOf(page.fragment<DevicesH5RealFragment>()!!)
        assertTrue(AppDriver.waitUntil { H5Loader.baseUrl.value != null && shadowOf(web).lastLoadedUrl != null })
        return page to web
    }

    private fun webOf(fragment: DevicesH5RealFragment) = (fragment.bindingImpl.binding as FragmentDorvitecWebViewBinding).webView

    /** A device of the stand-in, bound to the signed-in account with a bind code. */
    private fun boundDevice(sn: String, version: Long = 1): Device {
        val device = StandInApp.current.addDevice(sn, "WT02", version)
        val code = StandInApp.call("app/device/bind/code/create", mapOf("deviceSn" to sn), login.token)["data"].asJsonObject["bindCode"].asString
        StandInApp.call("app/device/bind", mapOf("bindCode" to code), login.token)
        return device
    }

    private fun ask(web: WebView, message: String) = JSONObject(AppDriver.pageAnswer(web, AppDriver.callPage(web, message)))

    @Test
    fun pageLoadsFromTheBundleAndItsBridgeAnswers() {
        val (_, web) = devicesTab()
        val home = "file://${H5Loader.baseUrl.value}/device-list/index.html"
        assertEquals(home, shadowOf(web).lastLoadedUrl)
        assertEquals(home, H5Loader.loadedUrl)
        assertTrue(File(home.removePrefix("file://")).isFile)

        AppDriver.callPage(web, """{"action":"setCache","params":{"key":"grill","value":"left"}}""")
        assertEquals("left", ask(web, """{"action":"getCache","params":{"key":"grill"}}""").getJSONObject("data").getString("value"))
        // webHttp sends the page's path under app/ with its x-h5Ctrl header and hands the page the whole answer, Base64.
        val answer = AppDriver.pageAnswer(web, AppDriver.callPage(web, """{"action":"webHttp","params":{"path":"device/model/list","reqParams":"{}","header":"{\"x-h5Ctrl\":\"probe-7\"}"}}"""))
        val json = JSONObject(String(Base64.decode(answer, Base64.DEFAULT)))
        assertEquals("0", json.getString("code"))
        assertEquals("WT02", json.getJSONArray("data").getJSONObject(0).getString("deviceModel"))
        assertEquals("probe-7", StandInApp.current.requests.last { it.path == "app/device/model/list" }.headers.getFirst("x-h5ctrl"))
    }

    @Test
    fun subPageAndSheetOpenTheirResolvedPages() {
        val (page, web) = devicesTab()
        val base = "file://${H5Loader.baseUrl.value}"
        AppDriver.callPage(web, """{"deeplink":"tm://mqtt?type=1&model=alert&height=420&url=%2Fprobe-sheet%2Findex.html%3Fsn%3DWT02B0000471"}""")
        AppDriver.waitUntil { page.fragment<DevicesH5SubFragment>() != null }
        val sheet = page.fragment<DevicesH5SubFragment>()!!
        assertTrue(sheet.parentFragment is DorvitecBottomSheetFragment)
        assertEquals("$base/probe-sheet/index.html?sn=WT02B0000471", shadowOf(webOf(sheet)).lastLoadedUrl)
        // Its content is laid out at the height asked (420 px fits the 470 px screen), all of it
        // in the window, and its page takes that height.
        val shown = Rect()
        assertTrue(AppDriver.waitUntil { sheet.requireView().getGlobalVisibleRect(shown) })
        assertEquals(420, shown.height())
        assertEquals(420, webOf(sheet).measuredHeight)

        AppDriver.callPage(web, """{"deeplink":"tm://mqtt?type=1&model=push&url=%2Fdevice-detail%2Findex.html%3Fid%3D7"}""")
        val sub = AppDriver.openNext().fragment<DevicesH5SubFragment>()!!
        assertEquals("$base/device-detail/index.html?id=7", shadowOf(webOf(sub)).lastLoadedUrl)
    }

    @Test
    fun renameFromTheTextPickerReachesTheServer() {
        val (page, web) = devicesTab()
        val device = boundDevice("SN-R1")
        val picked = AppDriver.callPage(web, """{"action":"pickerInputText","params":{"title":"Name","text":"WT02","maxLength":20}}""")
        AppDriver.waitUntil { page.fragment<EditTextForH5Fragment>() != null }
        val editor = page.fragment<EditTextForH5Fragment>()!!.bindingImpl.binding as DialogEditTextBinding
        AppDriver.type(editor.etText, "Grill left")
        AppDriver.tap(editor.btSave)
        val name = JSONObject(AppDriver.pageAnswer(web, picked)).getJSONObject("data").getString("text")

        val body = JSONObject().put("deviceId", "${device.deviceId}").put("deviceName", name).toString()
        val answer = AppDriver.pageAnswer(web, AppDriver.callPage(web, JSONObject().put("action", "webHttp")
            .put("params", JSONObject().put("path", "device/name/modify").put("reqParams", body)).toString()))
        assertEquals("0", JSONObject(String(Base64.decode(answer, Base64.DEFAULT))).getString("code"))
        assertEquals("Grill left", device.name)
        // The page sent no x-h5Ctrl header, so the request has none.
        assertNull(StandInApp.current.requests.last { it.path == "app/device/name/modify" }.headers.getFirst("x-h5ctrl"))
    }

    @Test
    fun temperaturePickerReturnsItsValue() {
        val (page, web) = devicesTab()
        // In °F, as the start's region sets them: 100 shown, between 100 and 101.
        val picked = AppDriver.callPage(web, """{"action":"pickerTemperatureWithNote","params":{"title":"Target","temperature":100,"minTemperatureF":100,"maxTemperatureF":101,"alerts":{"note":"beef"}}}""")
        val picker = AppDriver.openNext()
        val view = picker.fragment<TemperaturePickerNoteFragment>()!!.bindingImpl.binding as DialogSetTargetTempNoteBinding
        /** Presses [button] briefly, as a user taps plus or minus. */
        fun press(button: View): String {
            val now = SystemClock.uptimeMillis()
            AppDriver.checkReachable(button)
            button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
            button.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 0f, 0f, 0))
            shadowOf(Looper.getMainLooper()).idle()
            return view.minLabel.text.toString()
        }
        assertEquals("100", view.minLabel.text.toString())
        assertEquals("the minimum holds", "100", press(view.decreaseIcon))
        assertEquals("101", press(view.plusBtn))
        assertEquals("the maximum holds", "101", press(view.plusBtn))
        assertEquals(0.5f, view.plusBtn.alpha)
        // The page gave no note length: the note takes what the user writes.
        AppDriver.type(view.etText, "beef, rested")
        AppDriver.tap(view.toolbarConfirmBtn)
        AppDriver.returnResult(picker, page)
        val answer = JSONObject(AppDriver.pageAnswer(web, picked))
        assertEquals(101, answer.getJSONObject("data").getInt("temperature"))
        assertEquals("beef, rested", answer.getJSONObject("data").getString("note"))
    }

    @Test
    fun unbindReachesTheServer() {
        val (_, web) = devicesTab()
        val device = boundDevice("SN-U1")
        val answer = ask(web, """{"action":"commandSend","params":{"cmdId":"u1","cmdType":"BT:user:unbind","deviceId":"${device.deviceId}","deviceType":"WT"}}""")
        assertEquals("0", answer.getString("code"))
        assertNull(device.owner)
    }

    @Test
    fun deviceFirmwareCheckOffersTheUpdateAndSendsIt() {
        val (main, _) = devicesTab()
        val device = boundDevice("SN-F1", version = 1)
        // Nothing in the app opens a device's check yet: it is opened as the app opens its pages.
        DummyMediaDrm.startFragmentActivity(main, AppUpdateFragment::class.java, bundleOf("deviceId" to "${device.deviceId}", "logoPic" to "", "noUpdateToast" to "Up to date"))
        val page = AppDriver.openNext()
        assertTrue(AppDriver.waitUntil { page.fragment<CheckAppUpdateDialog>() != null })
        val asked = StandInApp.current.requests.last { it.path == "app/ota/version/device/check" }
        assertEquals("${device.deviceId}", asked.body["deviceId"].asString)
        val dialog = page.fragment<CheckAppUpdateDialog>()!!.mvvmBinding.binding as DialogCheckAppUpdateBinding
        assertTrue(dialog.contentText.text.contains("1.0.2"))
        AppDriver.tap(dialog.tvUpdate)
        assertTrue(AppDriver.waitUntil { device.commands.any { it["cmdType"].asString == "device:data:sync" } })
    }
}

/**
 * The page package that the dictionary offers is downloaded beside the bundled one (v1706_1), and
 * the home loads from it. The app looks for it once a process, so this runs in a JVM of its own.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class DevicePagePackageTest {

    @Test
    fun pagePackageFromTheServerReplacesTheBundledOne() {
        AppDriver.openTab(AppDriver.startSignedIn(StandInApp.signUp("cook@example.com", "abc123")), 0)
        assertTrue(AppDriver.waitUntil { H5Loader.loadedUrl?.endsWith("/devicesH5/v1706_2/device-list/index.html") == true })
    }
}
