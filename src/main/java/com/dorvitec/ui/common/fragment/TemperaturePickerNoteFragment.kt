/*
 * Dialog-style fragment for picking a target temperature on a scale and entering a note.
 * onSaveState reads labels from the arguments, calls refreshScale with the app's unit and the
 * default temperature, observes the app's temperature LiveData, and wires up the scale and the
 * plus/minus buttons. refreshScale remembers the previous unit in lastUseFahrenheit, so a unit
 * change converts the current value before it resets the bounds, ticks, labels and button alpha.
 * CombineTouchListener turns taps and long holds on the two buttons into step callbacks.
 */
package com.dorvitec.ui.common.fragment

import com.dorvitec.dorvitec.R
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.view.View

import androidx.annotation.Keep
import androidx.lifecycle.LifecycleOwner

import app.dispatch.StatusCallbackWrapper
import app.navigation.Router
import app.mqtt2.AppSettings
import app.support.TextViewHelper

import app.ui.callbacks.ActionDispatcher
import app.ui.callbacks.NoteArgumentProvider
import app.ui.callbacks.NoteDialogClickHandler
import app.ui.callbacks.ObserverDispatcher

import com.dorvitec.module.base.library.BaseBindingFragment
import com.dorvitec.dorvitec.databinding.DialogSetTargetTempNoteBinding

import app.util.LazyUtils

class TemperaturePickerNoteFragment : BaseBindingFragment<DialogSetTargetTempNoteBinding>() {
    /**
     * Stays null until the first refreshScale call. After that it holds the unit used by the
     * previous call, which is compared with the new unit to decide whether to convert.
     */
    var lastUseFahrenheit: Boolean? = null
    /**
     * These six values are read through NoteArgumentProvider at indexes 0 to 5. The bounds feed
     * refreshScale and updateButtonAlpha, and the last value becomes the note text.
     */
    val defaultTemperature: Int by LazyUtils.lazyValue(NoteArgumentProvider(this, 0))
    val fahrenheitMin: Int by LazyUtils.lazyValue(NoteArgumentProvider(this, 1))
    val celsiusMin: Int by LazyUtils.lazyValue(NoteArgumentProvider(this, 2))
    val fahrenheitMax: Int by LazyUtils.lazyValue(NoteArgumentProvider(this, 3))
    val celsiusMax: Int by LazyUtils.lazyValue(NoteArgumentProvider(this, 4))
    val defaultNote: String by LazyUtils.lazyValue(NoteArgumentProvider(this, 5))
    var isFirstRun = true
    /**
     * Sets a button to half opacity once the value reaches its bound in the given unit. For
     * example, with celsiusMax 30, a temperature of 30 dims plusBtn, while 29 keeps it at 1.
     */
    fun updateButtonAlpha(temperature: Int, isFahrenheit: Boolean) {
        if (isFahrenheit) {
            if (temperature >= fahrenheitMax) {
                binding.plusBtn.alpha = 0.5f
            } else {
                binding.plusBtn.alpha = 1f
            }
            if (temperature <= fahrenheitMin) {
                binding.decreaseIcon.alpha = 0.5f
            } else {
                binding.decreaseIcon.alpha = 1f
            }

        } else {
            if (temperature >= celsiusMax) {
                binding.plusBtn.alpha = 0.5f
            } else {
                binding.plusBtn.alpha = 1f
            }
            if (temperature <= celsiusMin) {
                binding.decreaseIcon.alpha = 0.5f
            } else {
                binding.decreaseIcon.alpha = 1f
            }
        }
    }

