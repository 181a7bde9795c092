/*
 * A zero-argument callback whose behaviour is picked by type. Type 0 handles a pull-to-refresh by
 * starting a network reload and returns Unit. Any other type builds a HomeGroupAdapter, attaches
 * it with a vertical linear layout and spacing to the fragment's recycler view, and returns it.
 */
package home.loader

import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorvitec.dorvitec.databinding.FragmentHomeBinding
import com.dorvitec.ui.module.home.HomeFragment
import com.dorvitec.ui.module.main.MainFragment
import decoration.LinearSpacingDecoration
import app.support.dpToPxInt
import home.ui.HomeGroupAdapter
import kotlinx.coroutines.launch
import log.Logger2

internal class HomeListSetupLambda(
    private val fragment: HomeFragment,
    private val type: Int,
) : Function0<Any> {
    override fun invoke(): Any {
        when (type) {
            0 -> {
                // This coroutine only logs and hands off. The reload runs in viewModelScope, so
                // ending the fragment's lifecycle does not cancel it.
                fragment.lifecycleScope.launch {
                    Logger2.log(4,"get HomeInfo when pull",  tag = fragment.homeViewModel.tag)
                    fragment.homeViewModel.apply {
                        viewModelScope.launch() {
                            cacheLoadCoroutine(this@apply)
                        }
                    }
                }
                return Unit
            }
            else -> {
                val adapter = HomeGroupAdapter()

                (fragment.bindingImpl.binding as FragmentHomeBinding).recyclerView.apply {
                    this.adapter = adapter
                    layoutManager = LinearLayoutManager(fragment.context)
                    // With no item animator, the whole-list replacements made by
                    // HomeFragmentLambda appear without change animations.
                    itemAnimator = null
                    clipToPadding = false
                    addItemDecoration(
                        LinearSpacingDecoration(
                            dpToPxInt(12),
                            dpToPxInt(24) + MainFragment.tabCount,
                            dpToPxInt(24),
                            LinearLayout.VERTICAL
                        )
                    )
                }
                return adapter
            }
        }
    }
}
