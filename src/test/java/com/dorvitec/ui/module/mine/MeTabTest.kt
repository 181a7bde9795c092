package com.dorvitec.ui.module.mine

import app.mqtt2.SessionManager2
import com.dorvitec.AppDriver
import com.dorvitec.LocalApi
import com.dorvitec.dorvitec.databinding.FragmentMineBinding
import com.dorvitec.fragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Me tab shows the signed-in user that app/user/get returns. */
@RunWith(RobolectricTestRunner::class)
class MeTabTest {

    private var server: LocalApi? = null

    @After fun signOut() {
        SessionManager2.getLoginStore().update(null)
        server?.stop()
    }

    @Test
    fun meTabShowsTheUsersNameAndEmail() {
        server = LocalApi("/app/user/get", """{"code":"0","msg":"ok","data":{"userId":"1","userName":"Ada","userEmail":"ada@example.com"}}""")
        val page = AppDriver.startSignedIn()
        AppDriver.openTab(page, 2)
        val mine = page.fragment<MineFragment>()!!
        val binding = mine.bindingImpl.binding as FragmentMineBinding
        assertTrue(AppDriver.waitUntil { binding.email.text.toString() == "ada@example.com" })
        // The name, then the pencil icon's span.
        assertTrue(binding.name.text.toString(), binding.name.text.startsWith("Ada "))
    }
}
