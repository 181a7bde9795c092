/*
 * Fragment base over BaseLiveDataFragment that inflates the generic Binding in createView and
 * routes the base class's initView step to the onBindingReady hook, so subclasses set up views
 * without touching creation.
 */
package com.dorvitec.module.base.library

import androidx.viewbinding.ViewBinding
import ui.dialog.BaseLiveDataFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dorvitec.module.android.mvvm.binding.IMvvmBinding
import com.dorvitec.module.android.mvvm.binding.MvvmBindingImpl

/**
 * @Description:基础类
 *
 */
abstract class BaseBindingFragment<Binding : ViewBinding>
    : BaseLiveDataFragment(),
    IMvvmBinding<Binding>{

    val bindingImpl = MvvmBindingImpl<Binding>()

    override val mvvmBinding: MvvmBindingImpl<Binding>
        get() = bindingImpl

    /** Sets the bound views up, in the initView step once the binding is inflated. */
    open fun onBindingReady(savedInstanceState: Bundle?) = Unit

    /**
     * initView stays open, so a subclass that overrides it without calling super skips
     * onBindingReady.
     */
    override fun initView(savedInstanceState: Bundle?) = onBindingReady(savedInstanceState)

    final override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        return bindingImpl.inflate(this, inflater, container, false).root
    }
}
