package base

import android.view.View

/** An activity that can hold the floating views shown over its screens. */
interface DialogHost {
    /** Whether a floating view is shown over the activity (null until the activity is registered). */
    var floatingShown: Boolean?
    var floatingView: View?
}
