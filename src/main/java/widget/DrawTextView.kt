package widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

/**
 * Draws [text] one character per equal-width cell, each with the paint that
 * [getOnDrawPaintByTextIndex] gives for its index (so parts of it can differ in colour).
 * Colour and size come from android:textColor and android:textSize; subclasses build their
 * paints in [initPaint], which runs before the first measure.
 */
abstract class DrawTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    protected lateinit var mPaint: Paint
    protected var mColor: Int = Color.WHITE
    protected var mTextSize: Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f, resources.displayMetrics)

    private var paintReady = false

    var text: String = ""
        set(value) {
            if (field != value) {
                val relayout = field.length != value.length
                field = value
                if (relayout) requestLayout()
                invalidate()
            }
        }

    init {
        val array = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.textSize, android.R.attr.textColor))
        mTextSize = array.getDimension(0, mTextSize)
        mColor = array.getColor(1, mColor)
        array.recycle()
    }

    abstract fun initPaint()

    open fun getOnDrawPaintByTextIndex(index: Int, totalStrCount: Int): Paint = mPaint

    private fun ensurePaint() {
        if (!paintReady) {
            paintReady = true
            initPaint()
        }
    }

    private fun cellWidth(): Float = mPaint.measureText("0")

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        ensurePaint()
        val metrics = mPaint.fontMetrics
        val width = (cellWidth() * text.length).toInt() + paddingLeft + paddingRight
        val height = (metrics.bottom - metrics.top).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        ensurePaint()
        val count = text.length
        if (count == 0) return
        val cell = (width - paddingLeft - paddingRight).toFloat() / count
        val metrics = mPaint.fontMetrics
        val baseline = paddingTop + (height - paddingTop - paddingBottom) / 2f - (metrics.ascent + metrics.descent) / 2f
        for (i in 0 until count) {
            val paint = getOnDrawPaintByTextIndex(i, count)
            // Centre-aligned paints draw at the cell centre, others at its start.
            val x = paddingLeft + cell * i + if (paint.textAlign == Paint.Align.CENTER) cell / 2f else 0f
            canvas.drawText(text, i, i + 1, x, baseline, paint)
        }
    }
}
