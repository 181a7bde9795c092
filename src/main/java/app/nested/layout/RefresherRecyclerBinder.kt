/*
 * Adds pull-to-refresh to the recycler binder: it adds a ScrollRefreshListener on the refresher to
 * the adapter's listeners unless contains reports it present, and sets the refresher's refresh
 * action to a DeferredFactory on the view model.
 */
package app.nested.layout

import androidx.recyclerview.widget.RecyclerView
import app.list.DiffListAdapter
import app.list.viewmodel.ListViewModel
import secondary.ScrollRefreshListener
import app.ui.callbacks.DeferredFactory
import com.dorvitec.module.nested.layout.NestedLayoutRefresher

open class RefresherRecyclerBinder(
    rcv: RecyclerView,
    refresher: NestedLayoutRefresher,
    viewModel: ListViewModel,
    adapter: DiffListAdapter
) : RecyclerViewBinder(rcv, viewModel, adapter) {

    init {
        val listener = ScrollRefreshListener(refresher, 1)
        if (!adapter.listeners.value.contains(listener)) {
            adapter.listeners.value.add(listener)
        }
        refresher.setOnRefreshAction(DeferredFactory(viewModel, 25))
    }
}
