/*
 * Configures a toast shown inside an activity's decor view. bindFragment or bindTopActivity picks
 * that root, then show either posts a delayed task or hands the texts and duration to
 * ToastManager.showInGroup.
 */
package app.toast

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.core.ActivityTracker
import app.core2.AppContext
import app.ui.callbacks.TaskDispatchRunnable

class TipToast {

    var rootView: ViewGroup? = null

    var durationMillis: Long = 2200L

    var durationType: Int = 0
    var text: String? = null

    var subText: String? = null
    var buttonText: String? = null
    fun bindFragment(fragment: Fragment) {
        rootView = fragment.activity?.window?.decorView as? ViewGroup
    }
    fun bindTopActivity() {
        // Uses the last tracked activity; with none, rootView becomes null.
        val snapshot = ActivityTracker.activities.lastOrNull()
        rootView = snapshot?.window?.decorView as? ViewGroup
    }
    fun show() {
        // A positive durationType defers showing: 1s for 1, 1.5s otherwise
        if (durationType > 0) {
            val delayMillis = if (durationType == 1) 1000L else 1500L
            AppContext.mainHandler().postDelayed(TaskDispatchRunnable(this, 13), delayMillis)
            return
        }
        val rv = rootView
        // Without a bound root, show returns and nothing appears.
        if (rv != null) {
            val binding = ToastManager.showInGroup(rv, durationMillis,text,subText,buttonText)
            binding?.root
        }
    }
}
