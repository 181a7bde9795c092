package image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Compresses a picked image to a JPEG file in the cache directory, off the main thread, and
 * hands the file's uri (or null when the image can't be read or written) to [callback] on the
 * main thread. [kind] tags the compression job; the feedback picker uses kind 27.
 */
class ImageCompressor(val kind: Int) {

    var callback: ((Uri?) -> Any?)? = null

    fun compress(context: Context, uri: Uri, quality: Int) {
        val appContext = context.applicationContext
        CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
            val result = compressNow(appContext, uri, quality)
            withContext(Dispatchers.Main) { callback?.invoke(result) }
        }
    }

    private fun compressNow(context: Context, uri: Uri, quality: Int): Uri? {
        val bitmap = try {
            context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
        } catch (e: Exception) {
            null
        } ?: return null
        val dir = File(context.cacheDir, "compressed_images")
        if (!dir.exists() && !dir.mkdirs()) return null
        val out = File(dir, "${System.currentTimeMillis()}_$kind.jpg")
        return try {
            FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.JPEG, quality.coerceIn(0, 100), it) }
            Uri.fromFile(out)
        } catch (e: Exception) {
            out.delete()
            null
        } finally {
            bitmap.recycle()
        }
    }
}
