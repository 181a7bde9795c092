package navigate

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.support.CommonUtils
import app.ui.widget.BottomNavAdapter
import com.dorvitec.module.android.view.BottomNavigateView
import com.dorvitec.ui.module.main.MainFragment

/**
 * Follows the main pager's page: kind 0 selects the page's item in the bottom navigation
 * (target), kind 3 reports the page now shown by MainFragment (target) as a screen view.
 */
class PageSelectCallback(private val target: Any, private val kind: Int) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        when (kind) {
            0 -> ((target as BottomNavigateView).adapter as? BottomNavAdapter)?.selectIndex(position)
            else -> when (val page = (target as MainFragment).getCurrentPager()) {
                is Class<*> -> CommonUtils.trackScreen(page, false)
                is Fragment -> CommonUtils.trackScreen(page.javaClass, false)
            }
        }
    }
}
