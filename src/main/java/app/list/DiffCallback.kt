/*
 * Adapts two possibly null lists to DiffUtil's callback so a subclass supplies only the identity
 * test. A null list reports size 0, and null entries match only each other. Content equality is
 * judged by runtime class alone, so two items of the same class are never reported as changed
 * content.
 */
package app.list

import androidx.recyclerview.widget.DiffUtil.Callback as DiffCallbackBase

abstract class DiffCallback(
    val oldList: List<*>?,
    val newList: List<*>?
) : DiffCallbackBase() {

    /**
     * Called only when both entries are non-null; it decides whether they are the same item for
     * moves, inserts and removals.
     */
    abstract fun compareItems(oldItem: Any?, newItem: Any?): Boolean

    final override fun getOldListSize(): Int {
        return oldList?.size ?: 0
    }

    final override fun getNewListSize(): Int {
        return newList?.size ?: 0
    }

    final override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem: Any? = oldList?.get(oldItemPosition)
        val newItem: Any? = newList?.get(newItemPosition)

        return if (oldItem == null && newItem == null) {
            true
        } else if (oldItem == null || newItem == null) {
            false
        } else {
            compareItems(oldItem, newItem)
        }
    }

    final override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem: Any? = oldList?.get(oldItemPosition)
        val newItem: Any? = newList?.get(newItemPosition)

        return if (oldItem == null && newItem == null) {
            true
        } else if (oldItem == null || newItem == null) {
            false
        } else {
            // Compare content by checking class type only
            oldItem::class == newItem::class
        }
    }
}
