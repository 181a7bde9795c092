/*
 * Center dialog base whose content is inflated through MvvmBindingImpl. Unlike the activity and
 * popup bases, it passes the given container, without attaching to it.
 */
package com.dorvitec.module.android.mvvm.binding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import bottomsheet.AbstractCenterDialog

open class MvvmBindingDialog<Binding : ViewBinding> : AbstractCenterDialog(), IMvvmBinding<Binding> {

    val bindingImpl = MvvmBindingImpl<Binding>()

    override val mvvmBinding: MvvmBindingImpl<Binding>
        get() = bindingImpl

    final override fun inflateContent(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return bindingImpl.inflate(this, inflater, container, false).root
    }
}
