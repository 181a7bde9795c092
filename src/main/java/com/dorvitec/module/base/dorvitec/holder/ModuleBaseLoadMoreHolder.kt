/*
 * Holder for HolderModuleBaseLoadMoreBinding, built from that binding or from a bare item view;
 * any call to bindData throws ClassCastException, whatever data is passed.
 */
package com.dorvitec.module.base.dorvitec.holder

import android.view.View
import com.dorvitec.module.android.adapter.RecyclerViewHolder
import com.dorvitec.module.base.databinding.HolderModuleBaseLoadMoreBinding

class ModuleBaseLoadMoreHolder : RecyclerViewHolder<Any, HolderModuleBaseLoadMoreBinding> {

    constructor(binding: HolderModuleBaseLoadMoreBinding) : super(binding)

    constructor(itemView: View) : super(itemView)

    override fun bindData(data: Any) {
        throw ClassCastException()
    }

}