    fun refreshScale(isFahrenheit: Boolean, isDefaultTemperature: Boolean) {
        // On the first call lastUseFahrenheit is null, so lastSetFah equals isFahrenheit and no
        // conversion happens.
        val lastSetFah = lastUseFahrenheit ?: isFahrenheit
        lastUseFahrenheit = isFahrenheit

        // The default temperature is used only when the caller asks for it; otherwise the scale's
        // current value carries over.
        val currentTemperature = if (isDefaultTemperature) {
            defaultTemperature
        } else {
            binding.tempScale.currentValue
        }

        // Converts only when the unit has changed since the last call. For example, 20 switching
        // to Fahrenheit becomes 20 × 1.8 + 32 = 68.0, which Router.formatTemperature and intValue
        // then turn into an int.
        val finalCurrentTemperature = if (lastSetFah != isFahrenheit) {
            if (isFahrenheit) {
                val fahrenheit = currentTemperature * 1.8 + 32
                Router.formatTemperature(fahrenheit, false, true).intValue
            } else {
                Router.formatTemperature(currentTemperature.toDouble(), false, false).intValue
            }
        } else {
            currentTemperature
        }!!
        // The bounds come from the same unit as the converted value, so the scale range and the
        // value always match.
        val minTemp = if (isFahrenheit) fahrenheitMin else celsiusMin
        val maxTemp = if (isFahrenheit) fahrenheitMax else celsiusMax
        val tempScale = binding.tempScale
        tempScale.minValue = minTemp
        tempScale.maxValue = maxTemp
        tempScale.setCurrentValue(finalCurrentTemperature)
        // tickBounds is refilled with one empty Rect per whole degree, ends included, so a range
        // of 16..30 gives 15 entries.
        tempScale.tickBounds.apply {
            clear()
            addAll((minTemp..maxTemp).map { Rect() })
        }
        // minLabel shows the current value and maxLabel shows the unit string, and
        // updateButtonAlpha uses the same final value.
        binding.minLabel.text = "$finalCurrentTemperature"
        updateButtonAlpha(finalCurrentTemperature, isFahrenheit)
        binding.maxLabel.text = if (isFahrenheit) {
            TextViewHelper.getStringRes(R.string.temperature_unit_left)
        } else {
            TextViewHelper.getStringRes(R.string.temperature_unit_right)
        }
    }
    /**
     * One instance serves both buttons. The id of the touched view picks the direction, while view
     * is used only to post and cancel the repeat runnable.
     */
    @Keep
    class CombineTouchListener(
        private val view: View,
        @Volatile private var isCurrentPlus: Boolean = false,
        private val block: (type: Int, isIncrease: Boolean) -> Unit
    ) : View.OnTouchListener {
        /**
         * Holds the time of the last ACTION_DOWN, which the release check uses to tell a tap from
         * a hold.
         */
        private var startTime: Long = 0L

        /**
         * Each run reports a repeat step and then reposts itself, so a held button fires every 50
         * ms until the runnable is removed.
         */
        private val triggerPressRun = Runnable {
            // 2: repeated long-press step
            block.invoke(
                2, isCurrentPlus
            )
            continousRunDelay()
        }

        private fun continousRunDelay() {
            view.postDelayed(triggerPressRun, 50L)
        }

        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            if (event == null) return false
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    if (v != null) {
                        // id of plusBtn
                        isCurrentPlus = v.id == R.id.plusBtn
                    }
                    startTime = System.currentTimeMillis()
                    // Removing any pending run first stops a second down event from starting a
                    // parallel repeat chain.
                    view.removeCallbacks(triggerPressRun)
                    // The first repeat waits 300 ms, so holding for 420 ms fires repeats at 300,
                    // 350 and 400 ms.
                    view.postDelayed(triggerPressRun, 300L)
                    return true
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    view.removeCallbacks(triggerPressRun)
                    val endTime = System.currentTimeMillis()
                    // Only a release within 300 ms counts as a tap. A press held longer has
                    // already repeated and gets no extra single step.
                    if (endTime - startTime < 300L) {
                        // 1: single click
                        block.invoke(1, isCurrentPlus)
                        v?.performClick()
                    }
                    return true
                }

                else -> return false
            }
        }
    }

    override fun isBackEnabled() = false

    override fun isOverlayEnabled(): Boolean = false

    override fun onSaveState(state: Bundle?) {
        binding.tempScale.run {
            setLineColor(Color.parseColor("#d9d9d9"))
            setIndicatorColor(
                Color.parseColor("#FF5252")
            )
            setTextColor(Color.parseColor("#6D6D73"))
        }

        // The first layout uses the app's unit setting and the default temperature, so
        // lastUseFahrenheit is set without any conversion.
        refreshScale(
            AppSettings.isFahrenheit(),
            true
        )
        TextViewHelper.setOnClickAction(binding.closeBtn, null, NoteDialogClickHandler(this, 0))

        TextViewHelper.setOnClickAction(binding.toolbarConfirmBtn, null, NoteDialogClickHandler(this, 1))

        // Missing arguments fall back to an empty string, and the confirm label falls back to OK.
        binding.noteText.text = arguments?.getString("toolbarTitle") ?: ""

        binding.toolbarConfirmBtn.text = arguments?.getString("toolbarConfirmText") ?: "OK"

        binding.unitText.text = arguments?.getString("title") ?: ""
        binding.titleText.text = arguments?.getString("noteTitle") ?: ""
        binding.etText.setText(arguments?.getString("note") ?: "")
        binding.etText.setText(defaultNote)
        // 32 applies when arguments is null or the key is missing.
        TextViewHelper.setMaxLength(binding.etText, arguments?.getInt("noteMaxLength", 32) ?: 32)
        binding.etText.hint = arguments?.getString("noteHint") ?: ""

        val temperatureLiveData = AppSettings.temperatureLiveData
        val owner: LifecycleOwner? = viewLifecycleOwner
        val observer = ObserverDispatcher(this, 0)
        // With an owner, the observer is tied to the view's lifecycle; observeForever keeps it
        // registered until it is removed explicitly.
        if (owner == null) {
            temperatureLiveData.observeForever(observer)
        } else {
            temperatureLiveData.observe(owner, observer)
        }

        binding.tempScale.setOnValueChangeListener(StatusCallbackWrapper(this, 2))

        // The listener is built with plusBtn but shared by both buttons. Each step goes to
        // ActionDispatcher with the step type (1 for a tap, 2 for a repeat) and the direction.
        val combineTouchListener = CombineTouchListener(binding.plusBtn) { index, forward -> ActionDispatcher(this, 0)(index, forward) }
        binding.plusBtn.setOnTouchListener(combineTouchListener)
        binding.decreaseIcon.setOnTouchListener(combineTouchListener)

    }
}
