/*
 * Reads every search-history row and sorts it with SortComparator(8). When a limit is asked for,
 * it trims the sorted list to the view model's maxSize and deletes the dropped rows, so storage
 * matches the returned list.
 */
package app.searchhistory

import app.core.SearchHistoryStore
import app.sort.SortComparator
import com.dorvitec.api.bean.table.SearchHistoryTable
import org.litepal.LitePal

fun SearchHistoryViewModel.loadHistoryCoroutine(enforceLimit: Boolean): List<SearchHistoryTable> {
    val tableClass = SearchHistoryTable::class.java
    SearchHistoryStore.initLitePal()
    val historyList = LitePal.findAll(tableClass)
    val sorted = historyList.sortedWith(SortComparator(8))
    if (!enforceLimit) {
        return sorted
    }

    // Drop entries from the end beyond maxSize and delete them from the database
    val trimmed = sorted.toMutableList()
    val removedIds = arrayListOf<Long>()
    // With maxSize 50 and 53 sorted rows, the last three are removed and their dbIds are queued
    // for deletion.
    while (trimmed.size > this.maxSize) {
        val item = trimmed.removeAt(trimmed.size - 1)
        removedIds += item.dbId
    }
    // The store is only touched when at least one row was trimmed.
    if (removedIds.size > 0) {
        SearchHistoryStore.deleteByIds(removedIds)
    }
    return trimmed
}
