package bottomsheet

import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialog

/** Layout of the app's bottom sheet dialogs. */
object InsetsUtil {

    @JvmStatic
    fun getBottomSheetDialog(dialog: Any?): BottomSheetDialog? = dialog as? BottomSheetDialog

    /**
     * Lets the sheet of [dialog] take the whole width of the window, also on wide screens where
     * the sheet is narrower by default.
     */
    @JvmStatic
    fun updatePercentWidthContentBottomSheet(dialog: BottomSheetDialog) {
        val width = dialog.context.resources.displayMetrics.widthPixels
        dialog.behavior.maxWidth = width
        val sheet = dialog.findViewById<ViewGroup>(com.google.android.material.R.id.design_bottom_sheet) ?: return
        sheet.layoutParams = sheet.layoutParams.apply { this.width = ViewGroup.LayoutParams.MATCH_PARENT }
    }
}
