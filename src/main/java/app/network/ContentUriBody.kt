/*
 * Lets OkHttp upload the data behind a content Uri: writeTo opens it through the application's
 * content resolver and copies it into the sink, while length and type come from the constructor.
 */
package app.network

import android.app.Application
import android.net.Uri
import java.io.FileNotFoundException
import java.io.InputStream
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source

class ContentUriBody(
    private val mediaType: MediaType?,
    private val length: Long,
    private val application: Application,
    private val uri: Uri
) : RequestBody() {

    override fun contentLength(): Long =
        length

    override fun contentType(): MediaType? =
        mediaType

    @Throws(FileNotFoundException::class)
    override fun writeTo(sink: BufferedSink) {
        // A null stream skips the copy, so the body writes no bytes.
        val inputStream: InputStream? =
            application.contentResolver.openInputStream(uri)
        // Closing the source also closes the underlying input stream.
        inputStream?.let {
            it.source().use { source ->
                sink.writeAll(source)
            }
        }
    }
}
