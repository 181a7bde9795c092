package com.dorvitec.ui.module.home

import com.dorvitec.AppDriver
import com.dorvitec.StandInApp
import com.dorvitec.fragment
import com.dorvitec.ui.module.sign.GuideFragment
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The recipes tab, opened signed in from the start, against the API stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class HomeRecipesTest {

    @Test
    fun tabShowsTheServersCollectionsAndTheirRecipes() {
        val page = AppDriver.startSignedIn(StandInApp.signUp("cook@example.com", "abc123"))
        AppDriver.openTab(page, 1)
        // Each collection with its first recipe's card.
        val shown = listOf("Grill", "Ribeye steak", "Low and slow", "Pulled pork")
        assertTrue(AppDriver.waitUntil { shown.all { AppDriver.findText(page.window.decorView, it) != null } })
    }

    /** A session that the server has ended: the tab's request is refused, and the guide shows the server's message. */
    @Test
    fun refusedRequestOpensTheGuideWithTheServersMessage() {
        val login = StandInApp.signUp("cook@example.com", "abc123")
        val page = AppDriver.startSignedIn(login)
        StandInApp.call("app/account/logout", token = login.token)
        AppDriver.openTab(page, 1)
        val guide = AppDriver.openNext()
        assertNotNull(guide.fragment<GuideFragment>())
        assertTrue(AppDriver.waitUntil { AppDriver.findText(guide.window.decorView, "token invalid") != null })
        assertTrue(StandInApp.current.requests.any { it.path == "app/collection/list" && it.token == login.token })
    }
}
