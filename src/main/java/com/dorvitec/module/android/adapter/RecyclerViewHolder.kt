/*
 * ViewHolder base that optionally keeps a ViewBinding and reads its item from the owning adapter.
 * When built from a binding, binding, requireBinding and getBinding return it typed; when built
 * from a plain View, they throw. getData asks bindingAdapter for the item at the holder's current
 * position, but only when that adapter is a DataAdapter; otherwise it returns null.
 */
package com.dorvitec.module.android.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.recycler.DataAdapter

/**
 * 基于ViewBinding的ViewHolder
 */
abstract class RecyclerViewHolder<DataType, Binding : ViewBinding> : RecyclerView.ViewHolder {
    @JvmField
    var item: Any? = null

    private var viewBinding: ViewBinding? = null

    /** The holder's binding; throws IllegalArgumentException when built from a plain View. */
    val binding: Binding
        @JvmName("getTypedBinding") get() = getBinding()

    fun requireBinding(): Binding = getBinding()

    /** The bound item, as [getData] gives it. */
    val data: DataType?
        @JvmName("currentData") get() = getData()

    constructor(itemView: View) : super(itemView)

    /**
     * 在这里对ViewHolder做数据的绑定
     * @param data 对应的数据类型对象
     */
    abstract fun bindData(data: DataType)

    /**
     * Passes binding.root to the View constructor, then keeps the binding for getBinding.
     */
    constructor(binding: Binding) : this(binding.root) {
        this.viewBinding = binding
    }

    /**
     * 获取对应的数据
     */
    @Suppress("UNCHECKED_CAST")
    fun getData(): DataType? {
        return (bindingAdapter as? DataAdapter<DataType>)?.getItem(bindingAdapterPosition)
    }

    @Suppress("UNCHECKED_CAST")
    fun getBinding(): Binding {
        return viewBinding as? Binding ?: throw IllegalArgumentException("binding is null")
    }
}
