/*
 * Lets the user pick a duration and type a note, with all limits and texts read from fragment
 * arguments in onSaveState. Durations over an hour get an hour picker and a minute picker; shorter
 * ones get only a minute picker, and hourPickerWrap then stays null, which is how
 * getSelectedSeconds and refreshNote tell the two modes apart. bindPicker must wrap each picker
 * before setupPicker applies its range, value and styling.
 */
package com.dorvitec.ui.common.fragment

import com.dorvitec.dorvitec.R
import android.os.Build
import android.os.Bundle
import android.widget.NumberPicker
import callbacks.AnimationListener
import app.ui.callbacks.CallbackRunner
import app.ui.callbacks.DeferredFactory
import callbacks.H5FragmentDelegate
import com.dorvitec.module.android.view.ViewStubPro
import com.dorvitec.module.base.library.BaseBindingFragment
import com.dorvitec.dorvitec.databinding.DialogSetCookingTimeNoteBinding
import compat.NumberPickerCompat
import app.core2.AppContext
import app.core2.DebugFlags
import app.delegate.MultiTypeDelegate
import app.dispatch.MultiHolder
import kotlin.math.max
import app.util.LazyUtils
import numberpicker.Size2
import pickerwrap.NumberPickerWrap
import pickerwrap.ValueNumberPicker
import app.support.CommonUtils
import app.support.TextViewHelper

class TimePickerNoteFragment: BaseBindingFragment<DialogSetCookingTimeNoteBinding>() {

    override fun isOverlayEnabled(): Boolean {
        return false
    }

    override fun isBackEnabled(): Boolean {
        return false
    }

    /**
     * Hour and minute parts of maxSeconds, set only in hour-and-minute mode; for example, 5400
     * gives 1 and 30.
     */
    private var maxHour = 0
    private var maxMinute = 0
    private var hourPickerWrap: Size2? = null
    /**
     * Assigned only by bindPicker, so reading it before onSaveState has bound the minute picker
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var minPickerWrap: Size2
    private val defaultNoteText: Lazy<String> = LazyUtils.lazyValue(DeferredFactory(this, 2))

    // Selected duration in seconds
    fun getSelectedSeconds(): Int {
        // Without an hour picker the minutes alone count; with one, hour 1 and minute 30 give 3600
        // + 1800 = 5400.
        val picker = hourPickerWrap ?: return minPickerWrap.getSize() * 60
        return picker.getSize() * 3600 + minPickerWrap.getSize() * 60
    }

    fun setupPicker(picker: Size2, limit: Int, min: Int, value: Int) {
        picker.setTopOffset(min)
        // For limits below 24 the picker is first given 24, and a CallbackRunner carrying the real
        // limit is posted to AppContext.handler, so that step runs only after this method returns;
        // a minute-only limit of 15 takes this path.
        if (limit < 24) {
            picker.setLeftOffset(24)
            AppContext.handler.post(CallbackRunner(limit, 0, picker))
        } else {
            picker.setLeftOffset(limit)
        }
        picker.setTransitionVisibility(value)
        // Color resources
        picker.setBottomOffset(CommonUtils.getFragmentColor(this, R.color.color_dorvitec_gray_light))
        picker.setRightOffset(CommonUtils.getFragmentColor(this, R.color.color_dorvitec_gray_light_secondary))
        picker.setElevation(TextViewHelper.dpToPxFloat(21f))
        if (picker is NumberPickerWrap) {
            val numberPicker = picker.numberPicker
            // Remove the selection divider of the system picker
            if (Build.VERSION.SDK_INT >= 29) {
                NumberPickerCompat.removeSelectionDivider(numberPicker)
            } else {
                // Before API 29 the divider height is zeroed by reflection. Only the field with
                // that exact name is touched, and any failure is printed only when DebugFlags
                // reports debug or tracing.
                try {
                    val fields = NumberPicker::class.java.declaredFields
                    for (field in fields) {
                        if (field.name == "mSelectionDividerHeight") {
                            field.setAccessible(true)
                            try {
                                field.set(numberPicker, 0)
                            } catch (e: IllegalAccessException) {
                                e.printStackTrace()
                            }
                            break
                        }
                    }
                } catch (e: Throwable) {
                    if (DebugFlags.isDebug || DebugFlags.isTracing) {
                        e.printStackTrace()
                    }
                }
            }
        }
        picker.clearState()
        picker.setAnimationListener(AnimationListener())
    }

    /**
     * After a pick: the minute picker reaches only maxMinute while the hour sits at maxHour, so the
     * total cannot exceed maxSeconds (minutes only, without an hour picker, keep their range).
     */
    fun refreshNote() {
        val hourPicker = hourPickerWrap ?: return
        minPickerWrap.setLeftOffset(if (hourPicker.getSize() == maxHour) maxMinute else 59)
    }

