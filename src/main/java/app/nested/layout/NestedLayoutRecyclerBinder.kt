/*
 * Builds a RefresherRecyclerBinder from a NestedRecyclerViewLayout's recyclerView and refresher,
 * passing the view model and adapter through.
 */
package app.nested.layout

import app.list.DiffListAdapter
import app.list.viewmodel.ListViewModel
import com.dorvitec.module.nested.layout.NestedRecyclerViewLayout

class NestedLayoutRecyclerBinder(
    layout: NestedRecyclerViewLayout,
    viewModel: ListViewModel,
    adapter: DiffListAdapter
) : RefresherRecyclerBinder(layout.recyclerView, layout.refresher, viewModel, adapter)
