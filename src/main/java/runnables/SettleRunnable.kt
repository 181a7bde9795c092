package runnables

import androidx.customview.widget.ViewDragHelper
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ui.material.DecoderHelper

/** A runnable posted on a sheet's view; [kind] picks the job run on [target]. */
class SettleRunnable(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // One animation frame of a bottom sheet settling toward the tracker's state.
            5 -> {
                val tracker = target as DecoderHelper
                tracker.released = false
                val behavior = tracker.target as BottomSheetBehavior<*>
                val dragHelper = BottomSheetBehavior::class.java.getDeclaredField("viewDragHelper")
                    .apply { isAccessible = true }.get(behavior) as ViewDragHelper?
                // While the drag helper still settles, the next frame is posted; otherwise the
                // state is set only while the sheet is settling (2).
                if (dragHelper != null && dragHelper.continueSettling(true)) {
                    tracker.postStateUpdate(tracker.state)
                } else if (behavior.state == BottomSheetBehavior.STATE_SETTLING) {
                    BottomSheetBehavior::class.java.getDeclaredMethod("setStateInternal", Int::class.javaPrimitiveType)
                        .apply { isAccessible = true }.invoke(behavior, tracker.state)
                }
            }
            else -> throw IllegalArgumentException("SettleRunnable kind $kind")
        }
    }
}
