package app.list.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.list.PageData
import app.livedata.DataWrap
import com.dorvitec.module.base.dorvitec.api.bean.DorvitecApiBean
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * View model of a paged list. [load] with refresh true loads the first page again, otherwise the
 * next one; each load posts status 10 (started), then 1 with the [PageData] so far (code: the
 * [LoadType]) or -2 on failure.
 */
abstract class ListViewModel : ViewModel() {

    enum class LoadType(val code: Int) { Init(1), LoadMore(2), InitWithOldMulti(3) }

    /** Loads page [page] (from 1) of [pageSize] items: a PageBean, or a plain list of the items. */
    abstract suspend fun loadPage(page: Int, pageSize: Int): Any?

    open val pageSize: Int = 20

    private val liveData = MutableLiveData<DataWrap<PageData>>()
    private var pageData = PageData()
    private var loading: Job? = null

    fun listLiveData(): LiveData<DataWrap<PageData>> = liveData

    fun load(refresh: Boolean) {
        // A refresh replaces a running load; a load-more waits for the running one.
        if (!refresh && (loading?.isActive == true || pageData.lastPage)) return
        loading?.cancel()
        val page = if (refresh) 1 else pageData.type + 1
        val type = if (refresh) LoadType.Init else LoadType.LoadMore
        liveData.value = DataWrap(10, null, null, type.code)
        loading = viewModelScope.launch {
            val result = try {
                loadPage(page, pageSize)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                liveData.value = DataWrap(-2, null, e.message, type.code)
                return@launch
            }
            val items: List<*>
            val lastPage: Boolean
            when (result) {
                is DorvitecApiBean.PageBean<*> -> {
                    items = result.records ?: emptyList<Any?>()
                    lastPage = result.current >= result.pages || items.size < pageSize
                }
                is List<*> -> {
                    items = result
                    lastPage = items.size < pageSize
                }
                else -> {
                    liveData.value = DataWrap(-2, null, null, type.code)
                    return@launch
                }
            }
            val pages = if (refresh) HashMap() else HashMap(pageData.pages)
            pages[page] = items
            pageData = PageData(page, pages, lastPage)
            liveData.value = DataWrap(1, pageData, null, type.code)
        }
    }
}
