/*
 * Routes each ValueAnimator tick to one target object, chosen by the constant id given at
 * construction. The target is cast to the type that matches the id, so a mismatched pair throws
 * ClassCastException on the first update. Most branches read animatedValue as a Float, so those
 * need a float animator. Ids 1 and the fallback read animatedFraction instead. Ids 3 and 7 hand
 * the animator to static handlers on the target's class. Any id outside 0..8 is treated as a
 * SeekBarAnim.
 */
package app.ui.widget

import android.animation.ValueAnimator
import androidx.core.view.forEach
import com.airbnb.lottie.LottieDrawable
import app.iconanim.FadeIconDelegate
import app.support.TextViewHelper
import com.dorvitec.module.android.view.ProgressTextView
import com.dorvitec.module.android.view.SwipeNestedLayout
import com.dorvitec.module.base.dorvitec.view.HorizontalScale3View
import com.dorvitec.module.base.dorvitec.view.DorvitecRefreshCoordinatorLayout
import com.dorvitec.module.nested.layout.NestedLayoutRefresher
import com.dorvitec.module.player.view.SeekBarAnim
import com.dorvitec.dorvitec.R
import com.dorvitec.dorvitec.databinding.FragmentBtPairingV2Binding
import com.dorvitec.dorvitec.databinding.HolderRecipeDetails1placeholderBinding
import com.dorvitec.ui.module.pair_device_wt.connect.BtConnectingV2Fragment
import kotlin.math.roundToInt

// id selects which kind of target receives the animation updates
class AnimatorDispatchListener(val target:Any, val id:Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation:ValueAnimator) {
        when(id){
            0 -> {
                val value = animation.animatedValue as Float
                (target as ProgressTextView).progress = value
            }
            1 -> {
                // The reversed fraction goes from 1 to 0, so the layout moves from rest plus start
                // offset back to rest. For example, startOffsetX 200 and restX 0 give 100 at the
                // halfway point. toInt truncates toward zero.
                val fraction = 1 - animation.animatedFraction
                (target as SwipeNestedLayout).run {
                    currentX = (startOffsetX * fraction + restX).toInt()
                    currentY = (startOffsetY * fraction + restY).toInt()
                    updatePosition(currentX, currentY, true)
                }
            }
            2 -> (target as HorizontalScale3View).run {
                updatePosition("up", animation.animatedValue as Float)
                postInvalidate()
            }
            3 -> DorvitecRefreshCoordinatorLayout.handleAnimatorUpdate(target as DorvitecRefreshCoordinatorLayout, animation)
            4 -> (target as BtConnectingV2Fragment).run {
                // After pairingFinished is set, later updates leave the text and the bar
                // unchanged.
                if (!pairingFinished) {
                    val value = animation.animatedValue as Float
                    // The value is expected in 0..1 and becomes a whole percent, so 0.456 rounds
                    // to 46. That number feeds both the title text and the bar.
                    startPercentage = (value * 100).roundToInt()
                    (bindingImpl.requireBinding() as FragmentBtPairingV2Binding).title.text =
                        TextViewHelper.getString(R.string.pairing_device) + startPercentage + "%"
                    (bindingImpl.requireBinding() as FragmentBtPairingV2Binding).progressIndicator.progress = startPercentage
                }
            }
            5 -> {
                val value = animation.animatedValue as Float
                (target as HolderRecipeDetails1placeholderBinding).run {
                    // forEach on the root ViewGroup visits only its direct children, so nested
                    // views are scaled through their parents.
                    root.forEach {
                        if (it.id != R.id.fetal_mesh_view) {
                            it.scaleX = value
                            it.scaleY = value
                        }
                    }
                }
            }
            6 -> (target as LottieDrawable).run {
                // A null mode on the drawable falls back to the default (asyncUpdatesEnabled reads
                // it so). Async mode only invalidates; otherwise progress is pushed at once.
                if (asyncUpdatesEnabled) {
                    invalidateSelf()
                } else {
                    progress = animation.animatedValue as Float
                }
            }
            7 -> NestedLayoutRefresher.handleAnimatorUpdate(target as NestedLayoutRefresher, animation)
            8 -> (target as FadeIconDelegate).run {
                // The animated value is used as the alpha directly, so the animator's range sets
                // the fade range.
                iconView.alpha = animation.animatedValue as Float
            }
            else -> (target as SeekBarAnim).view.alpha = 1f - animation.animatedFraction
        }
    }
}
