/*
 * Downloads one URL into dir/name and reports the result through onFailure or onSuccess. It
 * deletes any old file, then creates the parent directories and an empty file. StreamDownloader
 * then copies the response into that file, and the copy is moved to Dispatchers.IO when run is
 * called on the main thread.
 */
package app.h5

import okhttp3.Request.Builder
import app.core2.DebugFlags
import app.media2.MediaHelper
import common.util.CommonUtils
import ui.FragmentUtils
import java.io.File
import java.io.FileOutputStream
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class FileDownloader(
    private val dir: String,
    private val name: String,
    private val url: String,
    private val onFailure: () -> Unit,
    private val onSuccess: () -> Unit
) {
    suspend fun run() {
        File(dir + File.separator + name).delete()
        val client = MediaHelper.buildHttpClient().build()
        val builder = Builder()
        builder.url(url)
        val request = builder.build()

        val separator = File.separatorChar
        // Trimming the separators avoids doubling them. For example, dir "a/" and name "/b" join
        // to "a/b".
        val dirPath = dir.trimEnd(separator) + separator
        val filePath = CommonUtils.concatStrings(dirPath, name.trimStart(separator))
        val file = File(filePath)
        val output = suspendCancellableCoroutine<FileOutputStream> { cont ->
            val outDir = File(dirPath)
            if (!outDir.exists()) outDir.mkdirs()
            if (!file.exists()) file.createNewFile()
            cont.resume(FileOutputStream(file))
        }
        // use closes the stream before either callback runs. Any thrown error, including a non-200
        // response, makes success false.
        val success = output.use { stream ->
            val error: Throwable? = try {
                if (FragmentUtils.isMainThread()) {
                    withContext(Dispatchers.IO) {
                        StreamDownloader(client, request, 1024, stream).run()
                    }
                } else {
                    StreamDownloader(client, request, 1024, stream).run()
                }
            } catch (e: Throwable) {
                if (DebugFlags.debug || DebugFlags.verbose) e.printStackTrace()
                if (DebugFlags.debug || DebugFlags.verbose) e.printStackTrace()
                e
            }
            error == null
        }
        if (!success) {
            // The delete means a failed download leaves no partial file behind.
            file.delete()
            onFailure()
        } else {
            onSuccess()
        }
    }
}
