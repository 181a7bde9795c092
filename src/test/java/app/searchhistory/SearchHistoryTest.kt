/*
 * A single test drives the search page from the recipes tab. It runs two searches, checks that
 * each result page shows one matching row, and goes back each time. It then checks the history
 * tags, clears them and tries a blank search. Each result page is closed with back and handed to
 * the search page through AppDriver.returnResult before the next search. The closing request count
 * shows that only the two real searches reached app/recipe/search.
 */
package app.searchhistory

import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.dorvitec.AppDriver
import com.dorvitec.StandInApp
import com.dorvitec.dorvitec.databinding.FragmentHomeBinding
import com.dorvitec.dorvitec.databinding.FragmentSearchHistoryBinding
import com.dorvitec.fragment
import com.dorvitec.ui.module.home.HomeFragment
import com.dorvitec.ui.module.search.SearchHistoryFragment
import com.dorvitec.ui.module.search.SearchResultFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The recipe search, from the recipes tab's search box: the stand-in's results, and the page's history. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class SearchHistoryTest {

    @Test
    fun searchesShowTheServersResultsAndTheHistoryNewestFirstUntilCleared() {
        val main = AppDriver.startSignedIn(StandInApp.signUp("cook@example.com", "abc123"))
        AppDriver.openTab(main, 1)
        AppDriver.tap((main.fragment<HomeFragment>()!!.bindingImpl.binding as FragmentHomeBinding).textOption)
        val page = AppDriver.openNext()
        val form = page.fragment<SearchHistoryFragment>()!!.bindingImpl.binding as FragmentSearchHistoryBinding
        // Typing the word and firing IME_ACTION_SEARCH is how the keyboard's search key submits
        // it.
        fun search(word: String) {
            AppDriver.type(form.searchEdit, word)
            form.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        }
        // Reads the tag texts in layout order; every child is cast to TextView, so any other view
        // type there fails the cast.
        fun history() = (0 until form.tagsLayout.childCount).map { (form.tagsLayout.getChildAt(it) as TextView).text.toString() }
        for ((word, recipe) in listOf("steak" to "Ribeye steak", "chicken" to "Roast chicken")) {
            search(word)
            val results = AppDriver.openNext()
            val rows = AppDriver.rows(results)
            assertEquals(1, rows.size)
            assertTrue(AppDriver.findText(rows[0], recipe) != null)
            results.onBackPressedDispatcher.onBackPressed()
            AppDriver.returnResult(results, page)
        }
        // Newest first: "chicken" was searched second, so it leads the list.
        assertTrue(AppDriver.waitUntil { history() == listOf("chicken", "steak") })
        AppDriver.tap(form.clearLayout)
        assertTrue(AppDriver.waitUntil { history().isEmpty() })
        // A blank search sends nothing and opens nothing.
        search(" ")
        AppDriver.waitUntil(1_000) { false }
        // generateSequence drains every queued started activity until the queue returns null, so
        // none from earlier steps hide a result page.
        val started = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        assertTrue(started.none { it.getSerializableExtra("KEY_FRAGMENT_CLS_NAME") == SearchResultFragment::class.java })
        // Two requests, one each for "steak" and "chicken"; the blank search adds none.
        assertEquals(2, StandInApp.current.requests.count { it.path == "app/recipe/search" })
    }
}
