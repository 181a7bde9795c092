/*
 * Toggles the empty and offline state views of HistoryFragment, with flag choosing the branch.
 * Flag 0 hides the icon, message and refresh button. Any other flag shows a network-unavailable
 * message with a wifi-off image, wires the refresh button to a HistoryFragmentClickAction with
 * flag 2, hides the list and progress bar, and completes the refresher. Both branches need a live
 * binding, since requireBinding is called on each access.
 */
package app.history

import com.dorvitec.dorvitec.R
import com.dorvitec.module.android.mvvm.binding.requireBinding
import app.support.TextViewHelper
import com.dorvitec.dorvitec.databinding.FragmentHistoryBinding
import com.dorvitec.ui.module.history.HistoryFragment
import log.Logger2

class EmptyAction(val fragment: HistoryFragment, val flag: Int) : Function0<Unit> {
    override fun invoke() {
        // Both branches end in Unit-returning calls, so the when expression returns Unit.
        return when(flag) {
            0 -> {
                val binding = fragment.binding
                TextViewHelper.hide((binding.requireBinding() as FragmentHistoryBinding).newTag)
                TextViewHelper.hide((binding.requireBinding() as FragmentHistoryBinding).more)
                TextViewHelper.hide((binding.requireBinding() as FragmentHistoryBinding).refresh)
            }

            else -> {
                Logger2.log("show Empty Hint")
                val binding = fragment.binding
                (binding.requireBinding() as FragmentHistoryBinding).more.setText(R.string.network_not_available)
                (binding.requireBinding() as FragmentHistoryBinding).newTag.setImageResource(R.drawable.pic_wifi_off)
                TextViewHelper.hide((binding.requireBinding() as FragmentHistoryBinding).progressBar)
                TextViewHelper.show((binding.requireBinding() as FragmentHistoryBinding).newTag)
                TextViewHelper.show((binding.requireBinding() as FragmentHistoryBinding).more)
                TextViewHelper.show((binding.requireBinding() as FragmentHistoryBinding).refresh)
                // Flag 2 lands in the scroll-to-top branch. The listener is set again each time
                // the hint is shown.
                TextViewHelper.setOnClickAction((binding.requireBinding() as FragmentHistoryBinding).refresh, null, HistoryFragmentClickAction(fragment, 2))
                TextViewHelper.hide((binding.requireBinding() as FragmentHistoryBinding).root.recyclerView)
                TextViewHelper.hide((binding.requireBinding() as FragmentHistoryBinding).progressBar)
                (binding.requireBinding() as FragmentHistoryBinding).root.refresher.refreshCompleted()
            }
        }
    }
}
