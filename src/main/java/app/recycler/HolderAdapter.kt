/*
 * Drives a RecyclerView from a flat list of mixed items, choosing a holder class by each item's
 * runtime class. registerHolder must run first: it files each holder class in the shared
 * HolderRegistry under its first generic type argument, with a fresh negative view type.
 * onCreateViewHolder inflates the binding named by the second type argument, builds the holder
 * around it and wires the registry's click listeners. Binding stores the item in the holder before
 * calling bindData.
 */
package app.recycler

import androidx.viewbinding.ViewBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core2.DebugFlags
import app.util.AppUtils
import app.support.TextViewHelper
import java.lang.reflect.ParameterizedType

class HolderAdapter(
    itemsComparator: ((Any?, Any?) -> Boolean)?,
    contentsComparator: ((Any?, Any?) -> Boolean)?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ItemSource {

    val registry = HolderRegistry()

    private val itemsComparator = itemsComparator
    private val contentsComparator = contentsComparator

    /**
     * Changing this list directly needs a matching notify call, as addItem and updateList make.
     */
    val items = mutableListOf<Any>()
    val diffCallback by lazy {
        ListDiffCallback(contentsComparator, itemsComparator)
    }

    override fun getItemCount(): Int =
        items.size

    override fun getItem(position: Int): Any? =
        getItemSafe(position)

    override fun getItemViewType(position: Int): Int {
        val item = getItemSafe(position)
        if (item == null) return -1
        val type = item::class.java
        // Lookup uses the exact runtime class, so an item whose class is a subclass of the
        // registered type throws here. A missing item gives -1, which no registered holder has, so
        // creating a holder for it throws too.
        return registry.holderInfos.get(type)?.viewType ?: throw IllegalArgumentException("不能找到数据[\n位置：$position\n类型：$type\n 值：$item\n],对应的viewType，请检查是否注册对应的RecyclerViewHolder")
    }

    /**
     * Any failure, such as an out-of-range position, becomes null; the stack trace is printed only
     * when a debug or log flag is set.
     */
    fun getItemSafe(position: Int): Any? {
        return try {
            items[position]
        } catch (e: Throwable) {
            if (DebugFlags.isDebug || DebugFlags.isLogEnabled) {
                e.printStackTrace()
            }
            null
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val holder: AnyHolder? = registry.holderInfos.values.find { it.viewType == viewType }?.let { holderInfo ->
            val holderClass = holderInfo.holderClass
            val param = AppUtils.findParameterizedSuperclass(holderClass)
            // The second type argument of the holder is its view binding class.
            val binding = param?.actualTypeArguments?.get(1) as? Class<*>
            val invoke: ViewBinding? = binding?.let {
                try {
                    // Calls the binding's static inflate(LayoutInflater, ViewGroup, boolean) with
                    // attach set to false, leaving the attaching to RecyclerView; a reflection
                    // failure leaves invoke null and ends in the exception below.
                    it.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                        .invoke(null, inflater, parent, false) as? ViewBinding
                } catch (e: Throwable) {
                    if (DebugFlags.isDebug || DebugFlags.isLogEnabled) {
                        e.printStackTrace()
                    }
                    null
                }
            }
            if (binding == null || invoke == null) {
                throw IllegalArgumentException("通过viewHolder类（${holderClass.name}）创建ViewHolder对象失败")
            }
            // The holder needs a public constructor whose single parameter is exactly the binding
            // class.
            holderClass.getConstructor(binding).newInstance(invoke) as AnyHolder
        }
        if (holder == null) throw IllegalArgumentException("不能找到[viewType $viewType],对应的MvvmHolder，请检查是否注册对应的MvvmHolder")
        // Listeners are set once per created holder, so registry entries added later reach only
        // holders created afterwards. A null key targets the item root; an id not found in this
        // layout is skipped.
        registry.childClickListeners.forEach { entry ->
            val id = entry.key
            val callback = entry.value
            val view: View? = if (id != null) holder.itemView.findViewById(id) else holder.itemView
            view?.let {
                TextViewHelper.setOnClickAction(it, null) { clicked -> callback(holder, clicked) }
            }
        }
        registry.childLongClickListeners.forEach { entry ->
            val id = entry.key
            val callback = entry.value
            val view: View? = if (id != null) holder.itemView.findViewById(id) else holder.itemView
            view?.apply {
                setOnLongClickListener(ItemLongClickListener(callback, holder))
            }
        }
        holder.getBinding()
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}

    /**
     * The super call only reaches the empty two-argument overload. Payloads are ignored, so every
     * bind is a full bind, and a null item leaves the holder with its previous data.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, position, payloads)
        getItemCount()
        val rawItem = getItemSafe(position)
        if (rawItem != null) {
            (holder as AnyHolder).run { item = rawItem; bindData(rawItem) }
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
    }

    /**
     * The raw class of the holder superclass's first type argument is the key, matching
     * item::class.java in getItemViewType. Registering the same key again replaces its holder and
     * takes a new view type.
     */
    fun registerHolder(holderCls: Class<*>): Boolean = registry.let {
        val clazzInfo = HolderClassInfo().apply {
            this.viewType = -1
            this.holderClass = holderCls
        }
        val holderParam = AppUtils.findParameterizedSuperclass(clazzInfo.holderClass)
        val bindingType = holderParam?.actualTypeArguments?.get(0)
        if (bindingType == null) throw IllegalArgumentException("holderClass 只能是[MvvmHolder]类型")
        val bindingClass = if (bindingType is ParameterizedType) {
            bindingType.rawType
        } else {
            bindingType
        }
        bindingClass?.let { binding ->
            // View types count down from -2, so they never equal the -1 used for missing items.
            if (clazzInfo.viewType == -1) {
                clazzInfo.viewType = --it.nextViewType
            }
            it.holderInfos.put(binding, clazzInfo).let { true }
        } ?: false
    }

    companion object {
        @JvmStatic
        fun addItem(holderAdapter: HolderAdapter, item: Any, position: Int? = null) {
            holderAdapter.run {
                val index = position ?: items.size
                items.add(index, item)
                notifyItemInserted(index)
            }
        }
    }
}
