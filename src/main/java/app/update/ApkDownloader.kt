/*
 * Downloads an APK from a URL into a fixed temp file under the app's external cache directory,
 * reports progress to AppUpdateFragment while it copies, then asks the last tracked activity to
 * open the result. A call made on the main thread re-invokes itself on Dispatchers.IO and returns,
 * so the work itself runs on a worker thread. The shared AppUpdateFragment.downloading flag is set
 * for the whole run and cleared at the end. Every throwable is caught inside, so the flag is reset
 * after failures too.
 */
package app.update

import android.app.Activity
import app.core.ActivityTracker
import app.core2.AppContext
import app.core2.DebugFlags
import app.media2.MediaHelper
import app.util.AndroidUtils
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

suspend fun AppUpdateFragment.ApkDownloader(
    owner: AppUpdateFragment,
    downloadUrl: String
) {
    // The nested call sees a worker thread and falls through to the download, while this outer
    // call returns without touching the flag.
    if (FragmentUtils.isMainThread()) {
        withContext(Dispatchers.IO) {
            ApkDownloader(owner, downloadUrl)
        }
        return
    }
    // Set before the first progress report so that AppUpdateFragment.requestUpdateCheck skips its
    // general check while a download runs.
    AppUpdateFragment.downloading = true
    try {
        // Zero totals with indeterminate true report a busy state before any content length is
        // known.
        AppUpdateFragment.updateProgress(owner, 0, 0, true)

        val ctx = AppContext.getApplication()
        // The !! throws when there is no external cache directory; the outer catch swallows that,
        // and only the flag reset still runs.
        val tempDirParent = ctx.getExternalCacheDir()!!.getAbsolutePath()
        val separator2 = "/download_apk_temp"
        val tempDirPath = tempDirParent + separator2

        val separator = "/temp.apk"
        val tempFilePath = tempDirPath + separator

        // Schedule the temp file for deletion when the VM exits
        File(tempFilePath).deleteOnExit()

        val client = MediaHelper.buildHttpClient()
        val callFactory = client.build()

        val requestBuilder = Request.Builder()
        requestBuilder.url(downloadUrl)
        val request = requestBuilder.build()

        // Prepare file structure
        val fileSeparator = File.separatorChar
        // Trimming keeps exactly one separator between parts, so ".../download_apk_temp" becomes
        // ".../download_apk_temp/temp.apk".
        val fullPath = tempDirPath.trimEnd(fileSeparator) + fileSeparator
        val outFile = File(fullPath + "temp.apk".trimStart(fileSeparator))
        val outDir = File(fullPath)
        // Ensure dir/file exist
        if (!outDir.exists()) {
            outDir.mkdirs()
        }
        if (!outFile.exists()) {
            outFile.createNewFile()
        }
        // use closes the stream on success or failure; the block yields true only when no
        // throwable was caught.
        val success = FileOutputStream(outFile).use { fileStream ->
            var cause: Throwable? = null
            try {
                // Download the response body into the file stream
                run {
                    val performDownload = suspend {
                        suspendCancellableCoroutine<Unit?> { cont ->
                            val call = callFactory.newCall(request)
                            // Cancelling the coroutine cancels the OkHttp call, which makes the
                            // blocking read below fail and land in the catch.
                            cont.invokeOnCancellation { call.cancel() }
                            FirebasePerfOkHttpClient.execute(call).use { response ->
                            val responseBody = response.body
                            // Only HTTP 200 with a body counts as success; any other code, e.g.
                            // 404, resumes with a Throwable that carries the status message, and
                            // the catch turns that into success = false.
                            if (response.code == 200 && responseBody != null) {
                                val inputStream = responseBody.byteStream()
                                // OkHttp returns -1 when the length is unknown, and this is passed
                                // on to updateProgress unchanged.
                                val contentLength = responseBody.contentLength()
                                val buffer = ByteArray(0x400)
                                var bytesWritten: Long = 0
                                while (true) {
                                    val readLen = inputStream.read(buffer)
                                    if (readLen <= 0) break
                                    fileStream.write(buffer, 0, readLen)
                                    bytesWritten += readLen
                                    // Reports after every chunk of at most 1024 bytes, so a 10 MB
                                    // file makes about 10,240 calls. If the fragment is detached,
                                    // requireContext throws there and the download counts as
                                    // failed.
                                    AppUpdateFragment.updateProgress(
                                        owner,
                                        contentLength,
                                        bytesWritten,
                                        false
                                    )
                                }
                                // read returned -1 at end of stream, so this final report carries
                                // the complete byte count.
                                AppUpdateFragment.updateProgress(
                                    owner,
                                    contentLength,
                                    bytesWritten,
                                    false
                                )
                                cont.resume(null)
                            } else {
                                cont.resumeWithException(Throwable(response.message))
                            }
                            }
                        }
                    }

                    if (FragmentUtils.isMainThread()) {
                        withContext(Dispatchers.IO) { performDownload() }
                    } else {
                        performDownload()
                    }
                }

            } catch (t: Throwable) {
                if (DebugFlags.isDebug || DebugFlags.isLogEnabled) t.printStackTrace()
                if (DebugFlags.isDebug || DebugFlags.isLogEnabled) t.printStackTrace()
                cause = t
            }
            cause == null
        }

        // Drop the partial file after a failed download
        val downloadedFile = if (!success) {
            outFile.delete()
            null
        } else {
            outFile
        }

        // Takes the most recently tracked activity. If there is none, nothing is opened, but the
        // downloaded file stays in the cache.
        val ac = ActivityTracker.activities.lastOrNull() as Activity?
        if (ac != null) {
            AndroidUtils.openFileAuto(ac, downloadedFile)
        }
    } catch (t: Throwable) {
        if (DebugFlags.isDebug || DebugFlags.isLogEnabled) t.printStackTrace()
    }

    AppUpdateFragment.downloading = false
}
