package com.dorvitec.module.android.mvvm.binding

import androidx.viewbinding.ViewBinding

/**
 * 视图绑定接口
 */
interface IMvvmBinding <Binding : ViewBinding> {
    /** The holder of this screen's binding (a holder answers with itself). */
    val mvvmBinding: MvvmBindingImpl<Binding>

    /** The binding, once inflated; reading it earlier throws. */
    val binding: Binding
        get() = mvvmBinding.binding

    fun requireBinding(): Binding = binding

    val mBinding: Binding
        get() = binding
}
