package com.dorvitec.ui.module.home

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dorvitec.module.android.mvvm.binding.FragmentContainerActivity
import com.dorvitec.module.android.mvvm.binding.startFragmentActivity
import com.dorvitec.ui.module.home.beans.OneGroupRecipeBean
import com.dorvitec.LocalApi
import com.dorvitec.StandInApp
import home.loader.HomeViewModel
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The recipes tab: on resume it asks the server for the collections and shows them as groups. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class HomeRecipesTest {

    private var server: LocalApi? = null

    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    /** Answers the collection list with [answer] on this machine; the app's own setting points at it. */
    private fun serve(answer: String) {
        server = LocalApi("/app/collection/list", answer)
    }

    /**
     * A fresh process (StandInApp: the library init for this test's app): the first home page
     * starts from placeholders (the start-up cache is empty).
     */
    @Before
    fun freshProcess() {
        HomeViewModel.needRefresh = true
        HomeViewModel.cachedCollections = null
    }

    @After fun stopServer() { server?.stop() }

    private fun openHome(): Pair<FragmentContainerActivity, HomeFragment> {
        val app = RuntimeEnvironment.getApplication()
        startFragmentActivity(app, HomeFragment::class.java)
        val page = Robolectric.buildActivity(FragmentContainerActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        return page to page.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
    }

    /** Whether a text view under [v] shows [text]. */
    private fun shows(v: View, text: String): Boolean = (v as? TextView)?.text?.toString() == text ||
        (v is ViewGroup && (0 until v.childCount).any { shows(v.getChildAt(it), text) })

    @Test
    fun fetchedCollectionsReplaceThePlaceholders() {
        serve("""{"code":"0","msg":"ok","data":[{"collectionId":"c1","collectionName":"Breakfast","recipes":[{"recipeId":"r1","recipeName":"Pancakes"}]},
            {"collectionId":"a1","collectionName":"News","isArticle":true,"recipes":[{"recipeId":"r2"}]}]}""")
        val (page, fragment) = openHome()
        val data = fragment.homeViewModel.liveData
        waitUntil { data.value?.first == false }
        assertEquals(listOf("Breakfast"), data.value!!.second!!.map { (it as OneGroupRecipeBean).title })
        waitUntil { shows(page.window.decorView, "Breakfast") }
        assertTrue(shows(page.window.decorView, "Breakfast") && shows(page.window.decorView, "Pancakes"))
    }

    /** A refused request keeps the placeholders and shows the server's message as a toast. */
    @Test
    fun refusedRequestKeepsPlaceholdersAndToastsTheMessage() {
        serve("""{"code":"1001","msg":"server busy","data":null}""")
        val (page, fragment) = openHome()
        waitUntil { shows(page.window.decorView, "server busy") }
        assertTrue(shows(page.window.decorView, "server busy"))
        assertEquals(true, fragment.homeViewModel.liveData.value?.first)
    }
}
