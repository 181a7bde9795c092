/*
 * Handles the two detail actions of the history sheet by mode. Mode 0 shows a delete confirmation
 * dialog whose confirm button runs DeleteConfirmHandler for the selected item, and any other mode
 * tracks a recipe click and opens the recipe details for the item's cooking data. In both cases
 * the sheet is dismissed right after, so the dialog outlives it.
 */
package app.history

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import ui.FragmentUtils
import app.media.MediaCodecFactory
import com.dorvitec.module.base.dorvitec.dialogv2.StronglyBottomDarkImageDialogV2
import com.dorvitec.dorvitec.R
import com.dorvitec.ui.module.history.HistoryFragment
import com.dorvitec.ui.module.recipe_details.RecipeDetailsFragment

class HistoryDetailClickHandler(val fragment: HistoryActionSheet, val layout: ConstraintLayout, val mode: Int) : Function1<View, Unit> {
    override fun invoke(view: View) {
        when (mode) {
            0 -> {
                val title = fragment.getString(R.string.recipe_delete_title)
                val content = fragment.getString(R.string.recipe_delete_desc)
                val btn = fragment.getString(R.string.common_delete)
                // The dialog uses the child fragment manager of the HistoryFragment two parents
                // up, so the !! throws if the sheet is not nested that way, and the handler is
                // wrapped in a lambda taking Any? and casting, to fit the dialog's callback type.
                MediaCodecFactory.showStronglyBottomDarkImageDialog((fragment.parentFragment?.parentFragment as? HistoryFragment)!!.childFragmentManager, R.drawable.logo_popup, null, title, content, btn, DeleteConfirmHandler(fragment.historyBean?.cookUuid, layout, fragment.selectedIndex, fragment).let { confirm -> { dialog: Any? -> confirm(dialog as StronglyBottomDarkImageDialogV2) } }, 0)
                fragment.dismissSheet()
            }
            else -> {
                // With no historyBean nothing is tracked or opened, while a null dataId is still
                // passed on.
                fragment.historyBean?.run {
                    FragmentUtils.trackRecipeClick(view, "history", cookingData?.dataId)
                    RecipeDetailsFragment.sHolder.openRecipeDetails(layout.context, cookingData?.dataId, "history")
                }
                fragment.dismissSheet()
            }
        }
    }
}
