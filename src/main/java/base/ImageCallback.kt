package base

import android.net.Uri
import com.dorvitec.module.imageprocessor.module.UriWrap
import com.dorvitec.ui.module.help.FeedbackSelectPicFragment

/**
 * Receives a compressed photo. Kind 3: the camera shot taken on the feedback screen, added there
 * as one more picture (a JPEG copy of the shot, with its size so the screen can check the limit).
 * A null uri, a failed compression, adds nothing.
 */
class ImageCallback(val fragment: FeedbackSelectPicFragment, val kind: Int) : (Uri?) -> Any? {
    override fun invoke(uri: Uri?): Any? {
        if (uri == null || !fragment.isAdded) return Unit
        val size = fragment.requireContext().contentResolver
            .openAssetFileDescriptor(uri, "r")?.use { it.length } ?: 0L
        val name = uri.lastPathSegment ?: ""
        fragment.addImage(UriWrap(uri, 1, size, true, false, true, "image/jpeg", name))
        return Unit
    }
}
