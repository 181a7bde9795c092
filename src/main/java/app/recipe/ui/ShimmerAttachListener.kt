/*
 * Runs the placeholder shimmer only while its view is attached. Attaching adds an update listener
 * and starts the holder's animator. Detaching cancels the animator and removes its listeners, so a
 * later attach starts with a single listener.
 */
package app.recipe.ui

import android.animation.ValueAnimator
import android.view.View
import app.ui.widget.AnimatorDispatchListener
import com.dorvitec.dorvitec.databinding.HolderRecipeDetails1placeholderBinding

class ShimmerAttachListener(
    private val holder: NotificationHolder,
    private val binding: HolderRecipeDetails1placeholderBinding
) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(p0: View) {
        (holder.extra as ValueAnimator).let {
            it.addUpdateListener(AnimatorDispatchListener(binding, 5))
            it.start()
        }
    }

    override fun onViewDetachedFromWindow(p0: View) {
        (holder.extra as ValueAnimator).let {
            if (it.isStarted) {
                it.cancel()
                it.removeAllUpdateListeners()
            }
        }
    }
}
