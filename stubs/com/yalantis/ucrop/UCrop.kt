// Stand-in for uCrop's UCrop builder (no registry here serves uCrop): collects the source and
// destination Uris and the crop options, and makes the UCropFragment that crops with them.
package com.yalantis.ucrop

import android.app.Activity
import android.net.Uri
import android.os.Bundle

class UCrop private constructor(source: Uri, destination: Uri) {

    private val arguments = Bundle().apply {
        putParcelable(EXTRA_INPUT_URI, source)
        putParcelable(EXTRA_OUTPUT_URI, destination)
    }

    fun withOptions(options: Options): UCrop {
        arguments.putAll(options.bundle)
        return this
    }

    val fragment: UCropFragment
        get() = UCropFragment.newInstance(Bundle(arguments))

    class Options {
        internal val bundle = Bundle()

        /** Width to height ratio of the crop; without it the whole image is kept. */
        fun withAspectRatio(x: Float, y: Float) {
            bundle.putFloat(EXTRA_ASPECT_RATIO_X, x)
            bundle.putFloat(EXTRA_ASPECT_RATIO_Y, y)
        }

        /** Dims the image outside a circle instead of outside the crop rectangle. */
        fun setCircleDimmedLayer(isCircle: Boolean) = bundle.putBoolean(EXTRA_CIRCLE_DIMMED_LAYER, isCircle)

        /** The fragment shows no controls of its own, so there are none to hide; kept for callers. */
        fun setHideBottomControls(hide: Boolean) = bundle.putBoolean(EXTRA_HIDE_BOTTOM_CONTROLS, hide)

        /** JPEG/WebP quality, 0 to 100. */
        fun setCompressionQuality(quality: Int) = bundle.putInt(EXTRA_COMPRESSION_QUALITY, quality)

        fun setShowCropFrame(show: Boolean) = bundle.putBoolean(EXTRA_SHOW_CROP_FRAME, show)

        fun setShowCropGrid(show: Boolean) = bundle.putBoolean(EXTRA_SHOW_CROP_GRID, show)

        fun setRootViewBackgroundColor(color: Int) = bundle.putInt(EXTRA_ROOT_VIEW_BACKGROUND_COLOR, color)
    }

    companion object {
        /** Result code of a crop that failed; the Intent then holds the error under EXTRA_ERROR. */
        const val RESULT_ERROR = Activity.RESULT_FIRST_USER + 95

        private const val PREFIX = "com.yalantis.ucrop"
        const val EXTRA_INPUT_URI = "$PREFIX.InputUri"
        const val EXTRA_OUTPUT_URI = "$PREFIX.OutputUri"
        const val EXTRA_OUTPUT_IMAGE_WIDTH = "$PREFIX.ImageWidth"
        const val EXTRA_OUTPUT_IMAGE_HEIGHT = "$PREFIX.ImageHeight"
        const val EXTRA_ERROR = "$PREFIX.Error"
        internal const val EXTRA_ASPECT_RATIO_X = "$PREFIX.AspectRatioX"
        internal const val EXTRA_ASPECT_RATIO_Y = "$PREFIX.AspectRatioY"
        internal const val EXTRA_CIRCLE_DIMMED_LAYER = "$PREFIX.CircleDimmedLayer"
        internal const val EXTRA_HIDE_BOTTOM_CONTROLS = "$PREFIX.HideBottomControls"
        internal const val EXTRA_COMPRESSION_QUALITY = "$PREFIX.CompressionQuality"
        internal const val EXTRA_SHOW_CROP_FRAME = "$PREFIX.ShowCropFrame"
        internal const val EXTRA_SHOW_CROP_GRID = "$PREFIX.ShowCropGrid"
        internal const val EXTRA_ROOT_VIEW_BACKGROUND_COLOR = "$PREFIX.RootViewBackgroundColor"

        @JvmStatic
        fun of(source: Uri, destination: Uri): UCrop = UCrop(source, destination)
    }
}
