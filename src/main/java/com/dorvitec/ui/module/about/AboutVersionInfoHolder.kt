/*
 * Binds the header row of the about list: the version text shows a fixed version name plus a build
 * stamp, and taps on it go to a dispatcher built on this holder.
 */
package com.dorvitec.ui.module.about

import app.about.AboutHeaderItem
import app.core.FormatUtil
import app.support.setOnClickAction
import app.ui.listeners.LambdaDispatcher
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dorvitec.module.android.adapter.RecyclerViewHolder
import com.dorvitec.dorvitec.databinding.HolderAboutVersionInfoBinding

class AboutVersionInfoHolder : RecyclerViewHolder<AboutHeaderItem, HolderAboutVersionInfoBinding> {

    companion object {
        /**
         * The stamp comes from a constant epoch-millisecond value passed to FormatUtil.formatDate
         * with the pattern yyyyMMdd.HH; nothing from the bound data item is read.
         */
        fun getVersionText(): String {
            return "Version 1.7.8 (${FormatUtil.formatDate("yyyyMMdd.HH", 1750841878280L)})"
        }
    }

    constructor(binding: HolderAboutVersionInfoBinding) : super(binding)
    constructor(itemView: View) : super(itemView)

    var irv_visible: Boolean = true
    var irv_position: Int = RecyclerView.NO_POSITION

    /** Taps on the version text; every third one switches the shown version. */
    var clickCount = 0
    var showingAppVersion = true

    override fun bindData(data: AboutHeaderItem) {
        binding.versionText.text = getVersionText()
        binding.versionText.setOnClickAction(null, LambdaDispatcher(this, 12))
    }
}
