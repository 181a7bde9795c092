/*
 * Animates a snap chosen by SnapHelper, aiming at the offset that calculateDistanceToFinalSnap
 * gives and timing the move with LinearSmoothScroller's decelerating curve.
 */
package app.snap

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView.SmoothScroller.Action
import androidx.recyclerview.widget.RecyclerView.State as RecyclerState
import kotlin.math.abs

class SnapSmoothScroller(val snapHelper: SnapHelper, context: Context) : LinearSmoothScroller(context) {

    override fun onTargetFound(targetView: View, state: RecyclerState, action: Action) {
        val distanceToTarget = snapHelper.calculateDistanceToFinalSnap(
            snapHelper.recyclerView!!.layoutManager!!,
            targetView
        )
        val dx = distanceToTarget[0]
        val dy = distanceToTarget[1]
        // dy is always 0 from the helper, so distance is |dx|; a zero time, as for a target
        // already in place, skips the update.
        val distance = Math.max(abs(dx), abs(dy))
        val time = calculateTimeForDeceleration(distance)
        if (time > 0) {
            action.update(dx, dy, time, mDecelerateInterpolator)
        }
    }

    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        // Milliseconds per pixel: one inch of travel, which is densityDpi pixels, takes 30ms
        // before deceleration; at 480dpi that is 0.0625ms per pixel.
        return 30f / displayMetrics.densityDpi
    }
}
