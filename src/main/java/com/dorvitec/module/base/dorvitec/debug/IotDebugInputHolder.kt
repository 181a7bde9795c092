/*
 * Binds one DebugInputBean row to an input field. Each bind sets a fixed hint and the bean's
 * value, and every text change is forwarded through a CallbackDispatcher with code 2.
 */
package com.dorvitec.module.base.dorvitec.debug

import android.view.View
import com.dorvitec.module.android.adapter.RecyclerViewHolder
import com.dorvitec.module.base.databinding.HolderDorvitecDebugInputBinding
import app.ui.dispatch.CallbackDispatcher
import app.ui.dispatch.DebugInputBean
import app.support.addAfterTextChangedListener

class IotDebugInputHolder : RecyclerViewHolder<DebugInputBean, HolderDorvitecDebugInputBinding> {

    companion object {
        /**
         * JvmField exposes viewType to Java callers as a plain static field.
         */
        @JvmField
        val viewType = 0
    }

    constructor(binding: HolderDorvitecDebugInputBinding) : super(binding) {
        getBinding().et.apply {
            addAfterTextChangedListener(CallbackDispatcher(this@IotDebugInputHolder, 2))
        }
    }

    constructor(itemView: View) : super(itemView) {
        getBinding().et.apply {
            addAfterTextChangedListener(CallbackDispatcher(this@IotDebugInputHolder, 2))
        };
    }

    override fun bindData(data: DebugInputBean) {
        binding.layout.hint = "请输入地址"

        // setText also fires the after-text-changed listener added in the constructor, so code 2
        // is dispatched on each bind as well as on typing.
        binding.et.setText(data.value)
    }
}
