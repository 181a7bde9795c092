package ui.holder

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding as BindingSource

/**
 * 统一处理绑定ViewHolder基类
 */
abstract class BindingViewHolder(val binding:BindingSource):RecyclerView.ViewHolder(binding.root) {
    open var bean: Any? = null
    open fun bindBean(bean: Any) {
        this.bean = bean
    }

    /**
     * Payloads are ignored here; like bindBean, this only records the bean.
     */
    open fun bindBeanWithPayloads(bean: Any, payloads:List<Any?>) {
        this.bean = bean
    }
}
