package font

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import app.media2.MediaHelper
import app.ui.style.TextViewStyler
import com.dorvitec.module.base.R

/**
 * Applies the app's fonts to its text views: the `fontSizeMode` attribute picks the weight
 * ("mid" medium, "bold" bold, anything else regular) among the fonts App sets up, and
 * `isNumberFont` makes digits tabular, so counting numbers keep their width.
 */
object FontModeHelper {

    /** Reads the DorvitecFontText attributes of [attrs] and applies them to [textView]. */
    @JvmStatic
    fun readFontState(textView: TextView, context: Context, attrs: AttributeSet?): FontState {
        val array = context.obtainStyledAttributes(attrs, R.styleable.DorvitecFontText)
        val state = FontState(
            array.getString(R.styleable.DorvitecFontText_fontSizeMode) ?: "",
            array.getBoolean(R.styleable.DorvitecFontText_isNumberFont, false),
        )
        array.recycle()
        applyFontMode(textView, state.mode)
        if (state.isNumberFont) {
            textView.fontFeatureSettings = "tnum"
        }
        return state
    }

    /** Reads the DorvitecFontEdit attributes of [attrs] and applies them to [textView]. */
    @JvmStatic
    fun applyFontAttributes(textView: TextView, context: Context, attrs: AttributeSet?) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.DorvitecFontEdit)
        val mode = array.getString(R.styleable.DorvitecFontEdit_fontSizeMode) ?: ""
        array.recycle()
        applyFontMode(textView, mode)
    }

    @JvmStatic
    fun applyFontMode(textView: TextView, mode: String) {
        val path = when (mode) {
            "mid" -> MediaHelper.cachedValueB
            "bold" -> MediaHelper.cachedValueC
            else -> MediaHelper.cachedValueA
        }
        // Before App has set the font paths up, the view keeps its default typeface.
        if (path.isNotEmpty()) {
            TextViewStyler.setTextViewFont(textView, path)
        }
    }
}
