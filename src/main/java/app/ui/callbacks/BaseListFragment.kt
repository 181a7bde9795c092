/*
 * Shows a list inside a spring view. The adapter is attached during view setup, and then the items
 * returned by the subclass's suspend loadItems are pushed into it. Both adapter comparators treat
 * two items as the same only when both are ItemPage or both are DividerItem and they are equal.
 */
package app.ui.callbacks

import com.dorvitec.dorvitec.R
import android.os.Bundle
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import com.dorvitec.module.android.widget.BaseRecyclerView
import com.dorvitec.module.base.dorvitec.view.DorvitecSpringView
import com.dorvitec.ui.common.holder.BaseItemPageHolder
import com.dorvitec.ui.common.holder.ListItemLineHolder
import app.support.dp
import app.support.CommonUtils.Companion.getFragmentColor as getCompatColor
import items.DividerItem
import items.ItemPage
import kotlinx.coroutines.launch
import app.recycler.HolderAdapter
import app.recycler.addDivider
import app.recycler.updateList

abstract class BaseListFragment: BaseSpringFragment() {

    /**
     * Both comparators route to areBeansSame, so the adapter's two checks give the same answer for
     * every pair of items.
     */
    val adapter: HolderAdapter = HolderAdapter(SameItemComparator(0, this), SameItemComparator(1, this)).apply {
        registerHolder(BaseItemPageHolder::class.java)
        registerHolder(ListItemLineHolder::class.java)
    }

    companion object {

        @JvmStatic
        fun areBeansSame(p1: Any?, p2: Any?): Boolean = when {
            p1 is ItemPage && p2 is ItemPage -> p1 == p2
            p1 is DividerItem && p2 is DividerItem -> p1 == p2
            else -> false
        }
    }

    final override fun onSaveState(bundle: Bundle?) {
        super.onSaveState(bundle)
        // The super call runs setupView first, so the adapter is attached before the loaded list
        // arrives. The coroutine is cancelled along with the lifecycle scope.
        lifecycleScope.launch {
            adapter.updateList(loadItems())
        }
    }

    override fun setupView(rcv: DorvitecSpringView) {
        rcv.recyclerView.itemAnimator = null
        addDivider(rcv.recyclerView)
        rcv.recyclerView.updatePadding(top = 16.dp)
        // Turning off clipping together with the 16dp top padding lets rows draw into the padded
        // area while they scroll.
        rcv.recyclerView.clipChildren = false
        rcv.recyclerView.clipToPadding = false
        rcv.adapter = adapter
    }

    open fun addDivider(rcv: BaseRecyclerView) {
        rcv.addDivider(1.dp, getCompatColor(R.color.color_dorvitec_gray_light))
    }

    abstract suspend fun loadItems(): List<Any>
}
