/*
 * Runs one synchronous OkHttp call through the Firebase Performance wrapper. A 200 response body
 * is copied into the given stream in chunks of bufferSize bytes. Other status codes, or a missing
 * body, fail the coroutine instead.
 */
package app.h5

import okhttp3.OkHttpClient
import okhttp3.Request
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import java.io.FileOutputStream
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import app.core.CancelAwareAction

class StreamDownloader(
    private val client: OkHttpClient,
    private val request: Request,
    private val bufferSize: Int,
    private val output: FileOutputStream
) {
    // Resumes with null on success, fails with the response message otherwise.
    suspend fun run(): Throwable? = suspendCancellableCoroutine { cont ->
        val call = client.newCall(request)
        // The cancellation handler is registered before execute, so a cancelled coroutine hands
        // the in-flight call to CancelAwareAction.
        cont.invokeOnCancellation(CancelAwareAction(call, 3))
        FirebasePerfOkHttpClient.execute(call).use { response ->
            val body = response.body
            if (response.code == 200 && body != null) {
                val stream = body.byteStream()
                body.contentLength()
                val buffer = ByteArray(bufferSize)
                while (true) {
                    val read = stream.read(buffer)
                    // A read of -1 marks the end of the stream; the loop also stops on a read of
                    // 0.
                    if (read <= 0) break
                    output.write(buffer, 0, read)
                }
                cont.resume(null)
            } else {
                cont.resumeWithException(Throwable(response.message))
            }
        }
    }
}
