/*
 * Holds the search-history LiveData and the maxSize limit used when trimming, and offers suspend
 * load and save calls for the coroutine flows. Each call checks FragmentUtils.isMainThread(). When
 * it is true, the LitePal work moves onto Dispatchers.IO; otherwise it runs on the caller's
 * thread.
 */
package app.searchhistory

import androidx.lifecycle.MutableLiveData
import ui.FragmentUtils
import app.base.BaseViewModel
import app.core.SearchHistoryStore
import app.h5.ServiceSupplier
import com.dorvitec.api.bean.table.SearchHistoryTable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.litepal.LitePal
import app.util.LazyUtils

class SearchHistoryViewModel : BaseViewModel() {
    /**
     * When the limit is enforced, loadHistoryCoroutine keeps at most this many rows and deletes
     * the rest.
     */
    val maxSize = 50
    /**
     * Created on first access through LazyUtils.lazyValue from ServiceSupplier(29).
     */
    val historyLiveData: Lazy<MutableLiveData<List<SearchHistoryTable>?>> = LazyUtils.lazyValue(
        ServiceSupplier(29)
    )

    suspend fun loadHistory(enforceLimit: Boolean): List<SearchHistoryTable> {
        val isExpired = FragmentUtils.isMainThread()
        if (isExpired) {
            return withContext(Dispatchers.IO) {
                loadHistoryCoroutine(enforceLimit)
            }
        }
        return loadHistoryCoroutine(enforceLimit)
    }

    suspend fun saveKeyword(keyword: String?) {
        // A null keyword is ignored, so nothing is deleted or saved.
        if (keyword == null) return
        val isExpired = FragmentUtils.isMainThread()
        if (isExpired) {
            withContext(Dispatchers.IO) {
                saveKeywordCoroutine(keyword)
            }
        } else {
            // Same steps as saveKeywordCoroutine: delete rows with the same keyword, then insert a
            // fresh one.
            val tableClass = SearchHistoryTable::class.java
            SearchHistoryStore.initLitePal()
            val existing = LitePal.where("keyword=?", keyword)
                .find(tableClass)
            val itr = existing.iterator()
            while (itr.hasNext()) {
                val item = itr.next()
                item.delete()
            }
            SearchHistoryTable(keyword).save()
        }
    }

}
