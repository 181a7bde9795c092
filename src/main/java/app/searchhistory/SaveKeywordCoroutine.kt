/*
 * Saves a keyword as a new history row after deleting existing rows with the same keyword, so a
 * repeated search replaces its older entry. It returns LitePal's save result.
 */
package app.searchhistory

import app.core.SearchHistoryStore
import com.dorvitec.api.bean.table.SearchHistoryTable
import org.litepal.LitePal

fun SearchHistoryViewModel.saveKeywordCoroutine(keyword: String): Boolean {
    // Despite its name, this holds the table class, not a list.
    val historyList = let {
        SearchHistoryTable::class.java
    }
    SearchHistoryStore.initLitePal()
    val existing = LitePal.where("keyword=?", keyword).find(historyList)
    val itr = existing.iterator()
    while (itr.hasNext()) {
        val item = itr.next()
        item.delete()
    }
    return SearchHistoryTable(keyword).save()
}
