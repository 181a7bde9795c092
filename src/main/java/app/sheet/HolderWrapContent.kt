package app.sheet

import android.view.View
import com.dorvitec.module.base.databinding.DialogDorvitecBottomSheetDarkPaddingBinding
import ui.dialog2.BottomSheetHolder

/** The dark bottom sheet frame with padding, wrapping its content; it has no bottom gap. */
class HolderWrapContent(private val binding: DialogDorvitecBottomSheetDarkPaddingBinding) : BottomSheetHolder {
    override val root: View
        get() = binding.root

    override fun getFragmentContainer(): View = binding.fcv

    override fun getBottomSpace(): View? = null
}
