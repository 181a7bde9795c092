/*
 * Deprecated centered-dialog base that inflates the generic Binding through MvvmBindingImpl inside
 * createView and exposes the holder both as bindingImpl and as mvvmBinding.
 */
package com.dorvitec.module.base.library

import androidx.viewbinding.ViewBinding
import ui.dialog.BaseCenterDialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dorvitec.module.android.mvvm.binding.IMvvmBinding
import com.dorvitec.module.android.mvvm.binding.MvvmBindingImpl

/**
 * @Description: 该类被BaseDialogV2取代
 */
@Deprecated("集成关系过于复杂，且监听显示和关闭不明朗 使用BaseDialogV2版本替代")
abstract class BaseBindingDialog<Binding : ViewBinding>
    : BaseCenterDialogFragment(),
    IMvvmBinding<Binding>{

    val bindingImpl = MvvmBindingImpl<Binding>()

    override val mvvmBinding: MvvmBindingImpl<Binding>
        get() = bindingImpl

    /**
     * Final, so the layout is chosen only by the Binding type argument; the base class receives
     * the binding's root view.
     */
    final override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        return bindingImpl.inflate(this, inflater, container, false).root
    }
}
