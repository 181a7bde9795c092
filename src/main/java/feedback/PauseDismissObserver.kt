/*
 * Closes a dialog or sheet when the observed lifecycle pauses. Mode 0 treats the target as a
 * FeedbackMenuHolder and dismisses its parent DialogFragment; any other mode dismisses a
 * HistoryActionSheet.
 */
package feedback

import app.history.HistoryActionSheet
import ui.dialog.BaseLiveDataFragment
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class PauseDismissObserver(
    private val target: BaseLiveDataFragment,
    private val mode: Int
) : DefaultLifecycleObserver {

    override fun onPause(owner: LifecycleOwner) {
        when (mode) {
            0 -> {
                super.onPause(owner)
                // If the parent is not a DialogFragment, the cast yields null and nothing is
                // dismissed.
                val dialog = (target as FeedbackMenuHolder).parentFragment as? DialogFragment
                dialog?.dismissAllowingStateLoss()
            }
            else -> {
                super.onPause(owner)
                (target as HistoryActionSheet).dismissSheet()
            }
        }
    }
}
