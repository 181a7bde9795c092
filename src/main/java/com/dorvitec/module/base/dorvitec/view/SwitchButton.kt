/*
 * Toggle built from an inflated layout whose knob, selectBgView, slides by moveDistance while the
 * root background swaps between closed and opened drawables. It starts closed, and initialized
 * must be set true before setValue or taps do anything.
 */
package com.dorvitec.module.base.dorvitec.view

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorvitec.module.base.R
import com.dorvitec.module.base.databinding.SwitchButtonBinding
import app.util.LazyUtils
import util.dpToPxFloat
import util.setClickAction

class SwitchButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0x00
) : ConstraintLayout(context, attrs, defStyle) {

    var initialized: Boolean = false

    val binding = SwitchButtonBinding.inflate(LayoutInflater.from(context), this, true)

    var closed: Boolean = false

    var abort: Boolean = false

    init {
        closed = true
        // Taps are ignored while abort is true or before initialization; otherwise the state flips
        // and valueCallback gets the new closed value. A direct call to setValue does not notify.
        binding.root.setClickAction(null) {
            if (abort) {
                return@setClickAction
            }
            if (!initialized) {
                return@setClickAction
            }
            setValue(!closed)
            valueCallback?.invoke(closed)
        }
    }

    var valueCallback: ((isClosedState: Boolean) -> Unit)? = null

    private val moveDistance: Float by LazyUtils.lazyValue {
        dpToPxFloat(27f)
    }

    fun setValue(close: Boolean) {
        if (!initialized) {
            throw RuntimeException()
        }
        if (closed == close) {
            return
        }
        closed = close
        // Closing animates from the knob's current offset to 0; opening always starts from 0 and
        // ends at moveDistance.
        val anim = if (closed) {
            ObjectAnimator.ofFloat(binding.selectBgView, "translationX", 0f)
        } else {
            ObjectAnimator.ofFloat(binding.selectBgView, "translationX", 0f, moveDistance)
        }

        anim.duration = 160L
        anim.start()
        if (closed) {
            binding.root.setBackgroundResource(R.drawable.switch_btn_closed)
        } else {
            binding.root.setBackgroundResource(R.drawable.switch_btn_opened)
        }
    }

    companion object {

        /**
         * Puts the knob and background in the opened look at once, without animating and without
         * changing closed.
         */
        fun SwitchButton.showOpened() {
            binding.selectBgView.translationX = moveDistance
            binding.root.setBackgroundResource(R.drawable.switch_btn_opened)
        }
    }

}
