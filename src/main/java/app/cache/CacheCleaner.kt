package app.cache

import android.text.format.Formatter
import app.core2.AppContext
import com.bumptech.glide.Glide
import java.io.File

/** Size and clearing of the app's caches (internal and external cache dirs, Glide's disk cache, files/devices_h5). */
object CacheCleaner {

    /** Clears Glide's disk cache; must run off the main thread. */
    @JvmStatic
    fun clear() {
        Glide.get(AppContext.app).clearDiskCache()
    }

    /** Total bytes of what the settings' clear empties: the cache dirs and the old device pages. */
    @JvmStatic
    fun getCacheBytes(): Long {
        val app = AppContext.app
        return sizeOf(app.cacheDir) + sizeOf(app.externalCacheDir) + sizeOf(File(app.filesDir, "devices_h5"))
    }

    /** The cache size as shown to the user, e.g. "1.2 MB". */
    @JvmStatic
    fun getCacheSize(): String = Formatter.formatFileSize(AppContext.app, getCacheBytes())

    @JvmStatic
    fun getCacheSizeText(): String = getCacheSize()

    /** Deletes everything inside [dir], keeping the dir itself. */
    @JvmStatic
    fun deleteContents(dir: File?) {
        dir?.listFiles()?.forEach { it.deleteRecursively() }
    }

    private fun sizeOf(file: File?): Long {
        if (file == null || !file.exists()) return 0L
        if (file.isFile) return file.length()
        return file.listFiles()?.sumOf { sizeOf(it) } ?: 0L
    }
}
