/*
 * Shows history entries in a RecyclerView using a single view type, with list updates diffed by
 * HistoryDiffCallback. Each holder's root forwards clicks to itemClick through a
 * SwitchingCallback.
 */
package app.history

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.list.DiffCallback
import app.list.DiffListAdapter
import app.support.TextViewHelper
import app.ui.callbacks.ActionDispatcher
import app.ui.callbacks.SwitchingCallback
import com.dorvitec.dorvitec.databinding.HolderHistoryItemBinding

class HistoryAdapter(val itemClick: ActionDispatcher) : DiffListAdapter() {
    override fun createDiffCallback(
        oldList: List<*>,
        newList: List<*>
    ): DiffCallback = HistoryDiffCallback(oldList, newList)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return HolderHistoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).let {
            HistoryItemViewHolder(it).apply {
                // The listener is attached once when the holder is created, not on each bind. The
                // callback gets the holder itself rather than a fixed position.
                TextViewHelper.setOnClickAction(it.root, null, SwitchingCallback(5, this, itemClick))
            }
        }
    }

    // No multiple layout
    override fun getItemViewType(position: Int) = 0
    /**
     * Opts into the diff-based update path, which uses createDiffCallback above.
     */
    override fun usesDiffer(): Boolean = true
}
