package tasks

import app.support.CommonUtils
import com.dorvitec.ui.module.main.MainFragment

/**
 * Posted work of the main screen chosen by [kind]: 0 (each time the screen shows) tracks the page
 * that is showing; 1 (a new instance) moves the pager back to the page saved by the previous one.
 */
class MainFragmentRunnable(val fragment: MainFragment, val kind: Int) : Runnable {
    override fun run() {
        val pager = fragment.bindingImpl.binding.viewPage
        when (kind) {
            0 -> {
                val index = if (pager.currentItem >= 0) pager.currentItem else 0
                if (index < fragment.pageItems.size) {
                    CommonUtils.trackScreen(fragment.pageItems[index].fgClass, true)
                }
            }
            else -> {
                val index = MainFragment.savedPageIndex
                // -1 means no page was saved; an index past the pages is ignored.
                if (index >= 0 && index < fragment.pageItems.size) {
                    pager.setCurrentItem(index, false)
                }
            }
        }
    }
}
