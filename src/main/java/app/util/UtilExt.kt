package app.util

import android.app.Activity
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.imageview.ShapeableImageView

/* Top-level and extension forms of the AndroidUtils helpers, as callers use them. */

fun finishActivities(vararg classes: Class<*>) = AndroidUtils.finishActivities(*classes)

fun AppCompatImageView.loadImageWithColor(imageUrlPath: String?, placeHolderColor: Int?) =
    AndroidUtils.loadImageWithColor(this, imageUrlPath, placeHolderColor)

fun ShapeableImageView.loadImageWithResource(imageUrlPath: String?, placeHolderResId: Int) =
    AndroidUtils.loadImageWithResource(this, imageUrlPath, placeHolderResId)

/** Width and height of the window's display area, in pixels. */
val Activity.screenSize: Pair<Int, Int>
    get() {
        val metrics = resources.displayMetrics
        return metrics.widthPixels to metrics.heightPixels
    }

/** Heights of the status bar (first) and navigation bar (second), or null before the window has insets. */
val Activity.systemBarInsets: Pair<Int, Int>?
    get() {
        val insets = ViewCompat.getRootWindowInsets(window.decorView) ?: return null
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        return bars.top to bars.bottom
    }
