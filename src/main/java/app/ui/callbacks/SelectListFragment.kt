/*
 * Shows a scrollable vertical list of string options taken from the fragment arguments and
 * highlights the one equal to the checked value. An underlined sign-out link can be added at the
 * bottom. A click on an option goes to SwitchingCallback with the option's text, and a click on
 * the footer goes to LambdaDispatcher with code 3. createView must run before onPreShow, because
 * onPreShow adds its rows to root.
 */
package app.ui.callbacks

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Space
import androidx.core.widget.NestedScrollView
import app.core.HtmlTextUtils
import app.core2.AppContext
import app.support.TextViewHelper
import ui.dialog.BaseLiveDataFragment
import app.ui.listeners.LambdaDispatcher
import com.dorvitec.module.base.dorvitec.view.DorvitecFontText
import com.dorvitec.dorvitec.R
import com.dorvitec.dorvitec.databinding.HolderSelectListItemBinding

class SelectListFragment : BaseLiveDataFragment() {
    companion object{
        /**
         * It lives in the companion, so every instance shares one callback, and opening a second
         * list replaces it.
         */
        var selectCallback: Function1<String, Unit>? = null
        /**
         * It holds a copy only from onSaveInstanceState until the next onSaveState, which clears
         * it.
         */
        var savedSelectCallback: Function1<String, Unit>? = null
        /** The callback under the name the option clicks read it by. */
        val onSelected: Function1<String, Unit>? get() = selectCallback
    }

    /** True when the options are regions (see RegionPicker), false for languages. */
    val isRegion: Boolean get() = arguments?.getBoolean("isRegion") ?: false

    /**
     * createView assigns it. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var root: LinearLayout
    var showFooter = false

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        savedSelectCallback = selectCallback
    }

    // Restores the callback kept in onSaveInstanceState if none is set
    override fun onSaveState(bundle: Bundle?) {
        // This only fills in a missing callback; a callback that is already set wins over the
        // saved copy.
        selectCallback = selectCallback ?: savedSelectCallback
        savedSelectCallback = null
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // From here on onSelected returns null until a new callback is set or the saved copy is
        // restored.
        selectCallback = null
    }

    override fun createView(layoutInflater: LayoutInflater, container: ViewGroup?): View {
        val scrollView = NestedScrollView(layoutInflater.context, null)
        // fillViewport makes the inner layout at least screen height, which lets the weighted
        // Space below push the footer to the bottom.
        scrollView.isFillViewport = true
        val layout = LinearLayout(layoutInflater.context)
        root = layout
        layout.orientation = LinearLayout.VERTICAL
        layout.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT)
        scrollView.addView(layout, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT))
        return scrollView
    }

    override fun hasLoadingView(): Boolean = true
    override fun hasWrapperLayout(): Boolean = true
    override fun onPreShow() {
        // The argument keys are: 1 for the options array, 2 for the title, 3 for the checked value
        // and 4 for the footer flag.
        val title = arguments?.getString("DORVITEC_PARAMS_2").orEmpty()
        val checked = arguments?.getString("DORVITEC_PARAMS_3")
        showFooter =arguments?.getBoolean("DORVITEC_PARAMS_4") ?: false
        setActivityTitle(title)
        // Each row has a fixed height of R.dimen.measure_48, with 12dp margins at the top, left
        // and right.
        val height = resources.getDimension(R.dimen.measure_48).toInt()
        val pxInt = TextViewHelper.dpToPxInt(12);
        // If the options array is missing, no rows are added.
        arguments?.getStringArray("DORVITEC_PARAMS_1")?.forEach { it ->
            val isChecked = it == checked
            var viewItemBinding:HolderSelectListItemBinding =
                HolderSelectListItemBinding.inflate(requireActivity().layoutInflater, null, false)
            viewItemBinding.root.setBackgroundResource(if(isChecked)R.drawable.btn_shape_blue_4 else R.drawable.btn_shape_gray_4)
            viewItemBinding.iconImage.visibility = if(isChecked)View.VISIBLE else View.GONE
            val color = AppContext.application.resources.getColor(R.color.common_app_blue_color)
            viewItemBinding.titleText.setTextColor(color)
            viewItemBinding.titleText.text = it
            TextViewHelper.setOnClickAction(viewItemBinding.root,null, SwitchingCallback(0, this, it))
            val layoutParam = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                height.toInt()
            )
            layoutParam.topMargin = pxInt
            layoutParam.leftMargin = pxInt
            layoutParam.rightMargin = pxInt
            root.addView(viewItemBinding.root,layoutParam)
        }

        if(showFooter){
            // This zero-height Space with weight 1 takes all the leftover height, so the footer
            // sits at the bottom when the list is short.
            root.addView(Space(requireContext()), LinearLayout.LayoutParams(1,0
            ).apply {
                weight = 1f
            })

            var footerSpace =  Space(requireContext())
            val pxInt2 = TextViewHelper.dpToPxInt(24)
            // A fixed 24dp gap keeps the footer apart from the last row even when there is no
            // leftover height.
            root.addView(footerSpace,  LinearLayout.LayoutParams(1, pxInt2))

            var footText =DorvitecFontText(requireContext())

            footText.setTextAppearance(R.style.Base_TextAppearance_AppCompat_Caption2)
            footText.gravity = Gravity.CENTER_HORIZONTAL
            footText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            TextViewHelper.setTextColorRes(footText, R.color.common_app_blue_color)
            footText.text = HtmlTextUtils.underlineHtml(TextViewHelper.getStringRes(R.string.sing_out))
            // Code 3 tells LambdaDispatcher which action to run for this fragment.
            TextViewHelper.setOnClickAction(footText,null, LambdaDispatcher(this, 3))

            val layoutParam2 = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
            )
            layoutParam2.bottomMargin = TextViewHelper.dpToPxInt(24)
            root.addView(footText, layoutParam2)

        }
    }

}
