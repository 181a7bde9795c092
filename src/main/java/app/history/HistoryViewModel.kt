package app.history

import api.AppApi
import app.h5.ServiceSupplier
import app.livedata.ResultState
import lazyinit.LazyUtils
import viewmodel.ListViewModel

class HistoryViewModel : ListViewModel() {

    /**
     * Holds the position most recently passed to deleteHistory.
     */
    val apiLazy: Lazy<ResultState<Int>> = LazyUtils.create(ServiceSupplier(3))

    override suspend fun loadPage(pageSize: Int, pageNo: Int): Any = AppApi.getHistoryPage(pageSize, pageNo)
}
