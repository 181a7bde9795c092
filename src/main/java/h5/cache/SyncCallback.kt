/*
 * Callback that reports the new folder when a sync produced a new version. Otherwise it reports
 * fallbackDir if one was given, and with neither it stays silent.
 */
package h5.cache

import app.about.OfflineDirectoryManager
import java.io.File

class SyncCallback(val owner: OfflineDirectoryManager,
                   val keepLatest: Boolean,
                   val fallbackDir: File?) : Function2<String, Boolean, Unit> {
    override fun invoke(fullDir: String, hasNewVersion: Boolean) {
        if (hasNewVersion) {
            owner.notifyDirectoryReady(fullDir, keepLatest)
        } else if (fallbackDir != null) {
            owner.notifyDirectoryReady(fallbackDir.absolutePath, keepLatest)
        }
    }
}
