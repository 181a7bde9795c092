/*
 * Keeps the sorted list of versioned cache folders "v{version}_{n}" under a base path. It names
 * the next folder for a version, compares folder versions, and prunes old folders.
 * refreshDirectories fills dirList. nextVersionDirName and cleanOldDirs work on whatever it last
 * loaded, so it must run first. isRunning is shared by all instances through the companion object.
 */
package h5.cache

import android.util.Log
import app.sort.SortComparator
import selsaria.SelsariaConnector
import java.io.File
import kotlin.collections.sortWith

abstract class DirectoryManager(origBasePath: String, val localInfo: VersionInfo) {
    val basePath: String
    val dirList: ArrayList<File> = ArrayList()
    var cacheTask: ((String, Boolean) -> Unit)? = null

    /**
     * 计算该版本的下一个目录名，目录名形如 v{版本}_{序号}
     */
    fun nextVersionDirName(version: Int): String {
        // Only the first folder found for this version is used, so the result follows dirList's
        // sorted order.
        val file = dirList.find { it.name.contains("v${version}_") }
        val versionCode: String
        if (file == null) {
            versionCode = "0"
        } else {
            versionCode = file.name.run {
                substring(indexOf('_') + 1)
            }
        }
        // A "_tmp" folder counts like a finished one; example: "v12_3_tmp" → "3" → "v12_4", and
        // with no folder → "v12_1".
        val code: String = if (versionCode.endsWith("_tmp")) {
            versionCode.replace("_tmp", "")
        } else {
            versionCode
        }
        return (code.toInt() + 1).run {
            "v${version}_$this"
        }
    }

    /**
     * 清理多余的历史目录
     *
     * @param curDir 当前资源目录
     */
    fun cleanOldDirs(curDir: File) {
        // 删除超过一定数量的版本目录
        try {
            // Deletes entries from the end of dirList down to index 7, so at most the first seven
            // remain; example: 10 folders → indices 9, 8, 7 deleted.
            var i: Int = dirList.size
            while (i >= 8) {
                i--
                if (dirList[i].absolutePath == curDir.absolutePath) {
                    // Stops before deleting the folder in use, which also keeps every folder ahead
                    // of it.
                    break
                }
                // Only the files are deleted; dirList still holds these entries until the next
                // refreshDirectories.
                SelsariaConnector.deleteFile(dirList[i])
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // 删除根目录下直接放置的文件
        try {
            // Loose files in the base folder, such as downloaded zips, are removed; subfolders are
            // left alone.
            val zipList = File(basePath).listFiles()
            if (!zipList.isNullOrEmpty()) {
                val count = zipList.size
                for (i in 0 until count) {
                    val file = zipList[i]
                    if (file.exists() && file.isFile) {
                        file.delete()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun refreshDirectories() {
        // Built in a separate list and swapped in at the end, so dirList is never half-filled
        // while scanning. After a failure it receives whatever was collected.
        val tempList = ArrayList<File>()
        try {
            val baseDir = File(basePath)
            val dirArr = baseDir.listFiles()
            if (dirArr != null) {
                for (file in dirArr) {
                    if (file.isDirectory) {
                        // Only folders whose names start with "v" are version folders.
                        if (file.name.startsWith("v")) {
                            tempList.add(file)
                        }
                    }
                }
            }
            tempList.sortWith(sortComparator)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        for (dir in tempList) {
            Log.d("DirectoryManager", "h5 directory- ${dir.path} ")
            val files = dir.listFiles()
            if (files == null) {
                continue
            }
            for (file in files) {
                if (file.exists() && file.isFile) {
                    if (file.name.endsWith(".zip")) {
                        Log.d("DirectoryManager", "h5 directory: $file")
                    }
                }
            }
        }

        dirList.clear()
        dirList.addAll(tempList)
    }

    companion object {
        /**
         * Shared comparator that sets the order of dirList.
         */
        val sortComparator = SortComparator(10)
        var isRunning: Boolean = false

        fun compareVersionDir(dir: File, localInfo: VersionInfo) : Int {
            val value = dir.name.run {
                // Reads the number between the first 'v' and the first '_'; example: "v12_3" → 12.
                substring(indexOf('v') + 1, indexOf("_"))
            }.toInt()

            return when {
                value > localInfo.version -> 1
                value < localInfo.version -> -1
                else -> 0
            }
        }
    }

    init {
        // Strips one trailing separator, e.g. "/data/h5/" → "/data/h5", so later joins do not
        // double it.
        this.basePath = if (origBasePath.endsWith(File.separator)) {
            origBasePath.substring(0, origBasePath.length -1)
        } else {
            origBasePath
        }
    }
}
