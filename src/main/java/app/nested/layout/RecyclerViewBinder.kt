/*
 * Base binder that puts a DiffListAdapter on a RecyclerView and feeds it from a ListViewModel.
 * bindLayoutManager installs a single-span GridLayoutManager and then calls bindData, which fixes
 * the view size, sets the adapter's loadMoreAction, sets the adapter again and observes the view
 * model's list LiveData for the lifecycle of the fragment passed in.
 */
package app.nested.layout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.h5.ObserverAdapter
import app.list.DiffListAdapter
import app.list.viewmodel.ListViewModel
import app.ui.callbacks.DeferredFactory
import app.ui.dispatch.CallbackDispatcher
import com.dorvitec.module.base.library.BaseBindingFragment

abstract class RecyclerViewBinder(
    rcv: RecyclerView,
    val viewModel: ListViewModel,
    val adapter: DiffListAdapter
) {

    val recyclerView: RecyclerView = rcv

    init {
        recyclerView.setAdapter(adapter)
    }

    fun bindData(viewLifecycleOwner: BaseBindingFragment<*>) {
        recyclerView.setHasFixedSize(true)
        adapter.loadMoreAction = DeferredFactory(this, 26)
        recyclerView.setAdapter(adapter)
        viewModel.listLiveData().observe(viewLifecycleOwner, ObserverAdapter(CallbackDispatcher(this, 28)))
    }

    var onEmpty: (() -> Unit)? = null
    var onBindAction: ((Any?) -> Unit)? = null
    var onRefresh: (() -> Unit)? = null

    fun bindLayoutManager(viewLifecycleOwner: BaseBindingFragment<*>) {
        val gridLayoutManager = GridLayoutManager(recyclerView.getContext(), 1)
        // Only a NestedLayoutRecyclerBinder may call this; any other subclass fails the cast with
        // ClassCastException.
        gridLayoutManager.spanSizeLookup = RecyclerLayoutCallback(this as NestedLayoutRecyclerBinder)
        recyclerView.setLayoutManager(gridLayoutManager)
        bindData(viewLifecycleOwner)
    }
}
