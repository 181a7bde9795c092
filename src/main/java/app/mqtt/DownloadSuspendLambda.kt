package app.mqtt

import app.core.CancelAwareAction
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import java.io.FileOutputStream
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun download_to(
    downloader: R7.G_2,
    request: R7.J_2,
    bufferSize: Int,
    output: FileOutputStream
): Any? {
    return suspendCancellableCoroutine<Any?> { cont ->
        val call = downloader.b(request)
        // The cancellation hook is registered before the blocking execute, so cancelling can reach
        // the call while it runs.
        val interceptor = CancelAwareAction(call, 7)
        cont.invokeOnCancellation(interceptor)
        val response = FirebasePerfOkHttpClient.execute(call)
        val body = response.q

        // Only status 200 with a body succeeds. Other statuses, including other 2xx codes, fail
        // with response.m as the message.
        if (response.n == 200 && body != null) {
            val stream = body.a()
            body.c()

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
            cont.resumeWithException(Throwable(response.m))
        }
    }
}
