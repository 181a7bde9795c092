package files

import java.io.File

/** This directory path with [child] appended as one more path segment. */
fun String.resolvePath(child: String): String = File(this, child).path

/**
 * Makes the directory at this path, with its missing parents. Returns whether it exists now; on
 * failure [onFailure], when given, receives the path.
 */
fun String.prepareDirectory(onFailure: ((String) -> Unit)?): Boolean {
    val dir = File(this)
    if (dir.isDirectory || dir.mkdirs()) return true
    onFailure?.invoke(this)
    return false
}
