package app.ui.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.RecyclerPageAdapter
import app.ui.callbacks.DeferredFactory
import com.dorvitec.module.nested.layout.NestedRecyclerViewLayout
import ui.dialog.BaseLiveDataFragment

/**
 * A page holding one list, in a layout that can be pulled down: the subclass gives the adapter
 * ([createAdapter]), sets the list up ([setupRecyclerView]) and observes its data
 * ([observeData]) once the view exists.
 */
abstract class RecyclerPageFragment : BaseLiveDataFragment() {

    /** The page's layout, a NestedRecyclerViewLayout filling the page, built on first use. */
    val layoutLazy: Lazy<Any> = lazy(DeferredFactory(this, 18))

    abstract fun createAdapter(): RecyclerPageAdapter<*, *>?

    abstract fun setupRecyclerView(rcv: RecyclerView)

    abstract override fun observeData()

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        val layout = layoutLazy.value as NestedRecyclerViewLayout
        setupRecyclerView(layout.recyclerView)
        layout.recyclerView.adapter = createAdapter()
        return layout
    }
}
