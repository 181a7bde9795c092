package app.snap

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import androidx.recyclerview.widget.g_2
import androidx.recyclerview.widget.w_2
import androidx.recyclerview.widget.RecyclerView.State as RecyclerState
import kotlin.math.abs

class SnapSmoothScroller(val snapHelper: SnapHelper, context: Context) : g_2(context) {

    override fun c(targetView: View, state: RecyclerState, action: w_2) {
        // SnapHelper.b fills only the first slot, so dy is always 0 with that helper.
        val distanceToTarget = snapHelper.b(
            snapHelper.recyclerView!!.layoutManager!!,
            targetView
        )
        val dx = distanceToTarget[0]
        val dy = distanceToTarget[1]
        // The larger axis decides the duration passed to i.
        val distance = Math.max(abs(dx), abs(dy))
        val time = i(distance)
        // No action is updated when the computed time is zero or less.
        if (time > 0) {
            action.b(dx, dy, time, j)
        }
    }

    override fun h(displayMetrics: DisplayMetrics): Float {
        // Example: at 480 dpi this returns 30 / 480 = 0.0625.
        return 30f / displayMetrics.densityDpi
    }
}
