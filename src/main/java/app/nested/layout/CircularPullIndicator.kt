/*
 * Adapts a Material CircularProgressIndicator to PullIndicator by forwarding translation,
 * progress, indeterminate mode and visibility straight to the view.
 */
package app.nested.layout

import android.view.View
import android.view.ViewGroup
import app.support.TextViewHelper
import com.google.android.material.progressindicator.CircularProgressIndicator

internal class CircularPullIndicator(private val indicator: CircularProgressIndicator) : PullIndicator() {

    /**
     * Computed once at construction: the indicator size, the track thickness on both sides, the
     * bottom margin (0 without margin params) and half a dp in pixels; e.g. size 40, thickness 4,
     * margin 8 gives 56 plus that half dp.
     */
    private val baseOffset: Float = indicator.indicatorSize + 2 * indicator.trackThickness +
            ((indicator.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0) +
            TextViewHelper.dpToPxFloat(0.5f)

    override fun setTranslationY(value: Float) {
        indicator.translationY = value
    }

    override fun show() {
        // Visibility is written only when it differs, so repeated show or hide calls leave the
        // view untouched.
        if (indicator.visibility != View.VISIBLE) {
            indicator.visibility = View.VISIBLE
        }
    }

    override fun setIndeterminate(value: Boolean) {
        indicator.isIndeterminate = value
    }

    override fun setProgress(value: Int) {
        indicator.progress = value
    }

    override fun hide() {
        if (indicator.visibility != View.GONE) {
            indicator.visibility = View.GONE
        }
    }

    override fun progress(): Int = indicator.progress

    override fun holdOffsetY(): Float = baseOffset + deltaHoldY

    override fun translationY(): Float = indicator.translationY

}
