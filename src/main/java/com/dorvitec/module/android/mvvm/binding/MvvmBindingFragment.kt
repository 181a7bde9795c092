/*
 * Fragment base that inflates its content through MvvmBindingImpl, using the given container
 * without attaching, and routes initView to onBindingReady so subclasses can set up views through
 * the binding.
 */
package com.dorvitec.module.android.mvvm.binding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import bottomsheet.BaseFragment

open class MvvmBindingFragment<Binding : ViewBinding> : BaseFragment(), IMvvmBinding<Binding> {

    val bindingImpl = MvvmBindingImpl<Binding>()

    override val mvvmBinding: MvvmBindingImpl<Binding>
        get() = bindingImpl

    /** Sets the bound views up, in the initView step once the binding is inflated. */
    open fun onBindingReady(savedInstanceState: Bundle?) = Unit

    /**
     * Subclasses should override onBindingReady; an override of initView replaces this call and
     * onBindingReady never runs.
     */
    override fun initView(savedInstanceState: Bundle?) = onBindingReady(savedInstanceState)

    final override fun inflateContent(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return bindingImpl.inflate(this, inflater, container, false).root
    }
}
