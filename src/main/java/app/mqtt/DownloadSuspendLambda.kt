/*
 * Builds a StreamDownloader from the client, request, buffer size and output, returning run()'s
 * result.
 */
package app.mqtt

import app.h5.StreamDownloader
import java.io.FileOutputStream

suspend fun download_to(
    downloader: okhttp3.OkHttpClient,
    request: okhttp3.Request,
    bufferSize: Int,
    output: FileOutputStream
): Any? {
    return StreamDownloader(downloader, request, bufferSize, output).run()
}
