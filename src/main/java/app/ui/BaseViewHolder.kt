package app.ui

import androidx.viewbinding.ViewBinding
import app.core.AttachStateListener
import com.dorvitec.api.bean.ViewTypeBean
import ui.holder.BindingViewHolder

/**
 * Holder of a list item with media (a video preview): the item's media is bound while the item
 * view is attached to the window ([bindPayload]) and released when it is detached ([release]).
 */
abstract class BaseViewHolder<T : ViewTypeBean>(binding: ViewBinding) : BindingViewHolder<T>(binding) {
    var isAttached = false
    var enabled = true
    var mediaBound = false
    var payload: T? = null

    /** The item last bound. */
    val item: T?
        get() = payload

    init {
        itemView.addOnAttachStateChangeListener(AttachStateListener(this, 1))
    }

    /** Records [bean]; its media is bound now if the view is attached, else on attach. */
    override fun bindBean(bean: T) {
        super.bindBean(bean)
        payload = bean
        mediaBound = false
        if (isAttached && enabled) {
            mediaBound = bindPayload(bean)
        }
    }

    @Suppress("UNCHECKED_CAST")
    open fun bind(any: Any?) {
        bindBean(any as T)
    }

    /** Binds the media of [payload]; true once bound. */
    abstract fun bindPayload(payload: T?): Boolean

    /** Releases the media when the item leaves the window. */
    abstract fun release()

    /** Pauses the media when the item has scrolled out of the visible band. */
    abstract fun pauseIfOffscreen()
}
