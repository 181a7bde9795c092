/*
 * Extends the offline manager to check cached folders against the remote version before
 * downloading. Folders newer than the remote version are deleted. A folder of the same version
 * that already holds the remote file is reported ready and ends the run. Otherwise initDetail is
 * called with the remote info so the download can proceed. isRunning is cleared on the early exit.
 */
package h5.cache

import android.util.Log
import app.about.OfflineDirectoryManager
import app.h5.Descriptor
import app.mqtt2.MultiLambda
import selsaria.SelsariaConnector
import java.io.File

class OnlineDirectoryManager
constructor(basePath: String, localInfo: VersionInfo, val remoteInfo: VersionInfo, val downloadFun:Descriptor) : OfflineDirectoryManager(basePath, localInfo) {

    public override fun initWithDefaults() {
        val cleanDirs: ArrayList<File> = ArrayList<File>()
        val dirs = dirList
        val startSelfDirs: ArrayList<File> = ArrayList<File>()
        for (file in dirs) {
            // Unfinished "_tmp" folders are never compared or deleted here.
            if (!file.absolutePath.endsWith("_tmp")) {
                startSelfDirs.add(file)
            }
        }

        Log.d("DirectoryManager", "online: startOther: size: ${startSelfDirs.size} remote $remoteInfo ")
        Log.d("DirectoryManager", "online: startOther: local $localInfo")

        var isFullMatched = false
        for (dir in startSelfDirs) {
            // remoteInfo is passed as the reference, so the comparison is against the server's
            // version, not the local one.
            val compare = DirectoryManager.compareVersionDir(dir, remoteInfo)
            if (compare > 0) {
                // 先删除远程配置文件高版本以上的缓存目录,并记录
                SelsariaConnector.deleteFile(dir)
                cleanDirs.add(dir)
            } else if (compare < 0) {
                // The loop stops at the first older folder, so folders after it in dirList are not
                // examined.
                break
            } else {
                // 比较名字
                if (File(SelsariaConnector.joinPath(dir.absolutePath, remoteInfo.fileName)).exists()) {
                    // The loop continues after a match, so every same-version folder holding the
                    // file is reported.
                    isFullMatched = true
                    Log.d("DirectoryManager", "【full matched latest】 online: init detail: $dir")
                    notifyDirectoryReady(dir.absolutePath, true)
                }
            }
        }

        // 一次性从列表中移除已删除的目录
        if (cleanDirs.size > 0) {
            // Keeps dirList consistent with the deleted folders before initDetail works from it.
            dirs.removeAll(cleanDirs)
        }

        // 如果目录存在新版本,不需要进行下载,直接返回,提高效率
        if (isFullMatched) {
            DirectoryManager.isRunning = false
            return
        }

        Log.d("DirectoryManager", "online: init detail: call super...")
        initDetail(remoteInfo, false) { MultiLambda(this, 4)(it) }
    }
}
