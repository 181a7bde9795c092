package app.mqtt2

import android.util.Log
import h5.cache.DirectoryManager
import h5.cache.OnlineDirectoryManager
import java.io.File

/**
 * Failure callback of an H5 package download (kind 1): drops the partly filled temp directory,
 * takes it off the manager's list and clears the running flag so a later check can retry.
 * [targetDir] is where a successful download would have been moved.
 */
class ParcelableFlag(
    val manager: OnlineDirectoryManager,
    val targetDir: File,
    val tempDir: File,
    val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        Log.e("DirectoryManager", "online: download failed for $targetDir, removing $tempDir")
        tempDir.deleteRecursively()
        manager.dirList.remove(tempDir)
        DirectoryManager.isRunning = false
        return Unit
    }
}
