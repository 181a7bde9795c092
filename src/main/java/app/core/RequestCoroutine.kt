/*
 * Runs an OkHttp call inside a cancellable coroutine and resumes with the response or the failure.
 * The Call is passed to the consumer before it executes, and cancelling the coroutine cancels the
 * call.
 */
package app.core

import app.ui.callbacks.MultiActionCallback
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.dorvitec.module.android.utils.NoNetworkException
import okhttp3.Call.Factory as CallFactory
import okhttp3.Request
import java.net.UnknownHostException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun CallFactory.requestCoroutine(request: Request, consumer: MultiActionCallback) = suspendCancellableCoroutine { continuation ->
    val call = newCall(request)
    // The consumer gets the Call before the blocking execute, so it can hold it and cancel it
    // while the request is in flight.
    consumer.invoke(call)
    continuation.invokeOnCancellation {
        call.cancel()
    }
    try {
        // execute blocks the calling thread until the response arrives. Cancelling the call makes
        // it throw, which ends in the catch below.
        continuation.resume(FirebasePerfOkHttpClient.execute(call))
    } catch (throwable: Throwable) {
        // An unknown host is reported as NoNetworkException
        continuation.resumeWithException(if (throwable is UnknownHostException) NoNetworkException() else throwable)
    }
}
