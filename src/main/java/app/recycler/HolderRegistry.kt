/*
 * Holds state shared with HolderAdapter: holder classes keyed by item class, the view type
 * counter, and click and long-click callbacks keyed by view id, where null means the item root;
 * setting an id again replaces its callback.
 */
package app.recycler

import android.view.View
import java.lang.reflect.Type

class HolderRegistry : ItemSource {
    val holderInfos = mutableMapOf<Type, HolderClassInfo>()
    var nextViewType = -1
    val childClickListeners = hashMapOf<Int?, ((AnyHolder, View) -> Unit)>()
    val childLongClickListeners = hashMapOf<Int?, ((AnyHolder, View) -> Unit)>()
    override fun getItem(position: Int): Any? = throw IllegalArgumentException("请重写此函数,实现自己逻辑")

    fun setChildClickListener(
        id: Int?,
        listener: (AnyHolder, View) -> Unit
    ) {
        childClickListeners[id] = listener
    }
}
