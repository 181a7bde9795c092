/*
 * Ties a list row holder's media binding to whether its view is in a window, for kind 1 only.
 * Attaching binds the holder's payload if the holder is enabled. Detaching unbinds it and releases
 * the holder.
 */
package app.core

import android.view.View
import app.ui.BaseViewHolder
import com.dorvitec.api.bean.ViewTypeBean

class AttachStateListener(
  private val target: Any,
  private val kind: Int,
) : View.OnAttachStateChangeListener {
  override fun onViewAttachedToWindow(view: View) {
    when (kind) {
      1 -> {
        val holder = target as BaseViewHolder<ViewTypeBean>
        holder.isAttached = true
        if (holder.enabled) {
          val payload = holder.payload
          // The mediaBound flag stops repeated attach events from binding the same payload twice.
          // Detach clears the flag, so the next attach binds again.
          if (!holder.mediaBound) {
            holder.mediaBound = holder.bindPayload(payload)
          }
        }
      }

      // The other kinds served library views (menu popups, text field end icons), not this app.
      else -> Unit
    }
  }

  override fun onViewDetachedFromWindow(view: View) {
    when (kind) {
      1 -> {
        val holder = target as BaseViewHolder<ViewTypeBean>
        holder.isAttached = false
        holder.mediaBound = false
        holder.release()
      }

      else -> Unit
    }
  }
}
