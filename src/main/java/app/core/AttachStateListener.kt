package app.core

import android.view.View
import app.ui.BaseViewHolder
import com.dorvitec.api.bean.ViewTypeBean

/**
 * The kind picks how target is cast, so each kind must be paired with the matching target type or
 * the cast throws.
 */
class AttachStateListener(
  private val target: Any,
  private val kind: Int,
) : View.OnAttachStateChangeListener {
  override fun onViewAttachedToWindow(view: View) {
    when (kind) {
      0, 3, 4 -> Unit

      1 -> {
        val holder = target as BaseViewHolder<ViewTypeBean>
        holder.isAttached = true
        if (holder.enabled) {
          val payload = holder.payload
          // bound stops a second bind across repeated attaches; detach resets it so the next
          // attach binds again.
          if (!holder.mediaBound) {
            holder.mediaBound = holder.bindPayload(payload)
          }
        }
      }

      2 -> {
        val attachedView = target as View
        // Kind 2 acts only on the first attach, removing itself before handing the view on.
        attachedView.removeOnAttachStateChangeListener(this)
        T.K_2.c(attachedView)
      }

      else -> {
        val holder = target as s4.m
        val callback = holder.E
        if (callback != null) {
          val manager = holder.D
          if (manager != null) {
            // Registered only while attached; detach removes it again.
            if (holder.isAttachedToWindow()) {
              manager.addTouchExplorationStateChangeListener(
                U.b_2(callback)
              )
            }
          }
        }
      }
    }
  }

  override fun onViewDetachedFromWindow(view: View) {
    when (kind) {
      0, 2 -> Unit

      1 -> {
        val holder = target as BaseViewHolder<ViewTypeBean>
        holder.isAttached = false
        holder.mediaBound = false
        holder.release()
      }

      3 -> {
        val popup = target as q.f_2
        val observer = popup.H
        if (observer != null) {
          // A dead tree observer can't remove listeners, so the view's current observer is fetched
          // first.
          if (!observer.isAlive) {
            popup.H = view.viewTreeObserver
          }
          popup.H.removeGlobalOnLayoutListener(popup.s)
        }
        // Removing itself means this cleanup runs once.
        view.removeOnAttachStateChangeListener(this)
      }

      4 -> {
        val popup = target as q.C_2
        val observer = popup.y
        if (observer != null) {
          if (!observer.isAlive) {
            popup.y = view.viewTreeObserver
          }
          popup.y.removeGlobalOnLayoutListener(popup.s)
        }
        view.removeOnAttachStateChangeListener(this)
      }

      else -> {
        val holder = target as s4.m
        val callback = holder.E
        if (callback != null) {
          val manager = holder.D
          if (manager != null) {
            manager.removeTouchExplorationStateChangeListener(
              U.b_2(callback)
            )
          }
        }
      }
    }
  }
}
