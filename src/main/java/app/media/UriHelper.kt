package app.media

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import app.core2.AppContext
import java.io.File
import java.io.FileOutputStream

/**
 * Reads the size, mime type and name of picked uris, and converts picked images to JPEG copies.
 */
object UriHelper {

    private fun resolverOf(context: Context?): ContentResolver = (context ?: AppContext.app).contentResolver

    /**
     * The size in bytes of the uri's content: the file length for file uris, else the resolver's
     * SIZE column, else the length of its file descriptor; 0 when none is known.
     */
    fun getFileSize(uri: Uri, resolver: ContentResolver, context: Context?): Long {
        if (uri.scheme == ContentResolver.SCHEME_FILE) {
            return File(uri.path ?: return 0L).length()
        }
        resolver.query(uri, arrayOf(OpenableColumns.SIZE), null, null, null)?.use { cursor ->
            val column = cursor.getColumnIndex(OpenableColumns.SIZE)
            if (column >= 0 && cursor.moveToFirst() && !cursor.isNull(column)) {
                return cursor.getLong(column)
            }
        }
        return try {
            resolver.openAssetFileDescriptor(uri, "r")?.use { it.length.coerceAtLeast(0L) } ?: 0L
        } catch (e: Exception) {
            0L
        }
    }

    /**
     * The uri's mime type (from the resolver, else from its extension, else
     * "application/octet-stream") and its display name (from the resolver, else its last path
     * segment).
     */
    fun queryInfo(context: Context?, uri: Uri?): Pair<String, String?> {
        if (uri == null) return Pair("application/octet-stream", null)
        val resolver = resolverOf(context)
        var name: String? = null
        if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            try {
                resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
                    val column = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    if (column >= 0 && cursor.moveToFirst()) name = cursor.getString(column)
                }
            } catch (e: Exception) {
                name = null
            }
        }
        if (name == null) name = uri.lastPathSegment
        val extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString()).ifEmpty {
            name?.substringAfterLast('.', "") ?: ""
        }.lowercase()
        val mime = (if (uri.scheme == ContentResolver.SCHEME_CONTENT) resolver.getType(uri) else null)
            ?: MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
            ?: "application/octet-stream"
        return Pair(mime, name)
    }

    /** The mime type and name of the uri, as queryInfo finds them. */
    fun resolveMimeType(context: Context?, uri: Uri?): Pair<String, String?> = queryInfo(context, uri)

    /**
     * Decodes the image at [uri] and writes it as a JPEG under the cache directory's [dirName]
     * folder. The copy's size goes to sizeOut[0] and its file uri is returned; when the image
     * can't be read or written, [uri] itself is returned and sizeOut is left as it was.
     */
    fun convertToJpg(uri: Uri, resolver: ContentResolver, dirName: String, sizeOut: LongArray): Uri {
        val bitmap: Bitmap = try {
            resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) } ?: return uri
        } catch (e: Exception) {
            return uri
        }
        val dir = File(AppContext.app.cacheDir, dirName)
        if (!dir.exists() && !dir.mkdirs()) return uri
        val out = File(dir, "${System.currentTimeMillis()}_${uri.lastPathSegment?.substringBeforeLast('.')?.takeLast(40) ?: "image"}.jpg")
        return try {
            FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
            sizeOut[0] = out.length()
            Uri.fromFile(out)
        } catch (e: Exception) {
            out.delete()
            uri
        } finally {
            bitmap.recycle()
        }
    }
}
