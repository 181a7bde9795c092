/*
 * Row holder whose class SwitchEnvironmentFragment passes to createAdapter. It can be built from a
 * generated binding or from a plain view, and binding any item throws ClassCastException.
 */
package com.dorvitec.ui.common.fragment

import android.view.View

import com.dorvitec.module.android.adapter.RecyclerViewHolder
import com.dorvitec.dorvitec.databinding.HolderSwitchEnvironmentBinding

class SwitchEnvironmentHolder : RecyclerViewHolder<Any, HolderSwitchEnvironmentBinding> {
    companion object {
        @JvmField
        val defaultIndex = 0
    }

    constructor(binding: HolderSwitchEnvironmentBinding) : super(binding)

    constructor(itemView: View) : super(itemView)

    override fun bindData(data: Any) {
        throw ClassCastException()
    }
}
