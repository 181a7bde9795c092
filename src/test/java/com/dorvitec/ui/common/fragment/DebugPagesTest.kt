package com.dorvitec.ui.common.fragment

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.os.Process
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.analytics.util.AppUtils
import app.network.ApiClient
import app.network.request
import app.ui.dispatch.DebugInputBean
import com.dorvitec.AppDriver
import com.dorvitec.StandInApp
import com.dorvitec.dorvitec.databinding.FragmentDebugDeviceh5Binding
import com.dorvitec.dorvitec.databinding.FragmentEnvCustomBinding
import com.dorvitec.dorvitec.databinding.FragmentSetProxyBinding
import com.dorvitec.fragment
import com.dorvitec.module.android.mvvm.binding.FragmentContainerActivity
import com.dorvitec.module.base.dorvitec.debug.IotDebugEditFragment
import com.dorvitec.module.base.dorvitec.debug.IotDebugFragment
import kotlinx.coroutines.runBlocking
import navigation.FragmentContainerLauncher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowProcess
import java.net.InetAddress
import java.net.ServerSocket
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread

/**
 * The debug pages, each opened as the app opens its pages (nothing in the app names an opener for
 * them): the custom base URL, the device page's control address, the proxy, the HTTP inspector,
 * the IoT debug list.
 * The first three store their setting and end the app to start again with it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class DebugPagesTest {

    /** The proxy setting's store (the MMKV stand-in's) outlives a test's app in this JVM. */
    @After
    fun noProxy() {
        SetProxyFragment.proxyEnable = false
    }

    private fun open(page: Class<out Fragment>): FragmentContainerActivity {
        AppDriver.start()
        FragmentContainerLauncher.start(RuntimeEnvironment.getApplication(), page, null)
        return AppDriver.openNext()
    }

    @Test
    fun customBaseUrlIsStoredAndItsSwitchTurnsItOnAndEndsTheApp() {
        AppUtils.saveValue(false, "env_custom_base_url_enabled")
        val page = open(EnvCustomFragment::class.java)
        val binding = page.fragment<EnvCustomFragment>()!!.bindingImpl.binding as FragmentEnvCustomBinding
        AppDriver.tap(binding.editText)
        AppDriver.type(binding.editText, "http://localhost:8080/")
        assertEquals("http://localhost:8080/", AppUtils.getStoredValue("", "env_custom_base_url"))
        assertThrows(SecurityException::class.java) { AppDriver.tap(binding.switchButton.binding.root) }
        assertTrue(AppUtils.getStoredValue(false, "env_custom_base_url_enabled"))
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
    }

    @Test
    fun devicePageDebugFlipsItsFlagOnceAndEndsTheApp() {
        val page = open(DevicesH5UrlDebugFragment::class.java)
        val button = (page.fragment<DevicesH5UrlDebugFragment>()!!.mvvmBinding.binding as FragmentDebugDeviceh5Binding).btn
        AppDriver.tap(button)
        AppDriver.tap(button)
        assertTrue(AppUtils.getStoredValue(false, "isDevicesH5CtrlDebug"))
        // A second later; the app's exit then throws here.
        runCatching { AppDriver.waitUntil(3_000) { ShadowProcess.wasKilled(Process.myPid()) } }
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
    }

    /**
     * The proxy page stores its setting and ends the app; the API client that the next start builds
     * (a fresh process builds its own, as here) sends through the proxy set, and directly while off.
     */
    @Test
    fun proxyIsStoredAndTheNextStartsClientSendsThroughIt() {
        val proxy = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
        val proxied = CopyOnWriteArrayList<String>()
        thread(isDaemon = true) {
            runCatching { while (true) proxy.accept().use { proxied.add(it.getInputStream().bufferedReader().readLine()); it.getOutputStream().write("HTTP/1.1 502 Bad Gateway\r\nContent-Length: 0\r\n\r\n".toByteArray()) } }
        }
        // The client's request, answered by the stand-in (directly) or by the proxy (a 502).
        fun nextStartRequests() = runCatching { runBlocking { object : ApiClient() {}.request("app/dict/list") } }
        assertTrue(nextStartRequests().isSuccess)
        val page = open(SetProxyFragment::class.java)
        val binding = page.fragment<SetProxyFragment>()!!.bindingImpl.binding as FragmentSetProxyBinding
        AppDriver.tap(binding.proxySwitch)
        AppDriver.type(binding.inputEmail.editText, "127.0.0.1")
        AppDriver.type(binding.inputEmailAlt.editText, "${proxy.localPort}")
        assertThrows(SecurityException::class.java) { AppDriver.tap(binding.button) }
        assertEquals("127.0.0.1", SetProxyFragment.proxyAddress)
        assertEquals(proxy.localPort, SetProxyFragment.proxyPort)
        assertTrue(SetProxyFragment.proxyEnable)
        assertTrue(page.isFinishing)
        assertTrue("nothing went through the proxy while it was off", proxied.isEmpty())
        assertTrue(nextStartRequests().isFailure)
        proxy.close()
        assertEquals(listOf("POST ${ApiClient.buildUrl("app/dict/list")} HTTP/1.1"), proxied)
    }

    /** The HTTP inspector's notification (the app's collector shows it) opens its list of the app's requests. */
    @Test
    fun inspectorNotificationOpensTheListOfTheAppsRequests() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        AppDriver.start()
        // The app's API client adds the inspector as its first request builds it; this JVM's was
        // built in an earlier test's app, so this app's is built as a process of its own does.
        runBlocking { object : ApiClient() {}.request("app/dict/list") }
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        val inspector = "com.chuckerteam.chucker.internal.ui.MainActivity"
        fun opener() = notifications.allNotifications.mapNotNull { it.contentIntent }.map { shadowOf(it).savedIntent }.firstOrNull { it.component?.className == inspector }
        assertTrue(AppDriver.waitUntil { opener() != null })
        @Suppress("UNCHECKED_CAST")
        val page = Robolectric.buildActivity(Class.forName(inspector) as Class<Activity>, opener()).setup().visible().get()
        fun texts(v: View): List<String> = (v as? TextView)?.let { listOf(it.text.toString()) }
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList()
        assertTrue(AppDriver.waitUntil { texts(page.window.decorView).any { it.endsWith("/app/dict/list") } })
    }

    @Test
    fun iotDebugRowOpensItsEditPageWhoseOkHandsTheValuesBack() {
        val page = open(IotDebugFragment::class.java)
        val rows = AppDriver.rows(page)
        assertEquals(3, rows.size)
        AppDriver.tap(rows[0])
        val edit = AppDriver.openNext()
        val fragment = edit.fragment<IotDebugEditFragment>()!!
        assertEquals("新增环境", edit.title.toString())
        assertEquals(2, AppDriver.rows(edit).size)
        fragment.onOptionsItemSelected(shadowOf(edit).optionsMenu.getItem(0))
        assertEquals(Activity.RESULT_OK, shadowOf(edit).resultCode)
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val values = shadowOf(edit).resultIntent.getSerializableExtra("DORVITEC_PARAMS_1") as List<DebugInputBean>
        assertEquals(listOf("", "156465asdfasd"), values.map { it.value })
        AppDriver.returnResult(edit, page)
        assertFalse(page.isFinishing)
    }
}
