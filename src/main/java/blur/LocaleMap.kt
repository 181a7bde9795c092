package blur

import android.view.View
import android.view.ViewGroup
import eightbitlab.com.blurview.BlurView

/** Frosted backgrounds of the dark toasts and banners. */
object LocaleMap {

    private const val BLUR_RADIUS = 20f

    /** Makes [view], the BlurView root of a dark layout, blur what [root] draws behind it. */
    fun applyBlur(view: View, root: ViewGroup) {
        (view as BlurView).setupWith(root).setBlurRadius(BLUR_RADIUS)
    }
}
