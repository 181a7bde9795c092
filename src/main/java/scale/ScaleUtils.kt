package scale

import com.airbnb.lottie.utils.Utils

/** The scale from animation units to pixels: the screen density. */
object ScaleUtils {
    fun getDefaultScale(): Float = Utils.dpScale()
}
