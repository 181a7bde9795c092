/*
 * Binds one DebugBean row: its title, an optional hint, and a click on the whole row that is
 * forwarded through a CallbackDispatcher with code 1. Both constructors attach the same click
 * handler, so holders built from a binding or from a bare view behave alike.
 */
package com.dorvitec.module.base.dorvitec.debug

import android.view.View
import com.dorvitec.module.android.adapter.RecyclerViewHolder
import com.dorvitec.module.base.databinding.HolderDorvitecDebugBinding
import app.ui.dispatch.CallbackDispatcher
import app.ui.dispatch.DebugBean
import app.support.hide
import app.support.makeInvisible
import app.support.setOnClickAction
import app.support.show

class IotDebugHolder : RecyclerViewHolder<DebugBean, HolderDorvitecDebugBinding> {

    companion object {
        /** Debug rows are the same while their id, title and click action are. */
        val debugComparator = app.ui.dispatch.ItemUtils()
    }

    constructor(binding: HolderDorvitecDebugBinding) : super(binding) {
        itemView.setOnClickAction(null, CallbackDispatcher(this, 1))
    }

    constructor(itemView: View) : super(itemView) {
        itemView.setOnClickAction(null, CallbackDispatcher(this, 1))
    }

    override fun bindData(data: DebugBean) {
        // The point marker is made invisible on every bind, whatever the bean holds.
        binding.point.makeInvisible()
        binding.tvName.text = data.title
        binding.tvHint.text = data.hint
        // The check reads back the TextView's text, so a null hint and a hint of only spaces both
        // hide the line. show() is needed because a recycled holder may have hidden it for an
        // earlier row.
        binding.tvHint.run {
            // 提示为空时隐藏
            if (!text.isNullOrBlank()) {
                show()
            } else {
                hide()
            }
        }
    }
}
