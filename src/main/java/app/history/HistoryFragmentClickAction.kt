/*
 * A single callback class for HistoryFragment whose flag picks the behaviour. Flag 0 removes the
 * item at the position held in a DataWrap and shows the empty hint once the list is empty. Flag 1
 * handles a HistoryState, hiding the progress bar and then showing either the empty hint or the
 * list. Any other flag treats the argument as a clicked View and scrolls the fragment to the top.
 */
package app.history

import com.dorvitec.module.android.mvvm.binding.requireBinding
import android.view.View
import app.list.BaseListAdapter
import app.livedata.DataWrap
import app.nested.layout.HistoryState
import app.support.TextViewHelper
import com.dorvitec.dorvitec.databinding.FragmentHistoryBinding
import com.dorvitec.ui.module.history.HistoryFragment
import log.Logger2

class HistoryFragmentClickAction(val mPropertyField: HistoryFragment, val flag: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when(flag) {
            0 -> {
                // With flag 0 the argument must be a DataWrap. A null position leaves the list
                // unchanged.
                val view = p1 as DataWrap<*>
                val adapterPos = view.data as Int?
                if (adapterPos != null) {
                    val adapter = mPropertyField.adapter
                    BaseListAdapter.removeAt(adapter, adapterPos, 6)
                    // The empty hint appears only after the last item is removed.
                    if(adapter.items.size == 0) {
                        mPropertyField.showEmptyHint()
                    }
                }
            }

            1 -> {
                val hasRefreshState = p1 as HistoryState
                // The progress bar is hidden before the branch, so both outcomes lose it.
                TextViewHelper.hide((mPropertyField.binding.requireBinding() as FragmentHistoryBinding).progressBar)

                if(hasRefreshState == HistoryState.Empty) {
                    mPropertyField.showEmptyHint()
                    return
                }

                Logger2.log("show HasAdapter Data")
                val binding = mPropertyField.binding
                // Hides the empty-state icon, message and refresh button that EmptyAction shows,
                // then reveals the list.
                TextViewHelper.hide((binding.requireBinding() as FragmentHistoryBinding).newTag)
                TextViewHelper.hide((binding.requireBinding() as FragmentHistoryBinding).more)
                TextViewHelper.hide((binding.requireBinding() as FragmentHistoryBinding).progressBar)
                TextViewHelper.hide((binding.requireBinding() as FragmentHistoryBinding).refresh)
                TextViewHelper.show((binding.requireBinding() as FragmentHistoryBinding).root.recyclerView)
            }

            else -> {
                // The cast only asserts that the argument is a View. Anything else throws before
                // the scroll.
                p1 as View

                mPropertyField.scrollToTop()
            }
        }
    }
}
