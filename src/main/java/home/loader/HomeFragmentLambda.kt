/*
 * A callback whose behaviour is picked by type. Type 0 treats its argument as a clicked View and
 * opens SearchHistoryFragment. Any other type treats it as a (showPlaceholder, items) pair from
 * the home view model and hands the items to the HomeGroupAdapter.
 */
package home.loader

import android.view.View
import com.dorvitec.dorvitec.databinding.FragmentHomeBinding
import com.dorvitec.ui.module.home.HomeFragment
import com.dorvitec.ui.module.search.SearchHistoryFragment
import app.support.contextOf
import home.ui.HomeGroupAdapter
import log.Logger2
import com.dorvitec.module.android.mvvm.binding.startFragmentActivity

internal class HomeFragmentLambda(
    private val fragment: HomeFragment,
    private val type: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                val p1 = p1 as View
                startFragmentActivity(
                    activity = fragment.contextOf,
                    fragment = SearchHistoryFragment::class.java
                )
            }
            else -> {
                // The loaders here publish (Boolean, list) pairs; any other value throws
                // ClassCastException.
                val args = p1 as Pair<Boolean, List<Any>>
                Logger2.log(
                    4,
                    "homeListData got and update it: " ,
                    tag = fragment.homeViewModel.tag
                )
                val showPlaceholder = args.first
                // Placeholders and real groups (fetched, cached or republished with new favourite
                // marks) each replace the whole list.
                if (showPlaceholder) {
                    (fragment.lazyInitializer.value as HomeGroupAdapter).apply {
                        // summitPending is set only for placeholder lists; real data leaves it
                        // unchanged.
                        summitPending = true
                        setItems(args.second, true)
                    }
                } else {
                    (fragment.lazyInitializer.value as HomeGroupAdapter).apply {
                        setItems(args.second, true)
                    }
                }
                (fragment.bindingImpl.binding as FragmentHomeBinding).root.refresher.refreshCompleted()
            }
        }
    }
}
