/*
 * Pages history through AppApi.getHistoryPage and holds a lazily created state that deleteHistory
 * updates by row position.
 */
package app.history

import api.AppApi
import app.h5.ServiceSupplier
import app.livedata.ResultState
import app.util.LazyUtils
import app.list.viewmodel.ListViewModel

class HistoryViewModel : ListViewModel() {

    val apiLazy: Lazy<ResultState> = LazyUtils.lazyValue(ServiceSupplier(3))

    override suspend fun loadPage(pageSize: Int, pageNo: Int): Any = AppApi.getHistoryPage(pageSize, pageNo)
}
