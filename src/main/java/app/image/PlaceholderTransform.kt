package app.image

import androidx.annotation.DrawableRes
import com.bumptech.glide.request.RequestOptions

/** Options block for an image load: shows the drawable [resId] while the image loads. */
class PlaceholderTransform(@DrawableRes private val resId: Int) : (RequestOptions) -> RequestOptions? {
    override fun invoke(options: RequestOptions): RequestOptions = options.placeholder(resId)
}
