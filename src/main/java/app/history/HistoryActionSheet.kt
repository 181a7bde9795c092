/*
 * Builds the action sheet for one history entry. The caller stages the entry in pendingBean, and
 * onPreShow takes it along with the selected index from the arguments. From the entry's recipe and
 * device flags it picks an ordered list of action ids and adds one icon-and-text row for each id
 * from 1 to 4, then a bottom spacer. Rows are added to root, so createView must run before
 * onPreShow. Each row's click handler receives this sheet and can close the parent dialog through
 * dismissSheet.
 */
package app.history

import com.dorvitec.dorvitec.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Space
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import app.support.TextViewHelper
import com.dorvitec.api.bean.ApiHistoryBean
import com.dorvitec.dorvitec.databinding.LeftIconAndTextBinding
import feedback.PauseDismissObserver
import ui.dialog.BaseLiveDataFragment

class HistoryActionSheet : BaseLiveDataFragment() {

    companion object {
        // Taken over and cleared in onPreShow
        @JvmField
        var pendingBean: ApiHistoryBean? = null
    }

    lateinit var root: LinearLayout
    var historyBean: ApiHistoryBean? = null
    /**
     * Set from the arguments in onPreShow. Bundle.getInt gives 0 for a missing key, so it stays -1
     * only when there are no arguments at all.
     */
    var selectedIndex: Int = -1

    /**
     * Does nothing unless the parent fragment is a DialogFragment. It allows state loss, so it can
     * still run after the host has saved its state.
     */
    fun dismissSheet() {
        (this.parentFragment as? DialogFragment)?.dismissAllowingStateLoss()
    }

    override fun createView(inflater: LayoutInflater, parent: ViewGroup?): View {
        root = LinearLayout(inflater.context)
        val self = root
        self.orientation = LinearLayout.VERTICAL
        // The sheet is full width (-1) and wraps its content height (-2), so it grows with the
        // number of rows added in onPreShow.
        self.layoutParams = LinearLayout.LayoutParams(-1, -2)
        return self
    }

    override fun onPreShow() {
        val self = this
        selectedIndex = self.arguments?.getInt("DORVITEC_PARAMS_1") ?: -1
        self.historyBean = pendingBean
        // The static slot is cleared once read. A later show without restaging gets a null bean,
        // which gives the default actions [1, 2].
        pendingBean = null

        // Row height in pixels, truncated to Int and shared by every action row.
        val intent = self.resources.getDimension(R.dimen.select_list_item_height).toInt()
        // Action ids for this entry; only ids 1 to 4 add a row below
        val actionList = self.historyBean?.let { historyBean ->
            val hasRecipe = historyBean.cookingData?.isRecipeDataType() ?: false
            val isCustomMode = historyBean.cookingData?.isCustomDataType() ?: false
            val isSousVide = historyBean.isSousVide()
            val isWirelessThermometer = historyBean.isWirelessThermometer()
            val isAirFryer = historyBean.isAirFryer()
            // Only checked for being null or empty. An empty dataId on a recipe entry leaves just
            // the remove action.
            val isRecipeAir = historyBean.cookingData?.dataId

            // For example, a recipe entry with a non-empty dataId that is neither sous vide nor an
            // air fryer gives [1, 3, 4, 2]: cook again, view recipe, view chart, remove.
            when {
                !hasRecipe -> when(isWirelessThermometer) {
                    true -> arrayOf(1, 4, 2)
                    else -> when(isSousVide) {
                        true -> when(isCustomMode) {
                            true -> arrayOf(1, 6, 2)
                            false -> arrayOf(1, 5, 6, 2)
                        }

                        false -> arrayOf(1, 2)
                    }
                }

                !isRecipeAir.isNullOrEmpty() -> when(isSousVide) {
                    true -> when(isCustomMode) {
                        true -> arrayOf(3, 6, 2)
                        false -> arrayOf(3, 5, 6, 2)
                    }

                    false -> when(isAirFryer) {
                            true -> arrayOf(1, 3, 2)
                            false -> arrayOf(1, 3, 4, 2)
                    }
                }

                else -> arrayOf(2)
            }

        } ?: arrayOf(1, 2)

        // Rows appear in array order. Every list ends with 2, so Remove is always the last row.
        actionList.forEach { actionType ->
            val layoutParams = LinearLayout.LayoutParams(-1, intent)
            // The click factory receives the inflated row, so detail handlers can use that row
            // view.
            fun createActionLayoutWith(
                iconRes: Int,
                textRes: Int,
                clickAction: (ConstraintLayout) -> (View) -> Unit
            ) {
                // The row is inflated without a parent. Its size comes from layoutParams when it
                // is added.
                val binding = LeftIconAndTextBinding.inflate(self.requireActivity().layoutInflater, null, false)
                binding.iconImage.setImageResource(iconRes)
                binding.labelText.setText(textRes)
                val layout = binding.root as ConstraintLayout
                TextViewHelper.setOnClickAction(layout, null, clickAction(layout))
                self.root.addView(layout, layoutParams)
            }

            when(actionType) {
                1 -> createActionLayoutWith(R.drawable.action_cook, R.string.cook_again) { HistoryActionClickHandler(self, 1) }
                2 -> createActionLayoutWith(R.drawable.action_remove, R.string.remove) { HistoryDetailClickHandler(self, it, 0) }
                3 -> createActionLayoutWith(R.drawable.ic_difficulty, R.string.view_recipe) { HistoryDetailClickHandler(self, it, 1) }
                4 -> createActionLayoutWith(R.drawable.ic_chart, R.string.view_chart) { HistoryActionClickHandler(self, 0) }
            }
        }

        // A 24dp spacer below the last row.
        Space(self.requireActivity()).let { space ->
            space.layoutParams = LinearLayout.LayoutParams(-1, TextViewHelper.dpToPxInt(24))
            self.root.addView(space)
        }

        // Registers a PauseDismissObserver on the parent fragment's lifecycle. Nothing is
        // registered when there is no parent.
        self.parentFragment?.lifecycle?.addObserver(PauseDismissObserver(self, 1))
    }
}
