package app.searchhistory

import androidx.lifecycle.MutableLiveData
import api.AppApi
import app.list.viewmodel.ListViewModel

class SearchResultLoader : ListViewModel() {
    @JvmField
    var keyword: String? = null

    /** How many recipes the search found, published with its first page (for tracking). */
    val _result = MutableLiveData<Int?>()

    /**
     * Each page request passes the current keyword, which may still be null.
     */
    override suspend fun loadPage(page: Int, pageSize: Int): Any? {
        return AppApi.searchRecipes(page, pageSize, keyword).also {
            if (page == 1) _result.postValue(it.total)
        }
    }
}
