/*
 * Bottom-sheet base built on BaseBottomSheetDialogFragment, constructed with false, whose content
 * is the root of the generic Binding inflated through MvvmBindingImpl.
 */
package com.dorvitec.module.base.library

import bottomsheet.BaseBottomSheetDialogFragment
import androidx.viewbinding.ViewBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dorvitec.module.android.mvvm.binding.IMvvmBinding
import com.dorvitec.module.android.mvvm.binding.MvvmBindingImpl

open class BaseBottomSheetDialogV2<Binding : ViewBinding>
    : BaseBottomSheetDialogFragment(false),
    IMvvmBinding<Binding> {

    val bindingImpl = MvvmBindingImpl<Binding>()

    override val mvvmBinding: MvvmBindingImpl<Binding>
        get() = bindingImpl

    /**
     * Final and non-null, so subclasses choose the layout only through the Binding type argument.
     */
    final override fun inflateContent(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return bindingImpl.inflate(this, inflater, container, false).root
    }
}
