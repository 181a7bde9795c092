/*
 * Collects optional fill, corner and stroke settings and turns them into a GradientDrawable.
 * hasStyle records whether any setter accepted a value, and build returns null when none did. Each
 * setter ignores zero or non-positive input and leaves the earlier state untouched.
 */
package app.ui.widget

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import com.dorvitec.module.android.view.BackgroundDrawableBuilder.CornerRadius.AllCornerRadius

class DrawableBuilder {

    var fillColors: ColorStateList? = null
    var cornerRadius: AllCornerRadius? = null
    var strokeColor: Int = 0
    var strokeWidth: Float = 0f

    var hasStyle = false


    companion object {
        @JvmStatic
        fun DrawableBuilder.setFillColor(color: Int) {
            // A color of 0 is ignored, so it never marks the builder as styled.
            if(color == 0) return
            this.fillColors = ColorStateList(
                listOf(intArrayOf(0)).toTypedArray(),
                listOf(color).toIntArray()
            )
            hasStyle = true
        }
    }

    fun setCornerRadius(radius: Float) {
        // The negated comparison also rejects NaN, not just zero and negatives.
        if(!(radius > 0f)) return
        this.cornerRadius = AllCornerRadius(radius)
        hasStyle = true
    }

    fun setStroke(strokeWidth: Float, strokeColor: Int) {
        // hasStyle is set even when strokeColor is 0, although build then skips the stroke.
        if(!(strokeWidth > 0f)) return
        this.strokeWidth = strokeWidth
        this.strokeColor = strokeColor
        hasStyle = true
    }

    fun build(): GradientDrawable? {
        if(!hasStyle) return null
        return GradientDrawable().apply {
            fillColors?.let {
                color = it
            }
            this@DrawableBuilder.cornerRadius?.let {
                cornerRadius = it.size
            }
            // The stroke needs a nonzero color too. The width is truncated, so 2.7 draws as 2 px.
            if(strokeWidth > 0 && strokeColor != 0) {
                this.setStroke(
                    strokeWidth.toInt(),
                    strokeColor
                )
            }
        }
    }

}
