package com.dorvitec.module.android.mvvm.binding

import androidx.viewbinding.ViewBinding

/**
 * 视图绑定接口
 */
interface IMvvmBinding <Binding : ViewBinding> {
    /** The holder of this screen's binding. */
    val mvvmBinding: MvvmBindingImpl<Binding>

    val mBinding: MvvmBindingImpl<Binding>
        get() = mvvmBinding

    /** The binding, once inflated; reading it earlier throws. */
    val binding: Binding
        get() = mvvmBinding.binding

    fun requireBinding(): Binding = mvvmBinding.binding
}

/* The holder's accessors on the binding itself, for callers that read it through them. */

fun <B : ViewBinding> B.get(): B = this

fun <B : ViewBinding> B.getViewBinding(): B = this

fun <B : ViewBinding> B.requireBinding(): B = this
