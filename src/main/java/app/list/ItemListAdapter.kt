package app.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.holder.ItemViewHolder
import com.dorvitec.api.bean.ViewTypeBean
import com.dorvitec.dorvitec.databinding.HolderBtSearchWifiItemBinding
import com.dorvitec.dorvitec.databinding.HolderBtSearchWifiItemManualBinding
import com.dorvitec.ui.module.pair_device.beans.WifiItemBean

/**
 * List adapter whose rows take their view type from their bean. As it stands it shows the
 * Wi-Fi network list (a network row, or the manual-entry row), a tap on a row going to
 * [onItemClick]; subclasses create the holders of their own lists.
 */
open class ItemListAdapter(private val onItemClick: ((Any?) -> Unit)? = null) : BaseListAdapter() {

    override fun getItemViewType(position: Int): Int = (items[position] as? ViewTypeBean)?.viewType ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = if (viewType == WifiItemBean.VIEW_TYPE_MANUAL) {
            HolderBtSearchWifiItemManualBinding.inflate(inflater, parent, false)
        } else {
            HolderBtSearchWifiItemBinding.inflate(inflater, parent, false)
        }
        val holder = ItemViewHolder(binding, 5)
        val click = onItemClick
        if (click != null) {
            holder.itemView.setOnClickListener {
                val position = holder.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    click(items[position])
                }
            }
        }
        return holder
    }
}
