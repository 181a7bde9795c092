/*
 * RecyclerView adapter for a bottom navigation bar. It snapshots the pages of a BaseItemList,
 * gives each item an equal share of navView's width, and shows each item's selected or normal icon
 * according to selectedIndex. Clicks go through a CallbackFunction with selector 1. Selection
 * changes go through selectIndex, which publishes the new index into navView.currentIndexData. If
 * the source list no longer matches the snapshot, selectIndex posts a DispatchRunnable to navView
 * instead of updating.
 */
package app.ui.widget

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core.CallbackFunction
import app.dispatch2.DispatchRunnable
import livedata.LiveDataUtils
import app.support.TextViewHelper
import app.tasks.MainPage
import com.dorvitec.module.android.view.BottomNavigateView
import com.dorvitec.dorvitec.databinding.ItemMainBottomMenuBinding

class BottomNavAdapter(
    val navView: BottomNavigateView,
    val adapter: BaseItemList<MainPage>,
    selectedIndex: Int,
) : RecyclerView.Adapter<MenuItemHolder>() {
    /**
     * The ArrayList constructor copies the pages, so selectIndex can detect later changes to
     * adapter.items by comparing against this snapshot.
     */
    val items = ArrayList(adapter.items)
    /**
     * This is computed once, from the width at construction. It needs a non-empty list because the
     * size is the divisor. For example, 1080 px with 5 pages gives 216 px, and integer division
     * drops any remainder.
     */
    val itemWidth = navView.width / items.size
    var selectedIndex = selectedIndex

    fun selectIndex(index: Int) {
        // The source list changed since this adapter was created: defer to a rebuild
        if (items.size != adapter.items.size || items.filterIndexed { position, mainPage -> mainPage != adapter.items[position] }.isNotEmpty()) {
            navView.post(
                DispatchRunnable(
                    navView, this, index, 2
                )
            )
            return
        }
        // Reselecting the current index does nothing, so currentIndexData is not updated again.
        // Otherwise both the new and the old positions are rebound, so the old item loses its
        // selected icon.
        if(selectedIndex!=index){
            val old = selectedIndex
            selectedIndex = index
            notifyItemChanged(index)
            notifyItemChanged(old)

            LiveDataUtils.updateValue(navView.currentIndexData, index)
        }
    }


    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int) = 0

    override fun onBindViewHolder(holder: MenuItemHolder, position: Int) {
        val selected = selectedIndex == position
        // Every item reflects its own selection.
        holder.itemView.isSelected = selected
        val page = items[position]
        // The tag holds the binding stored in onCreateViewHolder.
        val itemViewBinding = holder.itemView.tag as ItemMainBottomMenuBinding
        itemViewBinding.iconImage.setImageResource(
            if (selected) page.selectIconRes
            else page.iconRes
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuItemHolder {
        // Every item gets the same fixed width and the parent's full height.
        val p = ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.MATCH_PARENT)
        val pl = ItemMainBottomMenuBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        ).apply {
            root.tag = this
            root.layoutParams = p
        }
        val vh = MenuItemHolder(pl.root)
        TextViewHelper.setOnClickAction(vh.itemView, null, CallbackFunction(
            vh,
            this,
            navView,
            1
        ))
        return vh
    }

}
