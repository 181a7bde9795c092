/*
 * Wraps one of two deferred actions in a no-argument function object so it can be handed off and
 * run later. The first constructor records a page-open request for a devices fragment, and the
 * second records the last step of an online directory update. Both constructors store their
 * arguments in shared untyped fields and set kind, which invoke reads to cast the fields back and
 * pick the branch. The open path maps a mode string to a bottom sheet or a relative web page. The
 * update path unzips a downloaded archive into a temporary directory, renames it into place,
 * updates the manager's directory list and clears DirectoryManager.isRunning.
 */
package app.h5

import android.util.Log
import app.media.MediaCodecFactory
import app.support.TextViewHelper
import selsaria.SelsariaConnector
import com.dorvitec.ui.module.devices.DevicesH5RealFragment
import h5.cache.DirectoryManager
import h5.cache.OnlineDirectoryManager
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipFile

class H5ActionTask : () -> Any? {

    /**
     * Untyped slots shared by both constructors whose meaning depends on kind; invoke casts each
     * back to the type its constructor took.
     */
    val target: Any?
    val mode: String?
    val file: Any?
    val extra: Any?
    val outputPath: String?
    val kind: Int

    constructor(mode: String?, target: DevicesH5RealFragment, outputPath: String?,
                file: Boolean?, extra: Int?) {
        kind = 0
        this.mode = mode
        this.target = target
        this.outputPath = outputPath
        this.file = file
        this.extra = extra
    }

    constructor(target: OnlineDirectoryManager, mode: String?, file: File, extra: File, outputPath: String?) {
        kind = 1
        this.target = target
        this.mode = mode
        this.file = file
        this.extra = extra
        this.outputPath = outputPath
    }
    /**
     * Returns whatever the chosen branch returns, and both helpers return Unit, so the result
     * carries no data.
     */
    override fun invoke(): Any {
        return when (kind) {
            0 -> openUrl(mode, target as DevicesH5RealFragment, outputPath, file as Boolean?, extra as Int?)
            else -> initDetail(target as OnlineDirectoryManager, mode!!, file as File, extra as File, outputPath!!)
        }
    }

    private fun openUrl(mode: String?, dhf: DevicesH5RealFragment, outputPath: String?,
                        shouldHistory: Boolean?, sheetHeight: Int?) {
        // A null mode falls back to "full", so mode null with shouldHistory null opens a relative
        // web page with history false; modes outside the five listed do nothing.
        val flags = mode ?: "full"
        when (flags) {
            "floatAlert" -> {
                // sheetHeight is in dp and is converted to pixels only when present; a null height
                // is passed on as null.
                MediaCodecFactory.showH5BottomSheetDialog(outputPath, sheetHeight?.let {
                    TextViewHelper.dpToPxInt(it)
                }, flags, mask = 4)
            }
            "alert" -> {
                MediaCodecFactory.showH5BottomSheetDialog(outputPath, sheetHeight?.let {
                    TextViewHelper.dpToPxInt(it)
                }, flags, mask = 4)
            }
            "present", "full", "push" -> {
                MediaCodecFactory.openRelativeWebPage(dhf.requireContext(), outputPath,
                    flags, shouldHistory ?: false)
            }
            else -> {}
        }
    }

    private fun initDetail(or: OnlineDirectoryManager, currentDir: String, tempUnzip: File, temp: File,
                           targetDirPath: String) {
        Log.d("DirectoryManager", "online: init detail: download suc and unzip!")
        // The downloaded archive is read from basePath joined with currentDir, the same path that
        // is later moved to targetDirPath.
        val remoteUnzippedPath = SelsariaConnector.joinPath(or.basePath, currentDir)
        val zipFile = File(remoteUnzippedPath)
        val tempPath = tempUnzip.absolutePath
        var archive: ZipFile? = null
        try {
            archive = ZipFile(zipFile)
            // Creates the temporary unzip root before any entry is written.
            SelsariaConnector.createDirs(tempPath, null)
            val entries = archive.entries()
            while (entries.hasMoreElements()) {
                val zipEntry = entries.nextElement()
                // skip entries that would escape the output directory
                if (zipEntry.name.contains("../")) {
                    continue
                } else if (zipEntry.isDirectory) {
                    SelsariaConnector.createDirs(tempPath, zipEntry.name)
                } else {
                    val entryPath = SelsariaConnector.joinPath(tempPath, zipEntry.name)
                    val entryFile = File(entryPath)
                    // Parent directories are created for each file, so a file entry is written
                    // even when the archive has no matching directory entry.
                    val parentPath = entryFile.parent!!
                    SelsariaConnector.createDirs(parentPath, null)
                    archive.getInputStream(zipEntry).use { inputStream ->
                        FileOutputStream(entryFile).use { fileOutputStream ->
                            val buffer = ByteArray(2048)
                            // Copies in 2048-byte chunks until read returns -1; the use blocks
                            // close both streams even if a write throws.
                            while (true) {
                                val read = inputStream.read(buffer)
                                if (read == -1) {
                                    break
                                }
                                fileOutputStream.write(buffer, 0, read)
                            }
                        }
                    }
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
            // Clearing the flag on failure lets a later run start; returning here skips the rename
            // and the list update.
            DirectoryManager.isRunning = false
            return
        } catch (e: NullPointerException) {
            e.printStackTrace()
            DirectoryManager.isRunning = false
            return
        } finally {
            // Runs on success and after both caught failures, so the archive is closed before the
            // early return.
            if (archive != null) {
                try {
                    archive.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        // Only a successful rename of the unzipped directory to temp publishes it; otherwise the
        // archive stays in basePath and the list is left as it was.
        val newDirectoryPath = tempUnzip.renameTo(temp)
        if (newDirectoryPath) {
            val zipSource = File(SelsariaConnector.joinPath(or.basePath, currentDir))
            val zipTarget = File(SelsariaConnector.joinPath(targetDirPath, currentDir))
            Log.d("DirectoryManager", "online: init detail: rename " + zipSource + " to " + zipTarget)
            try {
                // Moves the archive, under the same relative name, from basePath to targetDirPath.
                zipSource.renameTo(zipTarget)
            } catch (ignored: IOException) {
                ignored.printStackTrace()
            }
            if (temp.exists()) {
                // The new directory is inserted at the front and the list is then re-sorted, so
                // its final position depends on sortComparator.
                or.dirList.add(0, temp)
            }
            if (!tempUnzip.exists()) {
                or.dirList.remove(tempUnzip)
            }
            or.dirList.sortWith(DirectoryManager.sortComparator)
            // Listeners are told targetDirPath is ready before cleanOldDirs runs with temp.
            or.notifyDirectoryReady(targetDirPath, true)
            or.cleanOldDirs(temp)
        } else {
            Log.e("DirectoryManager", "error when rename {" + tempUnzip + "} to " + temp)
        }
        // Reached after either rename outcome, so the running flag is cleared once unzipping has
        // succeeded.
        DirectoryManager.isRunning = false
    }
}
