// Stand-in for Firebase Messaging's ImageDownload (no registry here serves Firebase): fetches the
// image of a notification (at most 1 MiB) and decodes it into a Bitmap.
package com.google.firebase.messaging

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.google.android.gms.tasks.TaskCompletionSource
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.net.URL

class ImageDownload(private val url: URL) {

    fun blockingDownload(): Bitmap {
        val connection = url.openConnection()
        connection.connectTimeout = TIMEOUT_MS
        connection.readTimeout = TIMEOUT_MS
        val bytes = connection.getInputStream().use { input ->
            val out = ByteArrayOutputStream()
            val buffer = ByteArray(8192)
            while (true) {
                val read = input.read(buffer)
                if (read < 0) break
                out.write(buffer, 0, read)
                if (out.size() > MAX_BYTES) throw IOException("image at $url is larger than $MAX_BYTES bytes")
            }
            out.toByteArray()
        }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: throw IOException("can't decode the image at $url")
    }

    companion object {
        private const val MAX_BYTES = 1024 * 1024
        private const val TIMEOUT_MS = 10_000

        /** Downloads the image and completes the task with the Bitmap or the error. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun a(download: ImageDownload, result: TaskCompletionSource<*>?) {
            val source = result as TaskCompletionSource<Bitmap>?
            try {
                source?.trySetResult(download.blockingDownload())
            } catch (e: Exception) {
                source?.trySetException(e)
            }
        }
    }
}
