package com.dorvitec.module.base.dorvitec.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorvitec.module.base.R
import com.dorvitec.module.base.databinding.DarkBlocksSwitchLayoutBinding
import util.setClickAction

/**
 * closed=true puts the knob at translationX 0. Clicks do nothing until finishInit and while the
 * slide animation runs.
 */
class BlocksSwitchButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0x00
) : ConstraintLayout(context, attrs, defStyle) {

    var initialized: Boolean = false

    val binding = DarkBlocksSwitchLayoutBinding.inflate(LayoutInflater.from(context), this)

    var closed: Boolean = false

    var abort: Boolean = false

    init {
        closed = true
        binding.root.setClickAction(null) {
            if (abort) {
                return@setClickAction
            }
            if (!initialized) {
                return@setClickAction
            }
            // Toggles first, so the callback receives the new state.
            setValue(!closed)
            valueCallback?.invoke(closed)
        }
    }

    /**
     * Must run before setValue, which throws until initialized is true. Takes the state as setValue
     * does: true ends closed.
     */
    fun finishInit(isClosedState: Boolean) {
        initialized = true
        binding.root.setBackgroundResource(R.drawable.dark_corner_2dp_block_switch_bg)
        if (!isClosedState) {
            // closed is still true from init, so the posted setValue(false) passes the equality
            // check and slides the knob open once the view is laid out.
            post {
                setValue(false)
            }
        }
    }

    var valueCallback: ((isClosedState: Boolean) -> Unit)? = null

    /**
     * Equal to the current state: no-op.
     */
    fun setValue(close: Boolean) {
        if (!initialized) {
            throw RuntimeException()
        }
        if (closed == close) {
            return
        }
        closed = close
        // The knob's colour tells the state as well as its place: grey closed, green open.
        binding.selectBgView.setBackgroundResource(
            if (closed) R.drawable.dark_corner_2dp_block_switch_close else R.drawable.dark_corner_2dp_block_switch_open)
        val anim = if (closed) {
            ObjectAnimator.ofFloat(binding.selectBgView, "translationX", 0f)
        } else {
            // The open position is the view width minus the knob width, read when this runs, so
            // the view has to be laid out first.
            ObjectAnimator.ofFloat(
                binding.selectBgView, "translationX", 0f,
                width - binding.selectBgView.width.toFloat()
            )
        }
        // abort blocks clicks while the knob is moving; it is cleared when the animation ends.
        anim.addListener(object : AnimatorListenerAdapter() {

            override fun onAnimationEnd(animation: Animator) {
                abort = false
            }

            override fun onAnimationStart(animation: Animator, isReverse: Boolean) {
                abort = true
            }

        })

        anim.duration = 160L
        anim.start()
    }

    companion object {

    }

}
