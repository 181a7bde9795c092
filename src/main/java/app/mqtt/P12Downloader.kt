/*
 * Downloads a P12 certificate from the URL in configName into mqtt_cer.p12 under dirPath, then
 * records that URL. The directory and file are created and the output stream is opened before the
 * request is sent. The local execute runs the blocking OkHttp call, moved to the IO dispatcher
 * when called on the main thread, and copies the body in 1024-byte chunks. A failed download is
 * caught, the partial file is deleted, and the stream is closed in the finally block.
 */
package app.mqtt

import app.analytics.util.AppUtils
import app.core2.AppContext
import app.core2.DebugFlags
import okhttp3.Request.Builder as RequestBuilder
import ui.FragmentUtils
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import java.io.File
import java.io.FileOutputStream
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.Request

internal class P12Downloader(private val configName: String, private val dirPath: String?)  {
    @Throws(Throwable::class)
    suspend fun download() :Boolean{
        val client = AppContext.createDefaultClient()
        // A null dirPath throws here, before the try, so the exception reaches the caller rather
        // than the catch below.
        val dir = dirPath!!
        val request = RequestBuilder().url(configName).build()
        val separatorChar = File.separatorChar
        // For example, dir /data/certs/ gives /data/certs/mqtt_cer.p12, because the trim keeps a
        // single separator.
        val path = dir.trimEnd(separatorChar) + separatorChar + "mqtt_cer.p12".trimStart(separatorChar)
        val outputFile = suspendCancellableCoroutine<FileOutputStream> { continuation ->
            File(dir.trimEnd(separatorChar) + separatorChar).apply { if (!this.exists()) mkdirs() }
            path.also { File(it).apply { if (!this.exists()) createNewFile() } }
            continuation.resume(FileOutputStream(File(path)))
        }
        suspend fun execute(outputFile: FileOutputStream, request: Request) {
            suspendCancellableCoroutine<Unit> { continuation ->
                // 当前缓冲区大小的缓冲数据进行写入outputFile
                val buffer = ByteArray(1024)
                // 此次读取到的字节数
                var readBytes: Int
                // 开始写入数据
                val call = client.newCall(request)
                // Cancelling the coroutine cancels the HTTP call.
                continuation.invokeOnCancellation { call.cancel() }
                val response = FirebasePerfOkHttpClient.execute(call)
                try {
                val body = response.body
                // A non-200 status or a missing body fails the download with the response message;
                // the response is closed either way.
                if (response.code == 200 && body != null ) {
                    val responseByteStream = body.byteStream()
                    // 读取网络响应流中的数据，此次读取的字节数存储于readBytes中
                    while (responseByteStream.read(buffer).also { readBytes = it } > 0) {
                        // 正常返回了数据，写入文件输出
                        outputFile.write(buffer, 0, readBytes)
                    }
                    body.close()
                    continuation.resume(Unit)
                } else {
                    continuation.resumeWithException(Throwable(response.message))
                }
                } finally {
                    response.close()
                }
            }
        }
        var success = false
        try {
            if (FragmentUtils.isMainThread()) {
                withContext(Dispatchers.IO) {
                    execute(outputFile, request)
                }
            } else {
                execute(outputFile, request)
            }
            success = true
        } catch (e: Throwable) {
            if (DebugFlags.a || DebugFlags.b)
                e.printStackTrace()
            if (DebugFlags.a || DebugFlags.b)
                e.printStackTrace()
        } finally {
            outputFile.close()
        }
        if (!success) {
            val file = path?.let { File(it) }
            if (file?.exists()!!) {
                file?.delete() // 文件下载异常，删除文件
            }
        }
        // The return value comes from saving configName under mqtt_p12url, and this line is
        // reached whether or not the download succeeded.
        return AppUtils.saveValue(configName,"mqtt_p12url")
    }

}
