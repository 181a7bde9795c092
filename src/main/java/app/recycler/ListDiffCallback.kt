/*
 * Adapts two optional comparators to DiffUtil so updateList can compare a snapshot of the old
 * items with the new ones; a null list counts as empty.
 */
package app.recycler

import androidx.recyclerview.widget.DiffUtil.Callback

class ListDiffCallback(
    private val contentsCallback: ((Any?, Any?) -> Boolean)?,
    private val itemsCallback: ((Any?, Any?) -> Boolean)?
) : Callback() {

    var oldList: List<Any?>? = null
    var newList: List<Any?>? = null

    override fun getOldListSize(): Int =
        oldList?.size ?: 0

    override fun getNewListSize(): Int =
        newList?.size ?: 0

    // Without an item comparator no two items count as the same.
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        if (itemsCallback != null) {
            val oldData = oldList?.get(oldItemPosition)
            val newData = newList?.get(newItemPosition)
            return itemsCallback.invoke(oldData, newData)
        }
        return false
    }

    /**
     * DiffUtil asks this only for pairs already judged the same item; without a contents
     * comparator it falls back to equals.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldData = oldList?.get(oldItemPosition)
        val newData = newList?.get(newItemPosition)
        return if (contentsCallback != null) {
            contentsCallback.invoke(oldData, newData)
        } else {
            oldData == newData
        }
    }
}
