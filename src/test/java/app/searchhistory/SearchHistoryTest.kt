package app.searchhistory

import app.core.Resource
import com.dorvitec.api.bean.table.SearchHistoryTable
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The recipe search history as the search screen drives it: a search saves its keyword and reloads
 * the capped list (SearchHistoryTextAction), the delete button clears it (SearchHistoryActions),
 * and showing the screen reloads it (SearchHistoryFragment.onPreShow). App sets up LitePal.
 */
@RunWith(RobolectricTestRunner::class)
class SearchHistoryTest {

    private val viewModel = SearchHistoryViewModel()
    private val liveData get() = viewModel.historyLiveData.value

    @Suppress("UNCHECKED_CAST")
    private fun shownKeywords(): List<String?> {
        val state = liveData.value as Any as Resource<List<SearchHistoryTable>>
        assertEquals(Resource.SUCCESS, state.status)
        return state.data!!.map { it.keyword }
    }

    private fun search(keyword: String) = runBlocking { saveAndReload(liveData, viewModel, keyword) }

    @Test
    fun searchesAreListedNewestFirstOnceEachAndClearEmptiesThem() {
        search("beef stew")
        search("pork ribs")
        search("beef stew")
        assertEquals(listOf("beef stew", "pork ribs"), shownKeywords())

        runBlocking { reloadHistory(liveData, viewModel) }
        assertEquals(listOf("beef stew", "pork ribs"), shownKeywords())

        runBlocking { clearHistory(liveData, viewModel) }
        assertEquals(emptyList<String>(), shownKeywords())
        runBlocking { reloadHistory(liveData, viewModel) }
        assertEquals(emptyList<String>(), shownKeywords())
    }

    /** Past the limit the oldest search is dropped from the list and from the database. */
    @Test
    fun historyKeepsOnlyTheNewestMaxSizeSearches() {
        val keywords = (0..viewModel.maxSize).map { "recipe $it" }
        keywords.forEach { search(it) }
        val expected = keywords.drop(1).reversed()
        assertEquals(expected, shownKeywords())

        runBlocking { reloadHistory(liveData, viewModel) }
        assertEquals(expected, shownKeywords())
    }
}
