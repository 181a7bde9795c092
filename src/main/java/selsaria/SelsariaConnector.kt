package selsaria

import java.io.File

/** Path and directory helpers of the offline H5 packages. */
object SelsariaConnector {

    /** [parent] and [child] joined by one separator. */
    @JvmStatic
    fun joinPath(parent: String, child: String): String =
        if (parent.endsWith(File.separator) || child.startsWith(File.separator)) parent + child
        else parent + File.separator + child

    /** Creates the directory [path] (or [child] below it) with its missing parents. */
    @JvmStatic
    fun createDirs(path: String, child: String?): Boolean {
        val dir = File(if (child == null) path else joinPath(path, child))
        return dir.isDirectory || dir.mkdirs()
    }

    /** Deletes [file], a directory with all it holds. */
    @JvmStatic
    fun deleteFile(file: File): Boolean = !file.exists() || file.deleteRecursively()
}
