/*
 * Base RecyclerView holder built on a ViewBinding's root view that keeps the last bound item in
 * bean. Subclasses override the bind methods to fill views.
 */
package ui.holder

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * 统一处理绑定ViewHolder基类
 */
abstract class BindingViewHolder<T>(open val binding:ViewBinding):RecyclerView.ViewHolder(binding.root) {
    /**
     * Returns binding through its getter, so a subclass's override of binding is what callers get.
     */
    val mBinding: ViewBinding
        get() = binding

    open var bean: Any? = null
    open fun bindBean(bean: T) {
        this.bean = bean
    }

    /**
     * By default payloads are ignored and only the item is stored; subclasses apply partial
     * updates.
     */
    open fun bindBeanWithPayloads(bean: T, payloads: MutableList<Any>) {
        this.bean = bean
    }
}
