package com.dorvitec.ui.module.my_info

import com.dorvitec.AppDriver
import com.dorvitec.StandInApp
import com.dorvitec.dorvitec.databinding.FragmentMineBinding
import com.dorvitec.dorvitec.databinding.FragmentMyInfoBinding
import com.dorvitec.dorvitec.R
import com.dorvitec.fragment
import com.dorvitec.module.android.mvvm.binding.FragmentContainerActivity
import com.dorvitec.ui.module.mine.MineFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The nickname changed on the my info page (from the Me tab's name): sent, then shown. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class MyInfoTest {

    private lateinit var me: FragmentMineBinding
    private lateinit var page: FragmentContainerActivity

    /** Ada, signed in, opens my info from her name on the Me tab. */
    private fun openMyInfo(): FragmentMyInfoBinding {
        val login = StandInApp.signUp("ada@example.com", "abc12345")
        StandInApp.call("app/user/modify", mapOf("userName" to "Ada"), login.token)
        val main = AppDriver.startSignedIn(login)
        AppDriver.openTab(main, 2)
        me = main.fragment<MineFragment>()!!.bindingImpl.binding as FragmentMineBinding
        assertTrue(AppDriver.waitUntil { me.name.text.startsWith("Ada ") })
        AppDriver.tap(me.name)
        page = AppDriver.openNext()
        val info = page.fragment<MyInfoFragment>()!!.bindingImpl.binding as FragmentMyInfoBinding
        assertEquals("Ada", info.inputNormal.editText.text.toString())
        return info
    }

    @Test
    fun changedNicknameIsSavedAndShown() {
        val info = openMyInfo()
        AppDriver.type(info.inputNormal.editText, "Grace")
        AppDriver.tap(info.tvDown)
        assertTrue(AppDriver.waitUntil { StandInApp.current.accounts["ada@example.com"]!!.name == "Grace" })
        // Read back with app/user/get, then shown on the page and on the Me tab.
        assertTrue(AppDriver.waitUntil { me.name.text.startsWith("Grace ") })
        assertEquals("Grace", info.inputNormal.editText.text.toString())
        assertTrue(AppDriver.waitUntil { AppDriver.findText(page.window.decorView, page.getString(R.string.success_p)) != null })
    }

    /** The name already shown is not sent again. */
    @Test
    fun sameNicknameSendsNothing() {
        val info = openMyInfo()
        AppDriver.tap(info.tvDown)
        AppDriver.waitUntil(1_000) { false }
        // Only the seeding call above reached the server.
        assertEquals(1, StandInApp.current.requests.count { it.path == "app/user/modify" })
    }
}
