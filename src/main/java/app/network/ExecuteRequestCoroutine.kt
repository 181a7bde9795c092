/*
 * Runs one OkHttp request synchronously through Firebase Performance's wrapper inside a
 * cancellable suspension, so the calling thread blocks until a response or failure arrives.
 */
package app.network

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.dorvitec.module.android.utils.NoNetworkException
import java.net.UnknownHostException
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

internal class ExecuteRequestCoroutine(
    private val client: OkHttpClient,
    private val request: Request,
) {
    suspend fun execute(): Response = suspendCancellableCoroutine { continuation ->
        val call = client.newCall(request)
        // Cancelling the coroutine cancels the call, which makes the blocking execute throw and
        // ends the suspension.
        continuation.invokeOnCancellation { call.cancel() }
        try {
            continuation.resumeWith(Result.success(FirebasePerfOkHttpClient.execute(call)))
        } catch (ex: Throwable) {
            // A DNS failure becomes NoNetworkException, and other errors pass through unchanged.
            continuation.resumeWith(
                Result.failure(if (ex is UnknownHostException) NoNetworkException() else ex),
            )
        }
    }
}
