/*
 * Turns each picked Uri into a UriWrap holding its size, image flag, mime type and display name,
 * converting images to JPEG when the picker's copyMode asks for it. For each Uri, load reads size
 * and mime type through the fragment's ContentResolver, picks a size limit and derives a name. It
 * then hands the result to image compression through a PairingCallback, or to a UriWrapCoroutine
 * on the main thread. Both receive the same results list and the total, which is uris.size.
 */
package app.tasks2

import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.lifecycle.lifecycleScope
import app.selsaria.PairingCallback
import app.delegate.MultiTypeDelegate
import app.media.MimeInfo
import app.media.UriHelper
import app.uri.UriInfo
import app.uri.getDocumentFile
import app.util.AppUtils
import com.dorvitec.module.imageprocessor.module.UriWrap

class SelectedUriLoader(
    private val picker: MediaPickerLauncher,
    private val uris: List<Uri>
) {
    fun load() {
        // requireContext throws if the fragment is not attached, so load must run while it is.
        val resolver = picker.fragment.requireContext().contentResolver
        val total = uris.size
        val results = ArrayList<UriWrap>()
        for (uri in uris) {
            val info = UriInfo(resolver, uri)
            var fileSize = UriHelper.getFileSize(uri, resolver, null)
            val mimeInfo = info.mimeInfo as MimeInfo
            // Only types starting with "image/" count as images; every other type uses the video
            // limit. For example, "image/png" is capped at 50 MiB and "video/mp4" at 100 MiB.
            val isImage = mimeInfo.mimeType.startsWith("image/")
            val limit = if (isImage) picker.maxImageBytes.toLong() else picker.maxVideoBytes
            val mimeType = info.mimeType as String
            val displayName: Pair<String, String?>
            if (uri.scheme == "file") {
                displayName = Pair(mimeType, getDocumentFile(uri).name)
            } else {
                val uriStr = info.toString()
                // part after the last '/', or null when there is no '/'
                val raw = if (uriStr.contains('/')) uriStr.substringAfterLast('/') else null
                // Suffixes over 40 characters are dropped, and a name made of the current millis
                // and a number from 0 to 99 is used instead.
                val suffix = if (raw == null || raw.length > 40) null else raw
                val name = suffix ?: "${System.currentTimeMillis()}_${(Math.random() * 100).toInt()}"
                val ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
                val lower = ext?.lowercase()
                // With suffix "1234" and type "image/jpeg", whose extension is "jpg", this gives
                // "pic_1234.jpg"; with no known extension it gives "media_1234".
                displayName = when {
                    lower != null && mimeType.startsWith("video") -> Pair(mimeType, "video_$name.$lower")
                    lower != null && mimeType.startsWith("image") -> Pair(mimeType, "pic_$name.$lower")
                    else -> Pair(mimeType, "media_$name")
                }
            }
            // Only sizes strictly above the limit take this branch; such items keep their own Uri
            // and carry true in the fifth argument.
            val candidate = if (fileSize > limit) {
                UriWrap(uri, total, fileSize, isImage, true, false, displayName.first, displayName.second)
            } else {
                when (picker.copyMode) {
                    CopyMode.COPY_NOTHING -> {
                        UriWrap(uri, total, fileSize, isImage, false, false, displayName.first, displayName.second)
                    }
                    CopyMode.COPY_NOTHING_BUT_CVT_HEIC -> {
                        val ext2 = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeInfo.mimeType)
                        if (ext2?.lowercase() == "heic") {
                            // the conversion stores the new size in stamp[0], or leaves -1
                            val stamp = longArrayOf(-1L)
                            val newUri = UriHelper.convertToJpg(uri, resolver, "only_heic_convert_to_jpg", stamp)
                            val mi = MimeInfo(UriHelper.resolveMimeType(null, newUri), 0)
                            val converted = mi.mimeAndName()
                            if (stamp[0] != -1L) fileSize = stamp[0]
                            // The last flag records whether conversion produced a different Uri;
                            // mime type and name come from the new Uri, not from displayName.
                            UriWrap(newUri, total, fileSize, isImage, false, newUri != uri, converted.first, converted.second)
                        } else {
                            UriWrap(uri, total, fileSize, isImage, false, false, displayName.first, displayName.second)
                        }
                    }
                    CopyMode.COPY_CVT_IMAGE_TO_JPG -> {
                        if (isImage) {
                            val stamp = longArrayOf(-1L)
                            val newUri = UriHelper.convertToJpg(uri, resolver, "any_convert_to_jpg", stamp)
                            val mi = MimeInfo(UriHelper.resolveMimeType(null, newUri), 0)
                            val converted = mi.mimeAndName()
                            if (stamp[0] != -1L) fileSize = stamp[0]
                            UriWrap(newUri, total, fileSize, true, false, newUri != uri, converted.first, converted.second)
                        } else {
                            UriWrap(uri, total, fileSize, false, false, false, displayName.first, displayName.second)
                        }
                    }
                }
            }
            // Compression runs only when compressEnabled is set and the candidate is an image;
            // candidate.uri is already the converted Uri here.
            if (picker.compressEnabled && candidate.isImage()) {
                MultiTypeDelegate(27).apply {
                    target = PairingCallback(candidate, picker, results, total)
                    loadImagesInto(picker.fragment.requireContext(), candidate.uri, picker.quality)
                }
            } else {
                AppUtils.launchMainImmediate(picker.fragment.lifecycleScope, UriWrapCoroutine(picker, candidate, results, total))
            }
        }
    }
}
