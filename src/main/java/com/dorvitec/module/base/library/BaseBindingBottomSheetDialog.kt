/*
 * Deprecated bottom-sheet base whose only addition to BaseBottomSheetFragment is inflating the
 * generic Binding through MvvmBindingImpl and returning its root from createView.
 */
package com.dorvitec.module.base.library

import androidx.viewbinding.ViewBinding
import ui.dialog.BaseBottomSheetFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dorvitec.module.android.mvvm.binding.IMvvmBinding
import com.dorvitec.module.android.mvvm.binding.MvvmBindingImpl

/**
 * @Description: 该类被BaseBottomSheetDialogV2取代
 */
@Deprecated("过于复杂，使用BaseBottomSheetDialogV2替代")
abstract class BaseBindingBottomSheetDialog<Binding : ViewBinding>
    : BaseBottomSheetFragment(),
    IMvvmBinding<Binding>{

    val bindingImpl = MvvmBindingImpl<Binding>()

    override val mvvmBinding: MvvmBindingImpl<Binding>
        get() = bindingImpl

    /**
     * Final, so subclasses supply their layout only through the Binding type, not by overriding
     * view creation.
     */
    final override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        return bindingImpl.inflate(this, inflater, container, false).root
    }
}
