/*
 * A generic RecyclerView view-holder base, typed by its data and its ViewBinding, that can be
 * built from a binding or from a plain item view.
 */
package com.dorvitec.module.android.utils

import android.view.View
import androidx.viewbinding.ViewBinding
import com.dorvitec.module.android.adapter.RecyclerViewHolder

abstract class RecyclerViewTickTaskHolder<DataType, Binding : ViewBinding> : RecyclerViewHolder<DataType, Binding> {

    constructor(binding: Binding) : super(binding) {
        // The listener goes on the binding's root, which is the same view the other constructor
        // receives as itemView.
        binding.root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
            }

            override fun onViewDetachedFromWindow(v: View) {
            }
        })
    }

    constructor(itemView: View) : super(itemView) {
        itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
            }

            override fun onViewDetachedFromWindow(v: View) {
            }
        })
    }
}
