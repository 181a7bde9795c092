/*
 * Forwards a long click to a callback along with its holder, and always consumes the event by
 * returning true.
 */
package app.recycler

import android.view.View

class ItemLongClickListener(
    private val listener: ((AnyHolder, View) -> Unit)?,
    private val holder: AnyHolder
) : View.OnLongClickListener {

    override fun onLongClick(v: View?): Boolean {
        listener?.invoke(holder, v!!)
        return true
    }
}
