/*
 * Binds an ItemPage into a clickable list row that shows its title, its icon text and an optional
 * image.
 */
package com.dorvitec.ui.common.holder

import android.view.View
import com.dorvitec.module.android.adapter.RecyclerViewHolder
import com.dorvitec.dorvitec.databinding.HolderBaseItemPageBinding
import items.ItemPage
import app.support.TextViewHelper

class BaseItemPageHolder : RecyclerViewHolder<ItemPage, HolderBaseItemPageBinding> {

    companion object {
        const val defaultType = 0
    }

    constructor(binding: HolderBaseItemPageBinding) : super(binding)
    constructor(itemView: View) : super(itemView)

    override fun bindData(data: ItemPage) {
        val item = data
        binding.titleText.setText(item.title)
        TextViewHelper.setOnClickAction(itemView, null, item.onClick)
        // An explicit visible flag wins; when it is null, the image shows only if the item has a
        // click handler.
        val visible = item.visible ?: (item.onClick != null)
        if (visible) {
            TextViewHelper.show(binding.image)
        } else {
            TextViewHelper.hide(binding.image)
        }
        binding.icon.setText(item.iconText)
    }
}
