package app.holder

import android.view.View
import com.dorvitec.module.base.databinding.DialogDorvitecBottomSheetDarkBinding
import ui.dialog2.BottomSheetHolder

/** The dark bottom sheet frame, with a gap at its bottom. */
class HolderMatch(private val binding: DialogDorvitecBottomSheetDarkBinding) : BottomSheetHolder {
    override val root: View
        get() = binding.root

    override fun getFragmentContainer(): View = binding.fcv

    override fun getBottomSpace(): View? = binding.bottomSpace
}
