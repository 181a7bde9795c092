/*
 * Runs an OkHttp request from a coroutine and reads the response body as text. It also builds JSON
 * request bodies that declare their charset. executeRequest hands each new call to onCall before
 * running it through the Firebase Performance wrapper. An unknown-host failure becomes
 * NoNetworkException. jsonBody encodes a string into a JsonRequestBody whose content type names
 * the charset used.
 */
package app.core

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.internal.readBomAsCharset
import app.ui.callbacks.MultiActionCallback
import ui.FragmentUtils
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.dorvitec.module.android.utils.NoNetworkException
import java.net.UnknownHostException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

suspend fun Request.executeRequest(
  callFactory: OkHttpClient,
  onCall: MultiActionCallback,
): String? {
  // On the main thread the blocking execute moves to the IO dispatcher. Elsewhere it runs on the
  // caller's thread inside a cancellable suspension.
  val response = if (FragmentUtils.isMainThread()) {
    withContext(Dispatchers.IO) {
      val call = callFactory.newCall(this@executeRequest).also(onCall::invoke)
      try {
        FirebasePerfOkHttpClient.execute(call)
      } catch (e: UnknownHostException) {
        throw NoNetworkException()
      }
    }
  } else {
    suspendCancellableCoroutine { continuation ->
      val call = callFactory.newCall(this).also(onCall::invoke)
      // Cancelling the coroutine cancels the call, which makes the blocking execute throw.
      continuation.invokeOnCancellation { call.cancel() }

      try {
        continuation.resume(FirebasePerfOkHttpClient.execute(call))
      } catch (e: Throwable) {
        // Any other error is passed on unchanged.
        continuation.resumeWithException(if (e is UnknownHostException) NoNetworkException() else e)
      }
    }
  }
  // A missing body gives null. Otherwise the source is closed after reading. A byte-order mark in
  // the data overrides the header charset, which defaults to UTF-8.
  return response.body?.let { body ->
    body.source().use { source ->
      val charset = body.contentType()?.charset(Charsets.UTF_8) ?: Charsets.UTF_8
      source.readString(source.readBomAsCharset(charset))
    }
  }
}

fun String.jsonBody(): JsonRequestBody {
  var charset = Charsets.UTF_8
  val mediaType = "application/json".toMediaTypeOrNull()
  // The Ref holder carries the content type chosen below into JsonRequestBody.
  val contentType = Ref.ObjectRef<MediaType?>()
  contentType.element = mediaType
  // For example, "application/json" has no charset, so the type becomes "application/json;
  // charset=utf-8" and the text is encoded as UTF-8. A type that named its own charset would keep
  // that charset for the bytes.
  if (mediaType != null) {
    val mediaCharset = mediaType.charset(null)
    if (mediaCharset == null) {
      contentType.element = "$mediaType; charset=utf-8".toMediaTypeOrNull()
    } else {
      charset = mediaCharset
    }
  }

  val bytes = toByteArray(charset)
  return JsonRequestBody(this, contentType, bytes)
}

/** The functions of this file under the name their callers use. */
object RequestHelper {
  fun jsonBody(json: String): JsonRequestBody = json.jsonBody()
}
