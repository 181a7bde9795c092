package app.view

import android.view.View

/**
 * A click listener whose clicks go through LiveDataUtils.dispatchClick, which hands on to
 * [handleClick] only those that come after the shared click interval.
 */
interface OnViewClickListener : View.OnClickListener {
    fun handleClick(v: View)
}
