package app.list

import android.util.Log
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.navigation.Router
import app.util.LazyUtils
import secondary.EmptyPageCheckCoroutine
import secondary.ScrollRefreshListener
import app.pick.InitLambda
import com.dorvitec.module.nested.layout.NestedLayoutRefresher
import com.dorvitec.ui.module.second.SecondaryFragment
import kotlin.Lazy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ui.holder.BindingViewHolder

/**
 * BaseListAdapter is a flexible RecyclerView adapter that supports dynamic
 * data updates via setItems(), with optional listener support for refresh events.
 */
abstract class BaseListAdapter : Adapter<ViewHolder>() {

    /**
     * When true, the next diff dispatch replaces the list without diffing and clears the flag.
     */
    var summitPending: Boolean = false

    /**
     * The data source backing the list.
     */
    var items: MutableList<Any> = mutableListOf()

    /**
     * List of registered listener reference.
     */
    val listeners: Lazy<ArrayList<ScrollRefreshListener>> =
        LazyUtils.lazyValue(InitLambda(13))

    /**
     * Called when binding a view holder with a specific item.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        bindHolder(holder as BindingViewHolder<Any>, position)
    }

    /**
     * Called when binding a view holder with payloads for efficient partial updates.
     */
    final override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        val viewHolder = holder as BindingViewHolder<Any>
        // Empty payloads mean a full bind through bindHolder, so subclass overrides such as the
        // load-more trigger run. Payload binds skip bindHolder entirely.
        if (payloads.isEmpty())
            bindHolder(viewHolder, position)
        else
            viewHolder.bindBeanWithPayloads(items[position], payloads)
    }

    /**
     * Overridable method to bind item data to the view.
     */
    open fun bindHolder(holder: BindingViewHolder<Any>, position: Int) {
        holder.bindBean(items[position])
    }

    /**
     * Notifies all registered listeners with a given info object.
     * Kind 0 starts a coroutine on the secondary fragment; other kinds complete a
     * nested layout refresh once the initial data is in.
     */
    @Suppress("UNCHECKED_CAST")
    fun notifyListeners(info: Router) {
        // Reading value creates the listener list on first use.
        for (listener in listeners.value) {
            // Kind 0 reacts to every info type and its target must be a SecondaryFragment. Other
            // kinds react only to InitFinishedInfo and need a NestedLayoutRefresher target. A
            // mismatch throws ClassCastException.
            when (listener.kind) {
                0 -> {
                    val fragment = listener.target as SecondaryFragment
                    // The coroutine belongs to the fragment's lifecycleScope, so it is cancelled
                    // when that lifecycle is destroyed.
                    fragment.lifecycleScope.launch(
                        block = { EmptyPageCheckCoroutine(fragment).check() }
                    )
                }
                else -> if (info is InitFinishedInfo) {
                    Log.d("demo_app", "onInitDatasFinished")
                    (listener.target as NestedLayoutRefresher).refreshCompleted()
                }
            }
        }
    }

    /**
     * Replaces the entire data set and optionally notifies listeners.
     */
    fun setItems(newItems: List<Any>?, notifyListenersAfterUpdate: Boolean) {
        val previousSize = items.size
        val newSize = newItems?.size

        // Null and empty are handled alike. A non-empty list is copied, so items never aliases the
        // caller's list.
        val validList = newItems?.takeUnless { it.isEmpty() }
        if (validList != null) {
            val copy = ArrayList<Any>()
            copy.addAll(validList)
            items = copy
        } else {
            items = mutableListOf()  // If new list is null or empty, set to empty ArrayList
        }

        // Old and new sizes are unrelated here, so the whole data set is refreshed without item
        // animations.
        notifyDataSetChanged()

        if (notifyListenersAfterUpdate) {
            notifyListeners(InitFinishedInfo(23))
        }
    }

    /**
     * Returns the number of items in the adapter.
     */
    final override fun getItemCount(): Int = items.size

    companion object {
        /**
         * Removes an item from the adapter's list at the given index.
         */
        @JvmStatic
        fun removeAt(adapter: BaseListAdapter, i: Int, j: Int) {
            val wasEmpty = adapter.items.isEmpty()
            // i must lie in 0 until items.size, otherwise removeAt throws before anything is
            // notified.
            adapter.items.removeAt(i)
            adapter.notifyItemRemoved(i)
            // A Router rather than InitFinishedInfo is passed, so only kind-0 listeners react to a
            // removal.
            adapter.notifyListeners(Router(23))
        }
    }
}
