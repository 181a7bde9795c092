/*
 * Dialog base on PositionedDialogFragment that inflates the generic Binding for its content. Once
 * the view exists, it runs an optional action callback, passing the dialog as BaseDialogContract.
 */
package com.dorvitec.module.base.library

import bottomsheet.PositionedDialogFragment
import bottomsheet.Size2
import app.ui.dialog.BaseDialogContract
import androidx.viewbinding.ViewBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dorvitec.module.android.mvvm.binding.IMvvmBinding
import com.dorvitec.module.android.mvvm.binding.MvvmBindingImpl

open class BaseDialogV2<Binding : ViewBinding>
    : PositionedDialogFragment,
    IMvvmBinding<Binding>,
    BaseDialogContract {

    constructor() : this(mode = Size2.Center)

    constructor(mode: Size2) : super(mode)

    val bindingImpl = MvvmBindingImpl<Binding>()

    override val mvvmBinding: MvvmBindingImpl<Binding>
        get() = bindingImpl

    override var action: ((BaseDialogContract) -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super, so the view hierarchy is already set up; an action assigned after this
        // point runs only on a later onViewCreated, and a null action does nothing.
        action?.invoke(this)
    }

    fun inflateContent(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return bindingImpl.inflate(this, inflater, container, false).root
    }
}
