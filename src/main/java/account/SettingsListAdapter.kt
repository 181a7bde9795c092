package account

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.adapter.RecyclerPageAdapter
import app.ui.holder.ItemViewHolder
import app.ui.holder.PageItemBean
import com.dorvitec.api.bean.ApiNotificationSettingDeviceBean
import com.dorvitec.dorvitec.databinding.FragmentNotifySettingHolderBinding
import com.dorvitec.dorvitec.databinding.HolderBaseItemPageBinding

/**
 * The rows of a settings page: [PageItemBean] rows (a label, a hint, a click) and the devices'
 * notification switches. Turning a device's switch stores the new setting in its bean and hands
 * (enabled, deviceUserId) to [onSwitchChange], which reports back through a row update.
 */
class SettingsListAdapter(
    private val onSwitchChange: ((Any?, Any?) -> Any?)? = null,
) : RecyclerPageAdapter<Any, ItemViewHolder>() {

    override fun getItemViewType(position: Int): Int =
        if (items[position] is ApiNotificationSettingDeviceBean) VIEW_TYPE_DEVICE else VIEW_TYPE_PAGE_ITEM

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        if (viewType != VIEW_TYPE_DEVICE) {
            return ItemViewHolder(HolderBaseItemPageBinding.inflate(inflater, parent, false), VIEW_TYPE_PAGE_ITEM)
        }
        val binding = FragmentNotifySettingHolderBinding.inflate(inflater, parent, false)
        val holder = ItemViewHolder(binding, VIEW_TYPE_DEVICE)
        // The switch is closed when the device's notifications are off.
        binding.switchButton.valueCallback = { closed ->
            val item = holder.bean as? ApiNotificationSettingDeviceBean
            if (item != null) {
                item.notificationSetting = !closed
                onSwitchChange?.invoke(!closed, item.deviceUserId)
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bindBean(items[position])
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            holder.bindBean(items[position])
        } else {
            holder.bindBeanWithPayloads(items[position], payloads)
        }
    }

    /** Shows [list] in place of the rows shown so far; an empty list clears the page. */
    fun appendList(list: List<Any>) {
        setItems(list)
    }

    companion object {
        /** The ItemViewHolder layouts of the two kinds of row. */
        const val VIEW_TYPE_PAGE_ITEM = 0
        const val VIEW_TYPE_DEVICE = 15
    }
}
