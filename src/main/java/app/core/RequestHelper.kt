package app.core

import R7.D_2
import R7.E_2
import R7.G_2
import R7.J_2
import S7.c_2
import app.ui.callbacks.MultiActionCallback
import app.util.FragmentUtils
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.dorvitec.module.android.utils.NoNetworkException
import java.net.UnknownHostException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

suspend fun J_2.executeRequest(
  callFactory: G_2,
  onCall: MultiActionCallback,
): String? {
  // On the main thread the blocking execute moves to the IO dispatcher; elsewhere it blocks the
  // calling thread.
  val response = if (FragmentUtils.isMainThread()) {
    withContext(Dispatchers.IO) {
      val call = callFactory.b(this@executeRequest).also(onCall::invoke)
      try {
        FirebasePerfOkHttpClient.execute(call)
      } catch (e: UnknownHostException) {
        throw NoNetworkException()
      }
    }
  } else {
    suspendCancellableCoroutine { continuation ->
      val call = callFactory.b(this).also(onCall::invoke)
      // Cancelling the coroutine also cancels the call.
      continuation.invokeOnCancellation { call.cancel() }

      try {
        continuation.resume(FirebasePerfOkHttpClient.execute(call))
      } catch (e: Throwable) {
        continuation.resumeWithException(if (e is UnknownHostException) NoNetworkException() else e)
      }
    }
  }
  // No body yields null; otherwise the source is closed after reading, decoding with UTF-8 when
  // the body declares no charset.
  return response.q?.let { body ->
    body.e().use { source ->
      val charset = body.d()?.a(Charsets.UTF_8) ?: Charsets.UTF_8
      source.H(c_2.r(source, charset))
    }
  }
}

fun String.jsonBody(): JsonRequestBody {
  var charset = Charsets.UTF_8
  val mediaType = D_2.b("application/json")
  val contentType = Ref.ObjectRef<E_2?>()
  contentType.element = mediaType
  if (mediaType != null) {
    val mediaCharset = mediaType.a(null)
    // Without a charset the header gets charset=utf-8, matching the default encoding; a declared
    // charset encodes the bytes instead.
    if (mediaCharset == null) {
      contentType.element = D_2.b("$mediaType; charset=utf-8")
    } else {
      charset = mediaCharset
    }
  }

  val bytes = toByteArray(charset)
  return JsonRequestBody(this, contentType, bytes)
}
