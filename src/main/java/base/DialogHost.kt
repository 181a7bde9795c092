package base

import android.view.View

/** An activity that can hold the floating views shown over its screens. */
interface DialogHost {
    var floatingShown: Boolean
    var floatingView: View?
}
