/*
 * A ViewPager2 page-change callback whose reaction to each event depends on id. The no-arg
 * constructor builds a fan-out listener: id 2 with an empty ArrayList as target. Callbacks added
 * to that list receive every event in list order, and changing the list mid-dispatch surfaces as
 * IllegalStateException. Id 1 refreshes a PagerLifecycleUpdater on scroll-state changes and on
 * selection. Ids 0 and 3, and any id not otherwise listed, react only to page selection: 0 syncs a
 * BottomNavigateView's adapter, 3 tracks screens on MainFragment, and the rest drive a
 * WirelessProbeActivityFragment.
 */
package app.ui.widget

import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback as PageChangeListener
import app.pageradapter.PagerLifecycleUpdater
import app.support.CommonUtils
import com.dorvitec.module.android.view.BottomNavigateView
import com.dorvitec.ui.module.main.MainFragment
import com.dorvitec.ui.module.mqtt.WirelessProbeActivityFragment
import com.dorvitec.dorvitec.databinding.FragmentOverheatLayoutBinding
import java.util.ConcurrentModificationException

class DispatchListener : PageChangeListener {
    val target: Any
    // Selects how page events are handled for the target
    val id: Int

    constructor(t: Any, selector: Int) {
        target = t
        this.id = selector
    }

    constructor() {
        // The capacity of 3 only presizes the list; it starts empty.
        target = ArrayList<Any>(3)
        id = 2
    }

    override fun onPageScrollStateChanged(state: Int) {
        when (id) {
            // This runs on every scroll-state change, not only on settling, always with false.
            1 -> (target as PagerLifecycleUpdater).updateLifecycle(false)
            2 -> try {
                (target as ArrayList<*>).forEach {
                    (it as PageChangeListener).onPageScrollStateChanged(state)
                }
            } catch (arrayListException: ConcurrentModificationException) {
                // The ArrayList iterator fails fast when a forwarded callback adds to or removes
                // from the list during this loop.
                throw IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", arrayListException)
            }
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        when (id) {
            2 -> try {
                (target as ArrayList<*>).forEach {
                    (it as PageChangeListener).onPageScrolled(
                        position,
                        positionOffset,
                        positionOffsetPixels
                    )
                }
            } catch (arrayListException: ConcurrentModificationException) {
                throw IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", arrayListException)
            }
        }
    }

    override fun onPageSelected(position: Int) {
        when (id) {
            1 -> (target as PagerLifecycleUpdater).updateLifecycle(false)
            2 -> try {
                (target as ArrayList<*>).forEach {
                    (it as PageChangeListener).onPageSelected(position)
                }
            } catch (arrayListException: ConcurrentModificationException) {
                throw IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", arrayListException)
            }
            3 -> (target as MainFragment).run {
                // Indexing pageItems requires position to be in range.
                val curls = pageItems[position]
                // shouldRefresh suppresses tracking for exactly one selection and is then cleared,
                // so the next selection is tracked again.
                if (!shouldRefresh) {
                    CommonUtils.trackScreen(curls.fgClass, true)
                } else {
                    shouldRefresh = false
                }
            }
            0 -> {
                val navView = target as BottomNavigateView
                // The safe cast means a nav view holding another adapter, or none, ignores the
                // selection.
                val adapters = navView.adapter as? BottomNavAdapter
                adapters?.apply {
                    selectIndex(position)
                }
            }
            else -> (target as WirelessProbeActivityFragment).run {
                this.currentPosition = position
                titleAdapter.run {
                    // Only the title at the selected index is marked; a position beyond the list
                    // marks none.
                    this.items.forEachIndexed { index, overheatBean ->
                        overheatBean.isSelected = index == position
                    }
                    this.updateItems(this.items)
                }
                (bindingImpl.requireBinding() as FragmentOverheatLayoutBinding).recyclerView.scrollToPosition(position)
                updateEmptyState(position)
            }
        }
    }


}
