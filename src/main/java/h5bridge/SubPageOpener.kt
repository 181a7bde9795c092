package h5bridge

import app.media.MediaCodecFactory
import com.dorvitec.ui.module.devices.DevicesH5RealFragment

/**
 * Opens the sub page an H5 page asked for (deeplink broadcast "1"): [url] is the page's relative
 * url. "alert" and "floatAlert" show it in a bottom sheet [height] pixels high (half the screen
 * when null); "present", "full" and "push" open it in its own screen.
 */
class SubPageOpener(
    private val model: String?,
    private val fragment: DevicesH5RealFragment,
    private val url: String,
    private val isNavBarTranslate: Boolean?,
    private val height: Int?,
) : () -> Unit {
    override fun invoke() {
        when (model) {
            "alert", "floatAlert" -> MediaCodecFactory.showH5BottomSheetDialog(url, height, model, 4)
            else -> {
                val context = fragment.context ?: return
                MediaCodecFactory.openRelativeWebPage(context, url, model ?: "push", isNavBarTranslate ?: false)
            }
        }
    }
}
