/*
 * Prepares the H5 asset directories once, off the main thread, and decides how ready directories
 * get published. It uses an online manager when local version info has a positive version and
 * ApiEnvConfig is disabled, and an offline one otherwise. Both are built around the bundled
 * asset's VersionInfo. Behind the DirectoryManager.isRunning guard, it unzips the bundled asset
 * into a new version directory if no existing directory holds it. It then installs the publish
 * callback, rescans and calls initWithDefaults.
 */
package app.h5

import app.about.OfflineDirectoryManager
import app.core2.AppContext
import kotlinx.coroutines.launch
import livedata.LiveDataUtils
import selsaria.SelsariaConnector
import config.ApiEnvConfig
import ui.FragmentUtils
import h5.cache.AssetUnzipper
import h5.cache.DirectoryManager
import h5.cache.OnlineDirectoryManager
import h5.cache.VersionInfo
import java.io.File
import log.Logger2

class DirectoryInitializer(private val localInfo: VersionInfo?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()

    suspend fun run() {
        val resolvedFileName = H5Loader.h5Assets.value
        val assetInfo = VersionInfo(1706, resolvedFileName, null)
        Logger2.log(2, "initEarly dirMgr start and localInfo: $assetInfo", null)
        val listener = DirectoryUpdateListener()
        val dirMgr = localInfo?.let {
            // Example: a null localInfo, a version of 0, or an enabled ApiEnvConfig all give null
            // here, so the offline manager below is used.
            if (it.version > 0 && !ApiEnvConfig.enabled) {
                OnlineDirectoryManager(H5Loader.h5Dir, assetInfo, it, listener)
            } else {
                null
            }
        }
        val directories = dirMgr ?: OfflineDirectoryManager(H5Loader.h5Dir, assetInfo)
        // A ready directory that holds the latest version is published at once; an older one only
        // if no newer one arrives within DelayedAcceptCoroutine's wait.
        val cacheTask: (String, Boolean) -> Unit = { path, latest ->
            if (latest) {
                H5Loader.copyFonts(path)
                LiveDataUtils.setLiveValue(H5Loader.baseUrl, path)
            } else {
                H5Loader.scope.value.launch { DelayedAcceptCoroutine(path).execute() }
            }
        }
        // This check runs before isRunning is set, so a main-thread call throws without blocking a
        // later call from a worker thread.
        if (FragmentUtils.isMainThread()) {
            throw RuntimeException("Please don't call IDirectoriesMgr in mainThread!")
        }
        if (!DirectoryManager.isRunning) {
            // The flag is set before any work and never cleared here, so later run calls in the
            // same process return at once.
            DirectoryManager.isRunning = true
            val info = directories.localInfo
            Logger2.logWithTag("prepare before Start localInfo $info", "DirectoryManager", null, 4)
            // This first scan only detects an existing copy; the rescan after unzipping lets
            // initWithDefaults see the new directory.
            directories.refreshDirectories()
            // An existing non-temporary directory that already holds the asset file
            val existing = directories.dirList.firstOrNull { file ->
                !file.name.contains("_tmp") &&
                    File(SelsariaConnector.joinPath(file.absolutePath, info.fileName)).exists()
            }
            if (existing == null) {
                val assetDirName = directories.nextVersionDirName(info.version)
                val target = SelsariaConnector.joinPath(directories.basePath, assetDirName)
                Logger2.logWithTag("prepare before Start unzip from asset $info", "DirectoryManager", null, 4)
                val unzipper = AssetUnzipper()
                val assets = AppContext.application.applicationContext.assets
                unzipper.unzipAsset(assets, H5Loader.h5Assets.value, target)
            }
            // The callback is attached only after the unzip, so nothing is published for the
            // half-built directory.
            directories.cacheTask = cacheTask
            directories.refreshDirectories()
            directories.initWithDefaults()
        }
    }
}
