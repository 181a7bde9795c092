/*
 * Deletes every search-history row after making sure LitePal is initialised, and returns the
 * deleted count LitePal reports.
 */
package app.searchhistory

import app.core.SearchHistoryStore
import com.dorvitec.api.bean.table.SearchHistoryTable
import org.litepal.LitePal

fun clearAllHistory(): Int {
    val tableClass = SearchHistoryTable::class.java
    SearchHistoryStore.initLitePal()
    return LitePal.deleteAll(tableClass, *arrayOfNulls(0))
}
