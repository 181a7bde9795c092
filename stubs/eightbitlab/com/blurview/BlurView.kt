// Stand-in for the BlurView library's eightbitlab.com.blurview.BlurView (no registry here serves
// it): a plain container that lays out its children and draws its background unblurred. It keeps
// the root and radius it is set up with, but renders no blur.
package eightbitlab.com.blurview

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout

open class BlurView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /** The view whose content would be blurred behind this one. */
    var blurRoot: ViewGroup? = null
        private set
    var blurRadius: Float = 0f
        private set

    fun setupWith(rootView: ViewGroup): BlurView {
        blurRoot = rootView
        return this
    }

    fun setBlurRadius(radius: Float): BlurView {
        blurRadius = radius
        return this
    }
}
