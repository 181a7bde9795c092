/*
 * Shows search results in two row types, group and item, and lets the differ compute list changes
 * through DiffItemCallback. Each item's ViewTypeBean.viewType picks its layout, and both bindings
 * are inflated through their static inflate method. Only item rows get a click action, which
 * passes the holder's current bean to itemClick.
 */
package device.btfind

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.list.DiffCallback
import app.list.DiffListAdapter
import app.support.setOnClickAction
import app.ui.dispatch.CallbackDispatcher
import com.dorvitec.api.bean.ViewTypeBean
import com.dorvitec.dorvitec.databinding.HolderBtDevicesFoundGroupWtBinding
import com.dorvitec.dorvitec.databinding.HolderBtDevicesFoundItemWtBinding
import app.ui.holder.ItemViewHolder
import home.ui.DiffItemCallback

class FoundDevicesAdapter(
    rcv: RecyclerView,
    val supportVersionCodes: IntArray,
    val clickAction: BtFindClickAction,
) : DiffListAdapter() {

    /**
     * Only item rows, view type 11, invoke this; group rows have no click action.
     */
    val itemClick = CallbackDispatcher(this, 19)

    /**
     * Every item must be a ViewTypeBean; any other item throws ClassCastException here.
     */
    override fun getItemViewType(position: Int): Int {
        return (items[position] as ViewTypeBean).viewType
    }

    override fun usesDiffer(): Boolean {
        return true
    }

    override fun createDiffCallback(
        oldList: List<*>,
        newList: List<*>
    ): DiffCallback {
        return DiffItemCallback(1, oldList, newList)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only view types 12 and 11 are built. Any other value throws, so every item's viewType
        // must be one of those two.
        return when (viewType) {
            12 -> {
                // the generated binding is inflated through its static inflate method
                val binding = HolderBtDevicesFoundGroupWtBinding::class.java
                    .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
                    .invoke(
                        null,
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ) as HolderBtDevicesFoundGroupWtBinding
                ItemViewHolder(binding, 6)
            }

            11 -> {
                // attachToParent is false because RecyclerView adds the row view itself.
                val binding = HolderBtDevicesFoundItemWtBinding::class.java
                    .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
                    .invoke(
                        null,
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ) as HolderBtDevicesFoundItemWtBinding

                val holder = ItemViewHolder(binding, 7)
                // Attached once when the holder is created, not on each bind. The item the holder
                // shows is read at the tap, not a position read now, so a recycled row does not
                // report a stale one.
                binding.root.setOnClickAction(null) {
                    itemClick(holder.bean)
                }
                holder
            }

            else -> throw RuntimeException("impossible when onCreateViewHolder in HomeRcvAdapter!")
        }
    }
}
