/*
 * Draws a mixed figure on a canvas: the int text centred vertically, then the molecular text
 * stacked over the denominator text with a slanted bar between them, then the unit text low at the
 * end. All paints come from createPaint and share textColor. The text-size setters update the
 * paints at once, while the gaps are read through scaled getters on each drawFraction call.
 * Subclasses call drawFraction and may size themselves with the wrap-content methods.
 */
package com.dorvitec.module.base.dorvitec.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.text.TextPaint
import android.util.AttributeSet
import app.core2.AppContext
import app.media2.MediaHelper
import app.ui.style.TextViewStyler
import app.widget.DisplayTextPaint
import util.dpToPxFloat
import util.scaleFloatUnit
import com.dorvitec.module.android.widget.BaseView
import com.dorvitec.module.base.R
import kotlin.math.max

abstract class BaseFractionText : BaseView {

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr)


    /**
     * Applied by the gap and bar getters but not by the text-size getters; at 1f those getters
     * return the stored values unchanged.
     */
    private val scale=1f


    /**
     * ▪ [lineOffX] 左偏移一个字符，右偏移一个字符
     * ▪ [lineOffY] Y轴偏移距离
     * ▪ [lineWidth] 绘制线条宽度
     */
    private var intOffMolecular: Float = dpToPxFloat(8f)
    /**
     * Gap between the molecular and denominator texts; the bar is centred in it.
     */
    private var molecularOffXDenominator: Float = dpToPxFloat(3f)
    /**
     * Added to the two stacked line heights; the negative default pulls the lines closer, so their
     * font boxes overlap.
     */
    private var molecularOffYDenominator: Float = dpToPxFloat(-12f)
    private var denominatorOffUnit: Float = dpToPxFloat(4f)

    /**
     * 整数数字字体大小
     */
    private var intTextSize: Float = scaleFloatUnit(35f)

    /**
     * 小数字体大小
     */
    private var molecularTextSize: Float = scaleFloatUnit(16f)
    private var denominatorTextSize: Float = scaleFloatUnit(16f)
    private var unitTextSize: Float = scaleFloatUnit(16f)
    /**
     * The bar leans by lineOffX: its top end sits this far right of the gap centre and its bottom
     * end this far left; lineOffY trims both ends inward.
     */
    private var lineOffX: Float = dpToPxFloat(8f)
    private var lineOffY: Float = dpToPxFloat(6f)
    private var lineWidth: Float = dpToPxFloat(2f)

    fun getIntOffMolecular() = intOffMolecular * scale

    fun getMolecularOffXDenominator() = molecularOffXDenominator * scale

    fun getMolecularOffYDenominator() = molecularOffYDenominator * scale

    fun getDenominatorOffUnit() = denominatorOffUnit * scale

    fun getIntTextSize() = intTextSize

    fun getMolecularTextSize() = molecularTextSize

    fun getDenominatorTextSize() = denominatorTextSize

    fun getUnitTextSize() = unitTextSize

    fun getLineOffX() = lineOffX * scale

    fun getLineOffY() = lineOffY * scale

    fun getLineWidth() = lineWidth * scale

    /**
     * Gap setters only store the value; it applies on the next drawFraction or wrap-content
     * measurement.
     */
    fun setIntOffMolecular(value: Float) {
        intOffMolecular = value
    }

    fun setMolecularOffXDenominator(value: Float) {
        molecularOffXDenominator = value
    }

    fun setMolecularOffYDenominator(value: Float) {
        molecularOffYDenominator = value
    }

    fun setDenominatorOffUnit(value: Float) {
        denominatorOffUnit = value
    }

    /**
     * Size setters also update the paint, because the paint is what measuring and drawing read.
     */
    fun setIntTextSize(value: Float) {
        intTextSize = value
        intPaint.textSize = value
    }

    fun setMolecularTextSize(value: Float) {
        molecularTextSize = value
        molecularPaint.textSize = value
    }

    fun setDenominatorTextSize(value: Float) {
        denominatorTextSize = value
        denominatorPaint.textSize = value
    }

    fun setUnitTextSize(value: Float) {
        unitTextSize = value
        unitPaint.textSize = value
    }

    fun setLineOffX(value: Float) {
        lineOffX = value
    }

    fun setLineOffY(value: Float) {
        lineOffY = value
    }

    fun setLineWidth(value: Float) {
        lineWidth = value
    }

    /**
     * Sums the four text widths and four gaps, truncated to Int. Null or blank texts measure 0 but
     * their gaps still count, so with no text at all the width is the four gaps alone.
     */
    open fun getWrapContentWidth(): Int {
        val integerWidth = measureTextWidth(intText, intPaint)
        val molecularWidth = measureTextWidth(molecularText, molecularPaint)
        val denominatorWidth = measureTextWidth(denominatorText, denominatorPaint)
        val unitWidth = measureTextWidth(unitText, unitPaint)
        val width= integerWidth + molecularWidth + denominatorWidth + unitWidth +
                getIntOffMolecular() + getMolecularOffXDenominator() +
                getDenominatorOffUnit() + getLineOffX()
        return width.toInt()
    }

    /**
     * Measures the digit 9 rather than the current texts, so the result depends only on paint
     * sizes and the Y offset: the taller of the int line and the stacked pair.
     */
    open fun getWrapContentHeight(): Int {
        val intHeight=measureTextHeight("9",intPaint)
        val molecularAndDenominatorHeight=measureTextHeight("9",molecularPaint)+
                measureTextHeight("9",denominatorPaint)+getMolecularOffYDenominator()
        return max(intHeight.toInt(),molecularAndDenominatorHeight.toInt())
    }

    /**
     * 文本颜色
     */
    var textColor: Int = AppContext.application.getColor(
        if (AppContext.isInitialized) {
            R.color.color_dorvitec_primary_dark
        } else {
            R.color.colorPrimary
        }
    )
        set(value) {
            // Pushes the colour into all five paints, so the bar always matches the text.
            field = value
            intPaint.color = value
            molecularPaint.color = value
            denominatorPaint.color = value
            unitPaint.color = value
            linePaint.color = value
        }

    /**
     * 整数文本
     */
    var intText: String? = null;

    /**
     * 分数分子文本
     */
    var molecularText: String? = null;

    /**
     * 分数分母文本
     */
    var denominatorText: String? = null

    /**
     * 单位文本
     */
    var unitText: String? = null

    /**
     * A blank part counts 0 here, yet the Y offset is always added, so with one part blank the
     * stack is one line plus that offset.
     */
    private fun getMolecularAndDenominatorHeight(): Float {
        return measureTextHeight(molecularText, molecularPaint) +
                measureTextHeight(denominatorText, denominatorPaint) +
                getMolecularOffYDenominator()
    }

    fun createPaint(textSize: Float = 0f): DisplayTextPaint {
        return DisplayTextPaint().apply {
            TextViewStyler.setPaintFont(this, MediaHelper.cachedValueA)
            isAntiAlias = true
            style = Paint.Style.FILL_AND_STROKE
            setTextSize(textSize)
            setColor(textColor)
            isFakeBoldText = true
        }
    }

    /**
     * These read the size fields and textColor, which must stay declared above: a Kotlin property
     * read before its initialiser runs still holds 0.
     */
    val intPaint: DisplayTextPaint = createPaint(intTextSize)

    val molecularPaint: DisplayTextPaint = createPaint(
        molecularTextSize
    )

    val denominatorPaint: DisplayTextPaint = createPaint(
        denominatorTextSize
    )

    val unitPaint: DisplayTextPaint = createPaint(
        unitTextSize
    ).apply {
        isFakeBoldText = false
    }

    fun drawFraction(canvas: Canvas?, left: Float, bottom: Float) {

        canvas ?: return

        // 绘制区域以画布顶部为起点
        val top = 0f

        var lineLeft = left

        intText?.let { text ->
            val locPaint = intPaint
            val textWidth = measureTextWidth(text, locPaint)
            // getCenteringOffset turns the box centre into a baseline for this paint.
            val centerY = top + (bottom - top) / 2 + TextViewStyler.getCenteringOffset(locPaint)
            canvas.drawText(text, lineLeft, centerY, locPaint)
            lineLeft += textWidth
        }

        // Added even without int text, so the fraction keeps its place.
        lineLeft += getIntOffMolecular()
        molecularText?.let { text ->
            val locPaint = molecularPaint
            val textWidth = measureTextWidth(text, locPaint)
            val centerY = top + (bottom - top - getMolecularAndDenominatorHeight()) / 2 +
                    measureTextHeight(molecularText, molecularPaint) / 2 +
                    TextViewStyler.getCenteringOffset(locPaint)
            canvas.drawText(text, lineLeft, centerY, locPaint)
            lineLeft += textWidth
        }

        //当分子、分母都存在值的时候，才能绘制分隔线
        if (!molecularText.isNullOrBlank() && !denominatorText.isNullOrBlank()) {
            // The bar spans the stack, less lineOffY at each end: 22 to 38 in the example above.
            val lineTop = (bottom - top - getMolecularAndDenominatorHeight()) / 2
            val lineX = lineLeft + getMolecularOffXDenominator() / 2
            val lineBottom = lineTop + getMolecularAndDenominatorHeight()
            linePath.apply {
                reset()
                // Four points make a parallelogram from upper right to lower left, which linePaint
                // fills and edges.
                moveTo(top + getLineOffX() + lineX, top + lineTop + getLineOffY())
                lineTo(top + getLineOffX() + lineX + getLineWidth(), top + lineTop + getLineOffY())
                lineTo(top + lineX - getLineOffX(), top + lineBottom - getLineOffY())
                lineTo(
                    top + lineX - getLineOffX() - getLineWidth(),
                    top + lineBottom - getLineOffY()
                )
                close()
            }
            canvas.drawPath(linePath, linePaint)
        }
        lineLeft += getMolecularOffXDenominator()

        denominatorText?.let { text ->
            val locPaint = denominatorPaint
            val textWidth = measureTextWidth(text, locPaint)
            val centerY = top + (bottom - top) / 2 -
                    measureTextHeight(denominatorText, denominatorPaint) / 2 +
                    getMolecularAndDenominatorHeight() / 2 +
                    TextViewStyler.getCenteringOffset(locPaint)
            canvas.drawText(text, lineLeft, centerY, locPaint)
            lineLeft += textWidth
        }

        lineLeft += getDenominatorOffUnit()

        unitText?.let { text ->
            val locPaint = unitPaint
            val textHeight = measureTextHeight(text, locPaint)
            // With a full stack, the unit's box bottom lines up with the stack bottom, at 44 in
            // the example; otherwise it sits dpToPxFloat(8f) above the area's bottom.
            val offYLimit =
                if ((molecularText.isNullOrBlank() || denominatorText.isNullOrBlank())) {
                    dpToPxFloat(8f)
                } else {
                    (bottom - top - getMolecularAndDenominatorHeight()) / 2
                }
            val centerY = top + (bottom - top) -
                    textHeight / 2 - offYLimit + TextViewStyler.getCenteringOffset(locPaint)
            canvas.drawText(text, lineLeft, centerY, locPaint)
        }
    }

    /**
     * 线条区域
     */
    val linePaint = createPaint().apply {
        strokeWidth = 1f
    }

    private val linePath: Path = Path()

    companion object {
        // Full font-box height of the paint, whatever the characters are; null or blank gives 0,
        // which collapses missing parts.
        fun measureTextHeight(s: String?, paint: TextPaint): Float {
            return if (s.isNullOrBlank()) {
                0f
            } else {
                paint.fontMetrics.run { bottom - top }
            }
        }

        // Null, blank or whitespace-only strings measure 0.
        fun measureTextWidth(s: String?, paint: TextPaint): Float {
            return if (s.isNullOrBlank()) {
                0f
            } else {
                paint.measureText(s, 0, s.length)
            }
        }
    }

}
