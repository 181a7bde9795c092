package loader

import java.util.zip.ZipEntry
import java.util.zip.ZipFile

/** A native library found in an APK: the APK, still open, and the library's entry in it. */
class ApkLibraryEntry {
    var zipFile: ZipFile? = null
    var entry: ZipEntry? = null
}
