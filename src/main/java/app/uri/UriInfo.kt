package app.uri

import android.content.ContentResolver
import android.net.Uri
import app.media.MimeInfo
import app.media.UriHelper
import java.io.File

/** What a picked [uri] is: its mime type and name, looked up once. */
class UriInfo(private val resolver: ContentResolver, val uri: Uri) {

    /** Mime type and display name, from the content resolver or the uri's extension. */
    val mimeInfo: MimeInfo by lazy { MimeInfo(UriHelper.queryInfo(null, uri), 0) }

    /** The type the uri's provider gives, else the one [mimeInfo] found. */
    val mimeType: String by lazy {
        (if (uri.scheme == ContentResolver.SCHEME_CONTENT) resolver.getType(uri) else null) ?: mimeInfo.mimeType
    }

    override fun toString(): String = uri.toString()
}

/** The file a file:// [uri] points at. */
fun getDocumentFile(uri: Uri): File = File(requireNotNull(uri.path) { "no path in $uri" })
