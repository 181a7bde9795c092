/*
 * Handles clicks on the feedback picture grid, with the role chosen by mode. In mode 0, a click on
 * the add item sizes the image picker to the free slots and shows a bottom sheet built around
 * FeedbackMenuHolder. Any other mode removes the clicked picture, cancels its upload if still
 * active and decrements selectedCount. It then puts the add item back at the front if the list had
 * none. Both paths share the fragment's maxCount, selectedCount, adapter items and addItem.
 */
package feedback

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import androidx.lifecycle.lifecycleScope
import app.core2.AppContext
import app.pick.MediaPickConfig
import app.recycler.HolderAdapter
import com.dorvitec.module.android.adapter.RecyclerViewHolder
import com.dorvitec.ui.module.help.FeedbackSelectPicFragment
import kotlinx.coroutines.launch
import ui.dialog2.DorvitecBottomSheetFragment
import java.lang.ref.WeakReference

class PicClickHandler(private val fragment: FeedbackSelectPicFragment, private val mode: Int) : (RecyclerViewHolder<Any?, ViewBinding>, View) -> Unit {
    override fun invoke(holder: RecyclerViewHolder<Any?, ViewBinding>, view: View) {
        when (mode) {
            0 -> {
                val data = holder.data as PicItem?
                //// add
                if (data?.isAdd == true) {
                    // Free slots: for example, maxCount 4 with selectedCount 1 gives 3.
                    val max = fragment.maxCount - fragment.selectedCount
                    val picker = fragment.imagePicker
                    // A click on the add item when no slots remain throws here.
                    if (max <= 0) throw IllegalArgumentException("max must > 0")
                    picker.maxCount = max
                    val config = picker.resultContract as? MediaPickConfig
                    if (config != null) {
                        config.maxCount = max
                        // The selection limit is only set when more than one picture can be
                        // picked.
                        if (max > 1) {
                            val selection = config.selection
                            if (max == 1) throw RuntimeException("max must > 1.")
                            selection.limit = max
                        }
                    }
                    // show the sheet for choosing pictures
                    val fragmentManager = fragment.childFragmentManager
                    // 1 when AppContext is initialized, otherwise 0; passed to the sheet as
                    // DORVITEC_PARAMS_2.
                    val sheetMode = if (AppContext.initialized) 1 else 0
                    val dialog = DorvitecBottomSheetFragment(false)
                    val bundle = Bundle()
                    bundle.putSerializable("DORVITEC_PARAMS_1", FeedbackMenuHolder::class.java)
                    bundle.putInt("DORVITEC_PARAMS_2", sheetMode)
                    bundle.putBoolean("canCancel", true)
                    dialog.arguments = bundle
                    dialog.show(fragmentManager, "FragmentBottomSheetDialogV2")
                    // Kept only weakly after show, so the sheet can be reached without holding it
                    // alive.
                    DorvitecBottomSheetFragment.instanceRef = WeakReference(dialog)
                }
            }
            ///// remove
            else -> {
                val data = holder.data as PicItem?
                data?.asyncTask?.apply { if (isActive) cancel() }
                // Read before the item is removed, because the position is needed for both
                // removeAt and notifyItemRemoved.
                val index = holder.adapterPosition
                // True when the grid had no add item, meaning it was full; for example, 4 of 4
                // pictures selected.
                val showAddItem = fragment.adapter.items.find { (it as PicItem).isAdd } == null
                /// remove
                fragment.adapter.items.removeAt(index)
                fragment.adapter.notifyItemRemoved(index)
                fragment.selectedCount -= 1
                /// add
                if (showAddItem) fragment.lifecycleScope.launch {
                    // Reinserts the shared addItem at position 0 once a slot frees up.
                    HolderAdapter.addItem(fragment.adapter, fragment.addItem, 0)
                }
            }
        }
    }
}
