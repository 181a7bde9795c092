package app.list

import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.ui.callbacks.DeferredFactory
import androidx.recyclerview.widget.DiffUtil
import state.LoadState
import ui.holder.BindingViewHolder

/**
 * DiffListAdapter extends BaseListAdapter and adds support for diff-callback based updates.
 * Enables efficient UI updates when the data set changes (e.g., add, remove, reorder).
 */
abstract class DiffListAdapter : BaseListAdapter() {

    //list refresh listener
    var loadMoreAction: DeferredFactory? = null

    //list refresh state flag
    var loadMoreEnabled: Boolean = false

    init {
        val loadState = LoadState.Normal
    }

    /**
     * Binds a ViewHolder and triggers load-more logic if applicable.
     *
     * @param holder The ViewHolder to bind.
     * @param position The item's position in the data set.
     */
    final override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The cast assumes every holder bound here is a BindingViewHolder; any other holder type
        // throws ClassCastException.
        bindHolder(holder as BindingViewHolder<Any>, position)
    }

    /**
     * Core logic for binding each item in the list.
     */
    final override fun bindHolder(holder: BindingViewHolder<Any>, position: Int) {
        // Trigger loadMoreAction if scrolling to the end
        if (loadMoreAction != null && loadMoreEnabled && position == itemCount - 1) {
            val loadState = LoadState.Normal
            // This fires on every bind of the last position, so rebinding that row invokes the
            // action again. It stays armed until loadMoreEnabled is cleared or the action is set
            // to null.
            loadMoreAction?.invoke()
        }

        // Bind the current item data to the ViewHolder
        holder.bindBean(items[position])
    }

    /**
     * Appends a new list of items to the end of the current list.
     * Does not trigger a diff.
     */
    open fun appendList(items: List<Any>?) {
        // Null or empty input returns with no change to items and no listener notification.
        items?.takeUnless { it.isEmpty() }?.let {
            // The items are copied, so later changes to the caller's list do not reach items.
            val newItems = ArrayList<Any>().apply { addAll(it) }

            // If after filtering, the list is empty, skip processing
            if (newItems.isEmpty()) return

            val oldSize = this.items.size
            val newSize = newItems.size

            // Append all new items to the existing list
            this.items.addAll(oldSize, newItems)
            // With 5 existing items and 3 appended, the new rows take positions 5 to 7, giving
            // notifyItemRangeInserted(5, 3).
            notifyItemRangeInserted(oldSize, newSize)

            // Notify registered listeners
            notifyListeners(AppendFinishedInfo(23))
        }
    }


    /**
     * Optional: Subclasses override this to return a DiffCallback
     * when diff updates are used.
     */
    open fun createDiffCallback(oldList: List<*>, newList: List<*>): DiffCallback? = null

    /**
     * Flag indicating whether this adapter uses diff callbacks.
     * Must be implemented by subclasses.
     */
    abstract fun usesDiffer(): Boolean

    /**
     * Submits a new list with optional load-more and refresh logic.
     *
     * @param list The new list to display.
     * @param enableLoadMore Whether to enable fetching more items when scrolling to the end.
     * @param isAsync When true, the list is replaced as a whole instead of being diffed.
     */
    open fun submitList(
        list: List<Any>?,
        enableLoadMore: Boolean,
        isAsync: Boolean
    ) {
        // This flag gates the load-more trigger in bindHolder.
        loadMoreEnabled = enableLoadMore
        val originalSize = items.size
        val incomingSize = list?.size ?: 0

        // An empty list is treated like null: the diff path removes every row, and the replace
        // path sets an empty list.
        val safeList: List<Any>? = list?.takeUnless { it.isEmpty() }?.let {
            // If this is the current list itself, make a copy to avoid mutation issues
            if (it == items) {
                val copy = ArrayList<Any>()
                copy.addAll(it)
                return@let copy
            }
            it
        }

        // Listeners get InitFinishedInfo after every submit, even when the list is null or empty.
        dispatchDiff(safeList, isAsync)

        val loadState = LoadState.Normal
        // Notify any listeners that the list refresh has completed
        notifyListeners(InitFinishedInfo(23))
    }

    /**
     * Applies the new list through the diff callback, or replaces the list as a whole
     * when diffing is off, a replace is pending or isAsync is set.
     */
    fun dispatchDiff(newList: List<Any>?, isAsync: Boolean) {
        // Diffing runs only when all three conditions hold. Otherwise the whole list is replaced
        // and summitPending is cleared, so one pending flag covers exactly one dispatch.
        if (usesDiffer() && !summitPending && !isAsync) {
            val diffOp = if (newList == null) {
                // The count is read before clear, because itemCount is items.size and would
                // already be 0 afterwards.
                val count = itemCount
                items.clear()
                notifyItemRangeRemoved(0, count)
                null
            } else {
                val newItems: List<Any> = newList
                // The diff is built against items before they are cleared. With usesDiffer true, a
                // null callback throws.
                val diffCallback = createDiffCallback(items, newItems)
                    ?: throw RuntimeException("BindRcvAdapter: cannot call summitList without implement createDiffer()")
                val result = DiffUtil.calculateDiff(diffCallback)
                // The list is swapped before the updates are dispatched, so itemCount already
                // matches the new list when the notifications arrive.
                items.clear()
                items.addAll(newItems)
                result
            }
            diffOp?.dispatchUpdatesTo(this)
        } else {
            summitPending = false
            setItems(newList, false)  // 直接行更新并支持列表变化
        }
    }
}
