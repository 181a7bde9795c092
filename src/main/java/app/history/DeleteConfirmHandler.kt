/*
 * Confirms a history deletion from the bottom dialog: when a work id is present, it starts
 * deletion of the entry at the given position and logs the click. The dialog is dismissed in every
 * case.
 */
package app.history

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import ui.FragmentUtils
import app.support.trackClickEvent
import com.dorvitec.module.base.dorvitec.dialogv2.StronglyBottomDarkImageDialogV2
import kotlinx.coroutines.launch

class DeleteConfirmHandler(val workUuid: String?, val layout: ConstraintLayout, val position: Int, val fragment: HistoryActionSheet) : Function1<StronglyBottomDarkImageDialogV2, Unit> {
    override fun invoke(dialog: StronglyBottomDarkImageDialogV2) {
        workUuid?.run {
            // The view model comes from the activity found through the layout, so it is the same
            // instance that other screens of that activity use.
            val historyViewModel = ViewModelProvider(FragmentUtils.findActivity(layout)).get(HistoryViewModel::class.java)
            // this@run is the non-null workUuid, and the deletion runs in viewModelScope, so it
            // continues after the dialog and sheet are gone.
            historyViewModel.viewModelScope.launch { historyViewModel.deleteHistory(position, this@run) }
            fragment.context?.let { trackClickEvent(it, "history_item_confirmdelete_click", "history_id" to workUuid) }
        }
        dialog.dismiss()
    }
}
