/*
 * A one-argument callback whose argument type depends on mode: mode 0 expects a HistoryState, and
 * any other mode expects a clicked View. A nonzero mode reloads the view model with true and
 * scrolls the list back to position 0. Mode 0 hides the progress bar, then either shows the empty
 * view or reveals the list.
 */
package secondary

import android.view.View
import com.dorvitec.ui.module.second.SecondaryFragment
import log.Logger2
import app.nested.layout.HistoryState
import app.support.hide
import app.support.show

class SecondaryFragmentStateListener(
    val fragment: SecondaryFragment,
    val mode: Int
): (Any?) -> Unit {

    override fun invoke(data: Any?) {
        when(mode) {
            // Casting up front makes a wrongly typed argument fail with ClassCastException before
            // any view changes.
            0 -> data as HistoryState
            else -> data as View
        }
        when {
            mode != 0 -> {
                fragment.viewModel.load(true)
                fragment.bindingImpl.binding.rootLayout.recyclerView.smoothScrollToPosition(0)
            }
            else -> {
                data as HistoryState
                fragment.apply {
                    bindingImpl.binding.progressBar.hide()
                    // Any state other than Empty is treated as having data.
                    if (data == HistoryState.Empty) {
                        updateEmptyView()
                    } else {
                        Logger2.log("show HasAdapter Data")
                        bindingImpl.binding.apply {
                            backImage.hide()
                            titleText.hide()
                            progressBar.hide()
                            retryBtn.hide()
                            rootLayout.recyclerView.show()
                        }
                    }
                }
            }
        }
    }

}
