/*
 * Shows a time string where each character is drawn with a paint picked by its index. Characters
 * from index 6 on use a semi-transparent white paint, and the rest use the normal paint. Both
 * paints share the text size, center alignment and the font from MediaHelper.cachedValueA.
 */
package com.dorvitec.module.player.view

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import app.media2.MediaHelper
import app.ui.style.TextViewStyler
import widget.DrawTextView

class PlayerTimerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : DrawTextView(context, attrs) {
    private var secondColor = Color.parseColor("#4Dffffff")
    private lateinit var secondPaint: Paint

    /** Shows [time], e.g. "01:05 / 03:20"; the part from index 6 on is dimmed. */
    fun setTimeString(time: String) {
        text = time
    }

    override fun getOnDrawPaintByTextIndex(index: Int, totalStrCount: Int): Paint {
        return if (index >= 6) {
            secondPaint
        } else {
            mPaint
        }
    }

    /**
     * secondPaint is lateinit and only created here, so drawing must not ask for a paint before
     * initPaint has run.
     */
    override fun initPaint() {
        mPaint = Paint().also {
            it.color = mColor
            it.textSize = mTextSize
            it.isAntiAlias = true
            it.textAlign = Paint.Align.CENTER
        }
        TextViewStyler.setPaintFont(mPaint, MediaHelper.cachedValueA)

        secondPaint = Paint().also {
            it.color = secondColor
            it.textSize = mTextSize
            it.isAntiAlias = true
            it.textAlign = Paint.Align.CENTER
            TextViewStyler.setPaintFont(it, MediaHelper.cachedValueA)
        }
    }
}
