/*
 * Shows group rows from OneGroupBean items, where each item's own viewType picks the layout and
 * only 101 is built; every GroupViewHolder gets the same shared RecycledViewPool.
 */
package home.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.list.ItemListAdapter
import androidx.recyclerview.widget.RecyclerView.RecycledViewPool as RecyclerViewPool
import com.dorvitec.dorvitec.databinding.HolderHomeAgroupBinding
import com.dorvitec.ui.module.home.beans.OneGroupBean
import solnelia.GroupViewHolder

class HomeGroupAdapter : ItemListAdapter() {
    @JvmField
    val itemBinder = RecyclerViewPool()

    override fun getItemViewType(position: Int): Int {
        // Each item must be a OneGroupBean or this cast throws.
        return (items[position] as OneGroupBean).viewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            101 -> {
                // Calls the binding's static inflate(LayoutInflater, ViewGroup, boolean) by
                // reflection with attach set to false, so the RecyclerView adds the row itself.
                val viewBinding = HolderHomeAgroupBinding::class.java
                    .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                    .invoke(null, LayoutInflater.from(parent.context), parent, false) as HolderHomeAgroupBinding
                GroupViewHolder(itemBinder, viewBinding)
            }

            else -> throw RuntimeException("impossible when onCreateViewHolder in HomeRcvAdapter!")
        }
}
