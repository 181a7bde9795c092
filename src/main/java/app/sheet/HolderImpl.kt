package app.sheet

import android.view.View
import com.dorvitec.module.base.databinding.DialogDorvitecBottomSheetBinding
import ui.dialog2.BottomSheetHolder

/** The default (light) bottom sheet frame, with a head line and a gap at its bottom. */
class HolderImpl(private val binding: DialogDorvitecBottomSheetBinding) : BottomSheetHolder {
    override val root: View
        get() = binding.root

    override fun getFragmentContainer(): View = binding.fragmentContainer

    override fun getBottomSpace(): View? = binding.spaceBottom
}
