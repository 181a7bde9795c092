/*
 * Chooses or creates the directory that holds the offline H5 bundle. initDetail scans dirList for
 * the first entry without "_tmp" and compares its version with a given VersionInfo. A newer or
 * equal one is reported through notifyDirectoryReady and the end action. Otherwise the bundled H5
 * asset is unzipped into a "_tmp" directory, which is renamed to the next version directory,
 * reported to a SyncCallback, and dirList is re-sorted. notifyDirectoryReady logs any zip files
 * and then forwards the path to cacheTask.
 */
package app.about

import android.util.Log
import app.core2.AppContext
import app.h5.H5Loader
import app.mqtt2.MultiLambda
import selsaria.SelsariaConnector
import h5.cache.AssetUnzipper
import h5.cache.DirectoryManager
import h5.cache.SyncCallback
import h5.cache.VersionInfo
import log.Logger2
import common.util.CommonUtils
import java.io.File

private const val TAG = "DirectoryManager"

open class OfflineDirectoryManager(
    basePath: String,
    localInfo: VersionInfo
) : DirectoryManager(basePath, localInfo) {

    /**
     * The Int argument is discarded; this only delegates to the primary constructor.
     */
    constructor(basePath: String, localInfo: VersionInfo, ignored: Int) : this(basePath, localInfo)

    open fun notifyDirectoryReady(path: String, isVersionInfoLatest: Boolean) {
        Log.d(TAG, "###callback: ThreadId" + Thread.currentThread().id + " "
                + path + " latest: " + isVersionInfoLatest)
        try {
            val files = File(path).listFiles()
            if (files != null) {
                for (file1 in files) {
                    // Zip files are only logged here, never opened or deleted.
                    if (file1.exists() && file1.isFile && file1.name.contains(".zip")) {
                        Log.d(
                            TAG, "###callback: ThreadId" + Thread.currentThread().id + " "
                                    + file1
                        )
                    }
                }
            }
        } catch (e: Exception) {
            // A listing error is printed and swallowed, so cacheTask below is still invoked.
            e.printStackTrace()
        }
        // If cacheTask is null, the ready notification stops here.
        cacheTask?.invoke(path, isVersionInfoLatest)
    }

    open fun initWithDefaults() {
        // Compares against this manager's own localInfo, with active set to true.
        initDetail(localInfo, true) { MultiLambda(this, 3)(it) }
    }

    open fun initDetail(
        thanInfo: VersionInfo,
        active: Boolean,
        endAction: (File?) -> Unit
    ) {
        Log.d(TAG, "offline: init detail: $thanInfo")
        var selected: File? = null
        // The list is changed below through add, remove and sortWith, so its order affects which
        // entry the next call picks first.
        val copyLocal = dirList
        val iterator = copyLocal.iterator()
        // Because the check is on the whole absolute path, a parent directory whose name contains
        // "_tmp" also causes an entry to be skipped.
        while (iterator.hasNext()) {
            val file = iterator.next()
            if (!file.absolutePath.contains("_tmp")) {
                selected = file
                break
            }
        }
        if (selected != null) {
            val compare = compareVersionDir(selected, thanInfo)
            // A positive result, logged as a bigger version, means the existing directory is used
            // as is and nothing is unzipped.
            if (compare > 0) {
                Log.d(TAG, "offline: init detail: found big version one! $selected")
                notifyDirectoryReady(selected.absolutePath, active)
                endAction(selected)
                return
            } else if (compare == 0) {
                // On an equal version, this prefers a directory named "v<version>_…" that contains
                // thanInfo.fileName; for version 12, "v12_3" matches. If none does, selected keeps
                // the first non-tmp entry, so the !! below always has a value.
                for (file1 in copyLocal) {
                    if (!file1.absolutePath.contains("_tmp") &&
                        file1.name.startsWith("v" + thanInfo.version + "_")) {
                        val target = File(
                            SelsariaConnector.joinPath(
                                file1.absolutePath,
                                thanInfo.fileName
                            )
                        )
                        if (target.exists()) {
                            selected = file1
                            break
                        }
                    }
                }
                Log.d(TAG, "offline: init detail: found same version one! $selected")
                notifyDirectoryReady(selected!!.absolutePath, active)
                endAction(selected)
                return
            }
        }
        // Reached when there is no non-tmp directory or the comparison is negative. In the second
        // case the older selected directory is passed to the callback; otherwise null is passed.
        val unZipEndCallback = SyncCallback(this, active, selected)
        // The new directory name comes from localInfo.version, not thanInfo.version.
        val latestDir = SelsariaConnector.joinPath(
            basePath,
            nextVersionDirName(localInfo.version)
        )
        val targetDir = File(latestDir)
        val tmpDir = File(CommonUtils.concatStrings(latestDir, "_tmp"))
        Log.d(TAG, "offline: init detail: create tmp dir $latestDir" + "_tmp")
        SelsariaConnector.createDirs(latestDir + "_tmp", null)
        if (tmpDir.exists()) {
            // A leftover or newly created tmp directory is placed at the front before sorting.
            copyLocal.add(0, tmpDir)
        }
        copyLocal.sortWith(DirectoryManager.sortComparator)

        Log.d(TAG, "offline: init detail: unzip to $tmpDir")
        Logger2.log(4, "unzip from asset...", TAG)
        AssetUnzipper().unzipAsset(
            AppContext.getApplication().applicationContext.assets,
            H5Loader.h5Assets.value,
            tmpDir.absolutePath
        )
        if (tmpDir.exists()) {
            // The callback is called only when the tmp directory exists. It receives latestDir and
            // whether the rename succeeded.
            val renameSuccess = tmpDir.renameTo(targetDir)
            Log.d(
                TAG,
                "offline: init detail: unzip end and renamed $targetDir $renameSuccess"
            )
            unZipEndCallback(latestDir, renameSuccess)
        }
        if (targetDir.exists()) {
            copyLocal.add(0, targetDir)
        }
        // After a successful rename the tmp directory no longer exists and is dropped. After a
        // failed rename it stays in the list.
        if (!tmpDir.exists()) {
            copyLocal.remove(tmpDir)
        }
        copyLocal.sortWith(DirectoryManager.sortComparator)
        // targetDir is passed to endAction even if the rename failed and the directory does not
        // exist.
        endAction(targetDir)
    }
}
