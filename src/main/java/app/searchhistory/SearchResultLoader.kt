package app.searchhistory

import api.AppApi
import app.list.viewmodel.ListViewModel

class SearchResultLoader : ListViewModel() {
    @JvmField
    var keyword: String? = null

    /**
     * Each page request passes the current keyword, which may still be null.
     */
    override suspend fun loadPage(page: Int, pageSize: Int): Any? {
        return AppApi.searchRecipes(page, pageSize, keyword)
    }
}
