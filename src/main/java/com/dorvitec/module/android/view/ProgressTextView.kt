/*
 * Draws a rounded progress bar with centred text whose colour changes where the bar covers it.
 * onDraw paints an optional full-size background, then the bar. It then draws the text into an
 * offscreen layer and paints the bar again over that layer with SRC_IN, so only glyph pixels
 * inside the bar take the progress text colour. Every visual property setter triggers a redraw,
 * except while XML attributes are being loaded, when invalidation is switched off.
 */
package com.dorvitec.module.android.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.text.TextPaint
import android.util.AttributeSet
import com.dorvitec.module.android.R
import com.dorvitec.module.android.widget.BaseView
import util.scaleFloatUnit

open class ProgressTextView : BaseView {
    constructor(context: Context) : super(context)
    /**
     * Property initializers run before this body, so their defaults are already in place as
     * fallbacks when loadAttributes reads the typed array.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        loadAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        loadAttributes(attrs)
    }

    /**
     * Zero, which is transparent, means onDraw draws no background.
     */
    var bgColor = ZERO
        set(value) {
            field = value
            invalidateIfEnabled()
        }
    var progressText: String? = null
        set(value) {
            field = value
            invalidateIfEnabled()
        }
    var progressPadding = 0f
        set(value) {
            field = value
            invalidateIfEnabled()
        }
    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
    }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.GREEN
        style = Paint.Style.FILL_AND_STROKE
    }
    private val anim: ValueAnimator by lazy {
        ValueAnimator.ofFloat(0f, 1f)
    }
    /**
     * Cleared by loadAttributes while it applies many setters at once, so they do not each call
     * invalidate.
     */
    private var invalidateEnabled = true

    /**
     * Copies the current colour and size onto the shared paint on every call, so setter changes
     * reach both drawing and measuring.
     */
    private fun getTextPaint(): Paint {
        return textPaint.apply {
            color = normalTextColor
            textSize = normalTextSize
        }
    }

    private fun invalidateIfEnabled() {
        if (invalidateEnabled) {
            invalidate()
        }
    }

    private fun loadAttributes(attrs: AttributeSet?) {
        if (attrs == null) return
        invalidateEnabled = false
        val a = context.obtainStyledAttributes(attrs, R.styleable.ProgressTextView)
        normalTextColor = a.getColor(R.styleable.ProgressTextView_normalTextColor, normalTextColor)
        progressTextColor =
            a.getColor(R.styleable.ProgressTextView_progressTextColor, progressTextColor)
        bgColor = a.getColor(R.styleable.ProgressTextView_bgColor, ZERO)
        progressColor =
            a.getColor(R.styleable.ProgressTextView_progressColor, progressColor)
        normalTextSize =
            a.getDimension(R.styleable.ProgressTextView_normalTextSize, normalTextSize)
        progressText = a.getString(R.styleable.ProgressTextView_progressText)
        progress = a.getFloat(R.styleable.ProgressTextView_progress, progress)
        progressPadding =
            a.getDimension(R.styleable.ProgressTextView_progressPadding, progressPadding)
        progressRadius =
            a.getDimension(R.styleable.ProgressTextView_progressRadius, progressRadius)

        a.recycle()
        invalidateEnabled = true
    }

    /**
     * Both objects are reused on every draw and measure. computeProgressRect returns the same
     * RectF each time, so a caller must finish with it before calling again.
     */
    private val fontMetrics = Paint.FontMetrics()
    private val progressRect = RectF()
    /**
     * With inProgress set, the paint uses SRC_IN and the progress text colour, so inside the
     * current saved layer it only recolours pixels already drawn there, which is the text.
     * Otherwise it fills the bar with the plain progress colour.
     */
    private fun drawProgress(canvas: Canvas, inProgress: Boolean) {
        val paint = progressPaint
        if (inProgress) {
            paint.color = progressTextColor
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        } else {
            paint.color = progressColor
            paint.xfermode = null
        }
        val rect = computeProgressRect(progressPadding, progress)
        canvas.drawRoundRect(rect, progressRadius, progressRadius, paint)
    }

    /**
     * The bar grows from the left content edge by progress times the inner width. Width 200,
     * paddingStart and paddingEnd 10, padding 5 and progress 0.5 give left 15 and right 85 + 15 =
     * 100.
     */
    private fun computeProgressRect(padding: Float, progress: Float): RectF {
        val left = paddingStart + padding
        val top = paddingTop + padding
        val right =
            (width - paddingStart - paddingEnd - padding * 2) * progress + paddingStart + padding
        val bottom = height - paddingBottom - padding

        return progressRect.apply {
            set(left, top, right, bottom)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val paint = progressPaint
        paint.xfermode = null
        // The background uses padding 0 and progress 1, which covers the full content area under
        // the bar.
        if (bgColor != ZERO) {
            paint.color = bgColor
            computeProgressRect(0f, 1f).let { rect ->
                canvas.drawRoundRect(rect, progressRadius, progressRadius, paint)
            }
        }
        drawProgress(canvas, false)

        // The layer starts transparent, so it holds only the text when the SRC_IN pass runs;
        // restore then composites it over the bar.
        canvas.saveLayer(null, null)
        progressText?.let { text ->
            if (text.isNotBlank()) {
                val textPaint = getTextPaint()
                val rect = computeProgressRect(0f, 1f)
                val cx = rect.centerX()
                val cy = rect.centerY()
                textPaint.getFontMetrics(fontMetrics)
                // The baseline is shifted so the glyph box is centred on cy: ascent -30 and
                // descent 8 put the baseline at cy + 11.
                canvas.drawText(text, cx, cy - (fontMetrics.ascent + fontMetrics.descent) / 2, textPaint)
            }
        }
        drawProgress(canvas, true)

        canvas.restore()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val modeW = MeasureSpec.getMode(widthMeasureSpec)
        val modeH = MeasureSpec.getMode(heightMeasureSpec)
        var msW = MeasureSpec.getSize(widthMeasureSpec)
        var msH = MeasureSpec.getSize(heightMeasureSpec)
        // Only AT_MOST (wrap_content) sides are replaced. Otherwise the result of super.onMeasure
        // stands, and a side without AT_MOST takes its spec size as it is.
        if (modeW == MeasureSpec.AT_MOST || modeH == MeasureSpec.AT_MOST) {
            val txt = progressText ?: ""
            if (modeW == MeasureSpec.AT_MOST) {
                // Text width plus start and end padding and twice progressPadding, capped at the
                // offered width.
                msW = (getTextPaint().measureText(txt) + paddingStart + paddingEnd + progressPadding * 2).toInt().coerceAtMost(msW)
            }
            if (modeH == MeasureSpec.AT_MOST) {
                val paint = getTextPaint()
                paint.getFontMetrics(fontMetrics)
                // Font height (descent minus ascent) plus vertical padding and twice
                // progressPadding, capped at the offered height.
                msH = (paddingTop + paddingBottom + (fontMetrics.descent - fontMetrics.ascent) + progressPadding * 2).toInt().coerceAtMost(msH)
            }
            setMeasuredDimension(msW, msH)
        }
    }

    var normalTextColor: Int = Color.BLACK
        set(value) {
            field = value
            invalidateIfEnabled()
        }
    var normalTextSize: Float = scaleFloatUnit(14f)
        set(value) {
            field = value
            invalidateIfEnabled()
        }
    var progressColor: Int = Color.GREEN
        set(value) {
            field = value
            invalidateIfEnabled()
        }
    var progressTextColor: Int = Color.WHITE
        set(value) {
            field = value
            invalidateIfEnabled()
        }
    /**
     * The fraction of the inner width that the bar fills; computeProgressRect multiplies by it
     * directly.
     */
    var progress = DEFAULT_PROGRESS_VAL
        set(value) {
            field = value
            invalidateIfEnabled()
        }
    var progressRadius: Float = 12f
        set(value) {
            field = value
            invalidateIfEnabled()
        }

    companion object {
        private const val DEFAULT_PROGRESS_VAL = 0.5f
        private const val ZERO = 0
    }
}
