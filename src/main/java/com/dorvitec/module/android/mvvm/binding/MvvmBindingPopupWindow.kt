/*
 * Popup window base whose content is inflated by MvvmBindingImpl with no parent container,
 * ignoring the container passed to inflateContent. The binding can be read only after inflation.
 */
package com.dorvitec.module.android.mvvm.binding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import bottomsheet.BasePopupWindow

open class MvvmBindingPopupWindow<Binding : ViewBinding> : BasePopupWindow(), IMvvmBinding<Binding> {

    val bindingImpl = MvvmBindingImpl<Binding>()

    override val mvvmBinding: MvvmBindingImpl<Binding>
        get() = bindingImpl

    final override fun inflateContent(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return bindingImpl.inflate(this, inflater, null, false).root
    }
}
