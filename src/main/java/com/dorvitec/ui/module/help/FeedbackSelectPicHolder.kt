/*
 * Binds one PicItem row of the feedback picture list. The add placeholder shows the ic_add_pic
 * drawable with imageView made invisible. A real picture loads its uri into picImageView and shows
 * imageView.
 */
package com.dorvitec.ui.module.help

import android.view.View
import com.dorvitec.module.android.adapter.RecyclerViewHolder
import com.dorvitec.dorvitec.R
import com.dorvitec.dorvitec.databinding.HolderFeedbackSelectPicBinding
import feedback.PicItem
import app.support.makeInvisible
import app.support.show
import app.util.AndroidUtils

class FeedbackSelectPicHolder : RecyclerViewHolder<PicItem, HolderFeedbackSelectPicBinding> {
    constructor(binding: HolderFeedbackSelectPicBinding) : super(binding)
    constructor(itemView: View) : super(itemView)

    companion object {
        /** Picture rows are the same while their add flag and picture are. */
        val picComparator = feedback.UploadStateUtilsKt
    }

    override fun bindData(data: PicItem) {
        if (data.isAdd) {
            binding.picImageView.setImageResource(R.drawable.ic_add_pic)
            binding.imageView.makeInvisible()
        } else {
            // The same views are reused for both kinds of row, so each branch sets picImageView
            // and the imageView visibility again.
            AndroidUtils.loadImage(binding.picImageView, data.uri, null)
            binding.imageView.show()
        }
    }
}
