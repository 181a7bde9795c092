package app.mqtt

import app.core.CancelAwareAction
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import java.io.FileOutputStream
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun download_to(
    downloader: okhttp3.OkHttpClient,
    request: okhttp3.Request,
    bufferSize: Int,
    output: FileOutputStream
): Any? {
    return suspendCancellableCoroutine<Any?> { cont ->
        val call = downloader.newCall(request)
        // The cancellation hook is registered before the blocking execute, so cancelling can reach
        // the call while it runs.
        val interceptor = CancelAwareAction(call, 7)
        cont.invokeOnCancellation(interceptor)
        FirebasePerfOkHttpClient.execute(call).use { response ->
        val body = response.body

        // Only status 200 with a body succeeds. Other statuses, including other 2xx codes, fail
        // with response.message as the message.
        if (response.code == 200 && body != null) {
            val stream = body.byteStream()
            body.contentLength()

            val buffer = ByteArray(bufferSize)
            var bytesIn: Int
            while (true) {
                bytesIn = stream.read(buffer)
                // A read of zero bytes also ends the copy, not only end of stream.
                if (bytesIn <= 0) {
                    break
                }

                output.write(buffer, 0, bytesIn)
            }

            cont.resume(null)
        } else {
            cont.resumeWithException(Throwable(response.message))
        }
        }
    }
}