    fun bindPicker(pro: ViewStubPro, isHour: Boolean) {
        pro.inflate()
        val view = pro.inflatedView!!
        // The app's own NumberPicker is wrapped in ValueNumberPicker, and any other view is cast
        // to the system NumberPicker, so a view of another type throws ClassCastException.
        val picker: Size2 = if (view is com.dorvitec.module.base.dorvitec.view.NumberPicker) {
            ValueNumberPicker(view)
        } else {
            NumberPickerWrap(view as NumberPicker)
        }
        if (isHour) hourPickerWrap = picker else minPickerWrap = picker
    }

    override fun onSaveState(savedInstanceState: Bundle?) {
        val binding = bindingImpl.binding as DialogSetCookingTimeNoteBinding
        TextViewHelper.setOnClickAction(binding.toolbarConfirmBtn, null, H5FragmentDelegate(this, 0))
        TextViewHelper.setOnClickAction(binding.closeBtn, null, H5FragmentDelegate(this, 1))

        // Each text falls back to an empty string, or to "OK" for the confirm button, when the key
        // or the whole arguments bundle is missing.
        binding.unitText.setText(arguments?.getString("toolbarTitle") ?: "")
        binding.toolbarConfirmBtn.setText(arguments?.getString("toolbarConfirmText") ?: "OK")
        binding.labelText.setText(arguments?.getString("title") ?: "")
        binding.secondText.setText(arguments?.getString("noteTitle") ?: "")
        binding.etText.setText(arguments?.getString("note") ?: "")
        binding.etText.setText(defaultNoteText.value)

        TextViewHelper.setMaxLength(binding.etText, arguments?.getInt("noteMaxLength", 32) ?: 32)
        val hint = arguments?.getString("noteHint") ?: ""
        binding.etText.setHint(hint)

        val maxSeconds = arguments?.getInt("maxSeconds", 0) ?: 0
        // Only durations over one hour get an hour picker; exactly 3600 stays in minute mode with
        // a limit of 60.
        if (maxSeconds > 3600) {
            val timeSeconds = arguments?.getInt("time", 0) ?: 0
            val hours = timeSeconds / 3600
            val minutes = (timeSeconds % 3600) / 60

            maxHour = maxSeconds / 3600
            maxMinute = (maxSeconds % 3600) / 60

            bindPicker(binding.hourPicker, true)
            bindPicker(binding.minutePicker, false)

            setupPicker(hourPickerWrap!!, maxHour, 0, hours)
            // The minute limit depends on the starting hour. With maxSeconds 5400 and time 4500,
            // hours is 1 = maxHour and minutes is 15, so minutes run up to 30.
            setupPicker(minPickerWrap, if (hours == maxHour) maxMinute else 59, 0, minutes)

            hourPickerWrap?.setTransitionValues(MultiHolder(this, 2))
            minPickerWrap.setTransitionValues(MultiHolder(this, 2))
        } else {
            bindPicker(binding.minutePicker, false)

            val maxMin = maxSeconds / 60
            // The minimum is at least one minute, so minSeconds 0 or 30 both give 1. With
            // maxSeconds 1800 and time 600, the limit is 30 and the start is 10.
            val minMin = max(1, (arguments?.getInt("minSeconds", 0) ?: 0) / 60)
            val timeMin = (arguments?.getInt("time", 0) ?: 0) / 60

            setupPicker(minPickerWrap, maxMin, minMin, timeMin)

            // Hides the hour picker with its label and spacer, since no hour picker is bound in
            // this mode.
            TextViewHelper.hide(binding.firstText)
            TextViewHelper.hide(binding.hourPicker)
            TextViewHelper.hide(binding.spacer)
        }
    }
}
