// Stand-in for ExoPlayer's okhttp extension (extension-okhttp, which no registry here serves):
// an HttpDataSource that fetches the data spec's range over an OkHttp Call.Factory.
package com.google.android.exoplayer2.ext.okhttp

import android.net.Uri
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.upstream.BaseDataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.HttpDataSource.HttpDataSourceException
import com.google.android.exoplayer2.upstream.HttpDataSource.InvalidResponseCodeException
import okhttp3.Call
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.io.InputStream

/**
 * Fetches the data spec's range over OkHttp and counts bytesLeft down as read() hands bytes out,
 * but does less than ExoPlayer's class. Each request here is a GET with no body, while ExoPlayer
 * sends the spec's HTTP method and body. When a ranged request gets a 200 reply, this stub makes
 * one InputStream.skip call, which may skip fewer bytes than asked. ExoPlayer instead keeps
 * reading until the whole offset is skipped.
 */
class OkHttpDataSource private constructor(
    private val callFactory: Call.Factory,
    private val userAgent: String?,
    defaultProperties: Map<String, String>,
) : BaseDataSource(true), HttpDataSource {

    class Factory(private val callFactory: Call.Factory) : HttpDataSource.Factory {
        private var userAgent: String? = null
        private val properties = HashMap<String, String>()

        fun setUserAgent(userAgent: String?): Factory = apply { this.userAgent = userAgent }

        override fun setDefaultRequestProperties(defaultRequestProperties: Map<String, String>): Factory =
            apply { properties.clear(); properties.putAll(defaultRequestProperties) }

        override fun createDataSource(): OkHttpDataSource =
            OkHttpDataSource(callFactory, userAgent, properties)
    }

    private val requestProperties = HashMap(defaultProperties)
    private var dataSpec: DataSpec? = null
    private var response: Response? = null
    private var stream: InputStream? = null
    private var bytesLeft = C.LENGTH_UNSET.toLong()

    override fun open(dataSpec: DataSpec): Long {
        this.dataSpec = dataSpec
        transferInitializing(dataSpec)
        val builder = Request.Builder().url(dataSpec.uri.toString())
        requestProperties.forEach { (k, v) -> builder.header(k, v) }
        dataSpec.httpRequestHeaders.forEach { (k, v) -> builder.header(k, v) }
        userAgent?.let { builder.header("User-Agent", it) }
        if (dataSpec.position != 0L || dataSpec.length != C.LENGTH_UNSET.toLong()) {
            val end = if (dataSpec.length == C.LENGTH_UNSET.toLong()) "" else (dataSpec.position + dataSpec.length - 1).toString()
            builder.header("Range", "bytes=${dataSpec.position}-$end")
        }
        val resp = try {
            callFactory.newCall(builder.build()).execute()
        } catch (e: IOException) {
            throw HttpDataSourceException.createForIOException(e, dataSpec, HttpDataSourceException.TYPE_OPEN)
        }
        response = resp
        if (!resp.isSuccessful) {
            val body = resp.body?.bytes() ?: ByteArray(0)
            val headers = resp.headers.toMultimap()
            closeQuietly()
            throw InvalidResponseCodeException(resp.code, resp.message, null, headers, dataSpec, body)
        }
        val body = resp.body!!
        stream = body.byteStream()
        // A server that ignores the Range header sends the whole body: skip to the position.
        if (resp.code == 200 && dataSpec.position > 0) stream!!.skip(dataSpec.position)
        val contentLength = body.contentLength()
        bytesLeft = when {
            dataSpec.length != C.LENGTH_UNSET.toLong() -> dataSpec.length
            contentLength == -1L -> C.LENGTH_UNSET.toLong()
            resp.code == 200 -> contentLength - dataSpec.position
            else -> contentLength
        }
        transferStarted(dataSpec)
        return bytesLeft
    }

    override fun read(buffer: ByteArray, offset: Int, length: Int): Int {
        if (length == 0) return 0
        if (bytesLeft == 0L) return C.RESULT_END_OF_INPUT
        val toRead = if (bytesLeft == C.LENGTH_UNSET.toLong()) length else minOf(length.toLong(), bytesLeft).toInt()
        val n = try {
            stream!!.read(buffer, offset, toRead)
        } catch (e: IOException) {
            throw HttpDataSourceException.createForIOException(e, dataSpec!!, HttpDataSourceException.TYPE_READ)
        }
        if (n == -1) return C.RESULT_END_OF_INPUT
        if (bytesLeft != C.LENGTH_UNSET.toLong()) bytesLeft -= n
        bytesTransferred(n)
        return n
    }

    override fun getUri(): Uri? = response?.let { Uri.parse(it.request.url.toString()) }

    override fun getResponseCode(): Int = response?.code ?: -1

    override fun getResponseHeaders(): Map<String, List<String>> = response?.headers?.toMultimap() ?: emptyMap()

    override fun setRequestProperty(name: String, value: String) { requestProperties[name] = value }

    override fun clearRequestProperty(name: String) { requestProperties.remove(name) }

    override fun clearAllRequestProperties() = requestProperties.clear()

    override fun close() {
        if (response != null) {
            closeQuietly()
            transferEnded()
        }
    }

    private fun closeQuietly() {
        response?.close()
        response = null
        stream = null
    }
}
