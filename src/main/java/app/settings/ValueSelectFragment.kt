/*
 * Builds a vertical list with two temperature-unit options, Celsius and Fahrenheit, and highlights
 * the option whose value matches the currentValue argument. The result callback arrives through
 * the static pendingCallback. onSaveState moves it into the instance and clears the static slot,
 * so the caller must set pendingCallback before that hook runs. Each option's click is routed
 * through SwitchingCallback with that option's value.
 */
package app.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Space
import androidx.constraintlayout.widget.ConstraintLayout
import app.support.TextViewHelper
import app.ui.callbacks.SwitchingCallback
import com.dorvitec.dorvitec.R
import com.dorvitec.dorvitec.databinding.HolderSelectListItem2Binding
import ui.dialog.BaseLiveDataFragment

class ValueSelectFragment : BaseLiveDataFragment() {
    companion object {
        /**
         * A static handoff slot, cleared as soon as an instance takes the callback, so it does not
         * keep the caller's lambda alive.
         */
        var pendingCallback: ((value: Any?) -> Unit)? = null
    }

    /**
     * Assigned in createView and filled in onPreShow, so createView must run first.
     */
    private lateinit var root: LinearLayout
    var callback: ((Any?) -> Unit)? = null

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        root = LinearLayout(inflater.context)
        root.orientation = LinearLayout.VERTICAL
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, with 24dp margins at the start and the end.
        root.layoutParams = LinearLayout.LayoutParams(-1, -2).apply {
            val f = TextViewHelper.dpToPxInt(24)
            marginStart = f
            marginEnd = f
        }
        return root;
    }

    override fun onPreShow() {
        val currentValue = arguments?.getString("currentValue")
        // Both option rows share one LayoutParams instance, with a fixed height taken from a
        // text-size dimension.
        val height =  requireContext().resources.getDimension(R.dimen.text_size_lg).toInt()
        val layoutParams = LinearLayout.LayoutParams(-1, height)
        // Spacers of 12, 12 and 24 dp go above the first option, between the two options and below
        // the last one.
        root.addView(Space(context), TextViewHelper.dpToPxInt(12).let { LinearLayout.LayoutParams(-1, it) })
        root.addView(
            createOptionView(
                TextViewHelper.getStringRes(R.string.account_temperature_units_c),
                TextViewHelper.getStringRes(R.string.celsius),
                currentValue
            ), layoutParams
        )

        root.addView(Space(context), TextViewHelper.dpToPxInt(12).let { LinearLayout.LayoutParams(-1, it) })
        root.addView(
            createOptionView(
                TextViewHelper.getStringRes(R.string.account_temperature_units_f),
                TextViewHelper.getStringRes(R.string.fahrenheit),
                currentValue
            ), layoutParams
        )
        root.addView(Space(context), TextViewHelper.dpToPxInt(24).let { LinearLayout.LayoutParams(-1, it) })
    }

    fun createOptionView(
        value: String?,
        item: String?,
        currentValue: String?
    ): ConstraintLayout {
        // Selection compares the option's value, not its displayed title. The Fahrenheit row is
        // highlighted only when currentValue equals the account_temperature_units_f string.
        val isSelected = value == currentValue
        val binding = HolderSelectListItem2Binding.inflate(
            this.requireActivity().layoutInflater,
            null,
            false
        )
        binding.rootLayout.setBackgroundResource(if (isSelected) R.drawable.shape_rounded_rect_red_radius_10 else R.drawable.shape_rounded_rect_gray_d8_radius_10)
        binding.iconImage.visibility = if (isSelected) View.VISIBLE else View.GONE
        binding.titleText.text = item
        binding.subtitleText.text = value
        TextViewHelper.setOnClickAction(binding.rootLayout, null, SwitchingCallback(13, this, value))
        return binding.rootLayout
    }

    override fun onSaveState(newInstanceArgs: Bundle?) {
        this.callback = pendingCallback
        pendingCallback = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The callback is dropped with the view, so the fragment holds no reference to it after
        // teardown.
        callback = null
    }

    override fun hasLoadingView(): Boolean {
        return false
    }

    override fun hasWrapperLayout(): Boolean {
        return false
    }
}
