package app.delegate

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import app.core2.AppContext
import app.tasks.Work
import app.tasks.dispatchBackgroundWorks
import app.tasks.dispatchMainThreadWorks
import com.dorvitec.dorvitec.R
import kotlinx.coroutines.delay
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Holds a [target] for the helpers that act on it (the main page's start-up works, a work
 * database, ...); [kind] tells the use when one class serves several.
 */
class MultiTypeDelegate(var target: Any?, val kind: Int) {

    constructor(target: Any?) : this(target, 0)

    constructor(kind: Int) : this(null, kind)

    /** Runs the works meant for the main thread. */
    suspend fun handleDispatchMainThread(works: CopyOnWriteArraySet<Work>) = dispatchMainThreadWorks(works)

    /** Runs the works meant for a background thread. */
    suspend fun handleDispatchDefaultThread(works: CopyOnWriteArraySet<Work>) = dispatchBackgroundWorks(works)

    /**
     * Runs [works] in order of their delay, each once its delay (from this call) has passed. A
     * cold-once work runs only the first time in the process; a failing work does not stop the
     * others.
     */
    suspend fun runDelayedTasks(works: List<Work>) {
        val start = System.currentTimeMillis()
        for (work in works.sortedBy { it.delayTs }) {
            val wait = work.delayTs - (System.currentTimeMillis() - start)
            if (wait > 0) delay(wait)
            if (work.coldOnce && !doneOnce.add(work.name)) continue
            try {
                work.block()
            } catch (t: Throwable) {
                Log.w("MultiTypeDelegate", "work ${work.name} failed", t)
            }
        }
    }

    /**
     * Compresses the image at [uri] to a JPEG of [quality] (0-100) in the cache, then calls the
     * target (kind 27: a callback of the original path, the compressed path and whether it
     * worked) on the main thread with the new file's path; when the image can't be read or written, with nulls and
     * false.
     */
    fun loadImagesInto(context: Context, uri: Uri, quality: Int) {
        @Suppress("UNCHECKED_CAST")
        val callback = target as (Any?, Any?, Any?) -> Any?
        val out: File? = try {
            context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }?.let { bitmap ->
                val dir = File(context.cacheDir, "compressed_images").apply { mkdirs() }
                val file = File(dir, "${System.currentTimeMillis()}.jpg")
                try {
                    FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it) }
                    file
                } finally {
                    bitmap.recycle()
                }
            }
        } catch (e: Exception) {
            Log.w("MultiTypeDelegate", "compressing $uri failed", e)
            null
        }
        // On the main thread, where the picker's other path hands its pictures on too.
        Handler(Looper.getMainLooper()).post { callback(out?.path, out?.path, out != null) }
    }

    companion object {
        /** The main page's start-up works, built by the first main page and kept for the process. */
        @JvmStatic
        var works: CopyOnWriteArraySet<Work>? = null

        private val doneOnce: MutableSet<String> = java.util.Collections.synchronizedSet(HashSet())

        private fun channelName(id: String): Int = when (id) {
            "channel_general" -> R.string.firebase_notification_channel_name_general
            "channel_remove" -> R.string.firebase_notification_channel_name_remove
            "channel_ready" -> R.string.firebase_notification_channel_name_ready
            "channel_warning" -> R.string.firebase_notification_channel_name_warning
            else -> R.string.firebase_notification_channel_name
        }

        /** Registers the push notification channel [id] (again registering one changes nothing). */
        @JvmStatic
        fun createNotificationChannel(id: String) {
            val app = AppContext.getApplication()
            val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (manager.getNotificationChannel(id) != null) return
            val channel = NotificationChannel(id, app.getString(channelName(id)), NotificationManager.IMPORTANCE_HIGH)
            manager.createNotificationChannel(channel)
        }
    }
}
