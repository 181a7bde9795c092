package com.dorvitec.module.base.dorvitec.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Build
import android.util.AttributeSet
import com.dorvitec.module.base.R

/**
 * The app's number picker: the platform wheel, read from the NumberPicker styleable (mainColor for
 * the values, secondColor and selectionDividerHeight for the two lines around the selected value,
 * selectionDividersDistance for their gap). It keeps the press and long-press state that the
 * picker's runnables (PressRunnable, RepeatRunnable, LongPressRunnable) drive.
 */
open class NumberPicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : android.widget.NumberPicker(context, attrs, defStyleAttr) {

    private var valueColor = 0
    private var dividerColor = 0
    private var dividerHeight = 0
    private var dividersDistance = 0
    private val dividerPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /** Whether the area below (increment) or above (decrement) the selected value shows pressed. */
    private var incrementPressed = false
    private var decrementPressed = false

    /** The delay between two steps while an arrow area is held, in milliseconds. */
    private var longPressInterval = DEFAULT_LONG_PRESS_INTERVAL

    init {
        val density = resources.displayMetrics.density
        val array = context.obtainStyledAttributes(attrs, R.styleable.NumberPicker, defStyleAttr, 0)
        valueColor = array.getColor(R.styleable.NumberPicker_mainColor, 0)
        dividerColor = array.getColor(R.styleable.NumberPicker_secondColor, 0)
        dividerHeight = array.getDimensionPixelSize(R.styleable.NumberPicker_selectionDividerHeight, (2 * density).toInt())
        dividersDistance = array.getDimensionPixelSize(R.styleable.NumberPicker_selectionDividersDistance, (48 * density).toInt())
        array.recycle()
        if (valueColor != 0) setMainColor(valueColor)
        if (Build.VERSION.SDK_INT >= 29) selectionDividerHeight = 0
        setWillNotDraw(false)
    }

    /** The colour of the values. */
    fun setMainColor(color: Int) {
        valueColor = color
        if (Build.VERSION.SDK_INT >= 29) setTextColor(color)
        invalidate()
    }

    /** The colour of the two lines around the selected value. */
    fun setSecondColor(color: Int) {
        dividerColor = color
        invalidate()
    }

    /** The text size of the values, in pixels. */
    override fun setTextSize(size: Float) {
        if (Build.VERSION.SDK_INT >= 29) super.setTextSize(size)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (dividerColor == 0) return
        val top = topDividerTop().toFloat()
        val bottom = bottomDividerBottom().toFloat()
        // A pressed arrow area is shaded in a quarter of the divider colour.
        dividerPaint.color = dividerColor
        dividerPaint.alpha = 64
        if (decrementPressed) canvas.drawRect(0f, 0f, width.toFloat(), top, dividerPaint)
        if (incrementPressed) canvas.drawRect(0f, bottom, width.toFloat(), height.toFloat(), dividerPaint)
        if (dividerHeight <= 0) return
        dividerPaint.color = dividerColor
        canvas.drawRect(0f, top, width.toFloat(), top + dividerHeight, dividerPaint)
        canvas.drawRect(0f, bottom - dividerHeight, width.toFloat(), bottom, dividerPaint)
    }

    private fun topDividerTop(): Int = (height - dividersDistance) / 2 - dividerHeight

    private fun bottomDividerBottom(): Int = topDividerTop() + 2 * dividerHeight + dividersDistance

    /** Moves one step up or down, wrapping round when the wheel wraps, and tells the listener. */
    private fun stepByOne(increment: Boolean) {
        val old = value
        var next = if (increment) old + 1 else old - 1
        if (next > maxValue) next = if (wrapSelectorWheel) minValue else maxValue
        if (next < minValue) next = if (wrapSelectorWheel) maxValue else minValue
        if (next == old) return
        value = next
        valueChangedListener?.onValueChange(this, old, next)
    }

    private var valueChangedListener: OnValueChangeListener? = null

    override fun setOnValueChangedListener(onValueChangedListener: OnValueChangeListener?) {
        valueChangedListener = onValueChangedListener
        super.setOnValueChangedListener(onValueChangedListener)
    }

    override fun setOnLongPressUpdateInterval(intervalMillis: Long) {
        longPressInterval = intervalMillis
        super.setOnLongPressUpdateInterval(intervalMillis)
    }

    companion object {
        const val DEFAULT_LONG_PRESS_INTERVAL = 300L

        @JvmStatic
        fun changeValueByOne(picker: NumberPicker, increment: Boolean) = picker.stepByOne(increment)

        @JvmStatic
        fun getLongPressInterval(picker: NumberPicker): Long = picker.longPressInterval

        @JvmStatic
        fun isIncrementPressed(picker: NumberPicker): Boolean = picker.incrementPressed

        @JvmStatic
        fun setIncrementPressed(picker: NumberPicker, pressed: Boolean) {
            picker.incrementPressed = pressed
        }

        @JvmStatic
        fun isDecrementPressed(picker: NumberPicker): Boolean = picker.decrementPressed

        @JvmStatic
        fun setDecrementPressed(picker: NumberPicker, pressed: Boolean) {
            picker.decrementPressed = pressed
        }

        @JvmStatic
        fun getTopDividerTop(picker: NumberPicker): Int = picker.topDividerTop()

        @JvmStatic
        fun getBottomDividerBottom(picker: NumberPicker): Int = picker.bottomDividerBottom()
    }
}
