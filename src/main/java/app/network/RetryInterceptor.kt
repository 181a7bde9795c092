/*
 * Retries failed OkHttp calls inside the interceptor chain. intercept loops over chain.proceed and
 * sorts each failure into rethrow or retry: route and I/O errors through isRetryable, a
 * timestamp-offset error only on its first correcting occurrence, and token expiry never. Each
 * retry is logged, the request is rebuilt through headersResetBlock, and the calling thread sleeps
 * for 200 ms. The per-call counters are loop locals, so the instance holds only its three
 * callbacks.
 */
package app.network

import app.core2.DebugFlags
import app.debug.DebugLogger
import app.logging.FileLog
import app.mqtt.ActionHandler
import com.dorvitec.module.base.dorvitec.api.bean.DorvitecTokenExpiredException
import java.io.IOException
import java.io.InterruptedIOException
import java.net.ProtocolException
import java.net.SocketTimeoutException
import java.security.cert.CertificateException
import javax.net.ssl.SSLHandshakeException
import javax.net.ssl.SSLPeerUnverifiedException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.connection.RouteException
import okhttp3.internal.http2.ConnectionShutdownException

/**
 * OkHttp 重试拦截器：可恢复的异常最多重试 3 次，每次重试前重建请求并等待 200ms；
 * 时间戳偏差时先回调校正，仅重试一次；token 过期时回调错误信息后抛出。
 */
internal class RetryInterceptor(
    private val headersResetBlock: ActionHandler,
    private val timestampOffsetBlock: ActionHandler,
    private val onErrorMessage: ActionHandler,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var request: Request = chain.request()
        var tookTimestampOffset = false
        var retryCount = 0

        while (true) {
            val lastError: Exception = try {
                return chain.proceed(request)
            } catch (e: RouteException) {
                // A route failure is judged by its last connect exception and treated as not yet
                // sent, so a connect timeout is retried.
                if (!isRetryable(e.lastConnectException, requestSendStarted = false)) throw e
                e
            } catch (e: IOException) {
                // Only ConnectionShutdownException counts as unsent here, so a plain socket
                // timeout caught on this path is rethrown.
                if (!isRetryable(e, requestSendStarted = e !is ConnectionShutdownException)) throw e
                e
            } catch (e: TimestampOffsetException) {
                val needsCorrection = e.needsTimestampOffset
                if (needsCorrection) {
                    // The offset callback runs on every correcting failure, including a second one
                    // that is then rethrown.
                    timestampOffsetBlock.invoke(e.timestamp)
                }
                if (tookTimestampOffset || !needsCorrection) throw e
                tookTimestampOffset = true
                e
            } catch (e: DorvitecTokenExpiredException) {
                onErrorMessage.invoke(e.message ?: "")
                throw e
            }

            val msg = "dorvitec_okhttp: retry url ${request.url} exception: ${lastError.message}"
            if (DebugFlags.enabled || DebugFlags.traceEnabled) {
                DebugLogger.log("$msg (${Thread.currentThread()})")
            }
            if (FileLog.isEnabled()) FileLog.write("$msg (${Thread.currentThread()})")

            // The post-increment lets the counts 0, 1 and 2 through, so there are at most three
            // retries (four attempts). A timestamp retry also uses up one of these.
            if (retryCount++ < 3) {
                request = headersResetBlock.invoke(request) as Request
                Thread.sleep(200L)
                continue
            }
            throw lastError
        }
    }

    private companion object {
        /**
         * 判断 IO 异常是否可以重试（协议错误、证书错误不重试；
         * 超时仅在请求尚未发出时重试）。
         */
        fun isRetryable(t: IOException, requestSendStarted: Boolean): Boolean {
            if (t is ProtocolException) return false

            if (t is InterruptedIOException) {
                return t is SocketTimeoutException && !requestSendStarted
            }

            if (t is SSLHandshakeException &&
                t.cause is CertificateException
            ) return false
            if (t is SSLPeerUnverifiedException) return false

            return true
        }
    }
}
