/*
 * Sizes a divider row from a DividerItem's orientation and thickness, then sets its background.
 */
package com.dorvitec.ui.common.holder

import android.view.View
import com.dorvitec.module.android.adapter.RecyclerViewHolder
import com.dorvitec.dorvitec.databinding.HolderListItemLineBinding
import items.DividerItem
import androidx.recyclerview.widget.RecyclerView.LayoutParams as LineLayoutParams

class ListItemLineHolder : RecyclerViewHolder<DividerItem, HolderListItemLineBinding> {

    companion object {
        const val defaultType = 0
    }

    constructor(binding: HolderListItemLineBinding) : super(binding)
    constructor(itemView: View) : super(itemView)

    override fun bindData(data: DividerItem) {
        val item = data
        // Uses the root's RecyclerView layout params when it has them, and otherwise a fresh
        // zero-sized instance.
        val layoutParams = (binding.root.layoutParams as? LineLayoutParams) ?: LineLayoutParams(0, 0)
        val orientation = item.orientation
        val size = item.size

        // Orientation 1 makes a full-width line (-1 is MATCH_PARENT) of height size with its start
        // and end margins cleared. Any other value, null included, makes a full-height line of
        // width size with its top and bottom margins cleared.
        if (orientation == null || orientation != 1) {
            layoutParams.height = -1
            layoutParams.width = size
            layoutParams.topMargin = 0
            layoutParams.bottomMargin = 0
        } else {
            layoutParams.width = -1
            layoutParams.height = size
            layoutParams.setMarginStart(0)
            layoutParams.setMarginEnd(0)
        }
        binding.root.setBackgroundResource(item.backgroundRes)
    }
}
