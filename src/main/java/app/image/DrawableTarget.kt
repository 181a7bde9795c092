package app.image

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * A Glide target that hands the loaded drawable and its intrinsic width and height to [onReady].
 * It keeps no reference to the drawable, so there is nothing to clear.
 */
class DrawableTarget(private val onReady: (resource: Drawable, width: Int, height: Int) -> Unit) : CustomTarget<Drawable>() {

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        onReady(resource, resource.intrinsicWidth, resource.intrinsicHeight)
    }

    override fun onLoadCleared(placeholder: Drawable?) {}
}
