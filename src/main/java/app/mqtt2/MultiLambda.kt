/*
 * One Function1 class serves several callbacks: index picks the behavior, and delegate is cast to
 * the type that case needs, so a mismatched pair throws ClassCastException. The cases fill a
 * cooking-mode map, configure a push notification, enable a button from its text, finish or start
 * directory updates, forward audio focus changes, render collection or map elements as text, or
 * append strings to a list. Cases 6 and 7 return a string; every other case returns Unit.
 */
package app.mqtt2

import app.core.ActivityTracker
import android.app.Activity
import android.app.PendingIntent
import androidx.core.app.NotificationCompat
import android.content.Intent
import android.media.AudioManager
import android.os.Bundle
import android.text.Editable
import android.util.Log
import app.core2.AppContext
import com.google.gson.internal.LinkedTreeMap
import com.dorvitec.api.bean.ApiDictBean
import com.dorvitec.module.base.dorvitec.view.DorvitecFontButton
import app.livedata.DataWrap
import bluetooth.pair.ApiDictHelper.findDictBean
import h5.cache.DirectoryManager
import h5.cache.OnlineDirectoryManager
import files.prepareDirectory
import files.resolvePath
import app.h5.H5ActionTask
import java.io.File
import app.about.OfflineDirectoryManager
import media.MediaListener
import app.player.exo.ExoPlayerModel
import dorvitec.message.DorvitecMessage

class MultiLambda(delegate: Any, index: Int) : Any(), Function1<Any?, Any?> {
    private val delegate = delegate
    private val index = index

    public operator override fun invoke(p1: Any?): Any? {
        val adapter = delegate
        when (index) {
            0 -> {
                var mutableMap: LinkedHashMap<Any, Any>? = null

                val applyLambda = adapter as MigrationRegistry
                // p1 must be a DataWrap whose data is the dictionary list; its
                // "airchef_cooking_mode" entry supplies the modes.
                val find = findDictBean("airchef_cooking_mode", (p1 as DataWrap<*>).data as List<ApiDictBean?>?)
                if (find != null) {
                    val dictValue = find.dictValue
                    val list = dictValue as? List<LinkedTreeMap<String, Any>>
                    if (list != null) {
                        val tempMap = LinkedHashMap<Any, Any>()
                        for (map in list) {
                            val cookingMode = map["cookingMode"]?.toString()?.toDouble()?.toInt()
                            val modeName = map["modeName"]?.toString()
                            if (cookingMode != null && modeName != null) {
                                tempMap[cookingMode] = modeName
                            }
                        }
                        mutableMap = tempMap
                    }
                }

                // When the dictionary entry is missing or its value is not a list, migrationMap
                // becomes null.
                applyLambda.migrationMap = mutableMap
            }

            1 -> {
                val message = adapter as DorvitecMessage
                (p1 as NotificationCompat.Builder).run {
                    setPriority(1)
                    setDefaults(-1)
                    // DEFAULT_LIGHTS in the defaults also sets FLAG_SHOW_LIGHTS.
                    setAutoCancel(true)
                    setVisibility(1)

                    // The message's data pairs become string extras on this intent; a key or value
                    // that isn't a String throws ClassCastException.
                    val navigateTo = Intent("ACTION_PUSH_MESSAGE")
                    val data = message.data
                    if (data != null) {
                        val extras = Bundle()
                        for ((k, v) in data) {
                            extras.putString(k as String, v as String)
                        }
                        navigateTo.putExtras(extras)
                    }

                    // The newest tracked activity is the context when there is one, otherwise the
                    // application. With request code 0 and FLAG_UPDATE_CURRENT, a matching pending
                    // intent is reused and its extras are replaced by this message's.
                    setContentIntent(PendingIntent.getActivity(
                        ActivityTracker.activities.lastOrNull() as Activity? ?: AppContext.getApplication(),
                        0,
                        navigateTo,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    ))
                }
            }

            2 -> {
                (adapter as DorvitecFontButton).apply {
                    // Enabled only when the text has a non-whitespace character; null text
                    // disables it.
                    this.isEnabled = (p1 as Editable?)?.isNotBlank() ?: false
                }
            }

            3 -> {
                (adapter as OfflineDirectoryManager).cleanOldDirs(p1 as File)
                // The shared running flag returns to false once the offline cleanup has run.
                DirectoryManager.isRunning = false
            }
            4 -> {
                p1 as File
                (adapter as OnlineDirectoryManager).also { dirManager ->
                    Log.d("DirectoryManager", "online: init detail: local back and if need download...")
                    val localInfo = dirManager.localInfo
                    val remoteInfo = dirManager.remoteInfo

                    // Matching info means no download, so the flag is cleared and nothing else
                    // happens; the download branch leaves isRunning as it is.
                    if (remoteInfo == localInfo) {
                        Log.d("DirectoryManager", "remoteInfo = localInfo.")
                        DirectoryManager.isRunning = false
                    } else {
                        // download
                        val fileName = remoteInfo.fileName
                        val targetDirName =
                            dirManager.nextVersionDirName(remoteInfo.version)
                        val path =
                            dirManager.basePath.resolvePath(targetDirName)

                        val targetDir1 = File(path)
                        // Downloads go to a sibling folder named after the target with "_tmp"
                        // appended, and H5ActionTask and ParcelableFlag both receive the temp and
                        // target folders.
                        val tempDir = File("${path}_tmp")
                        Log.d(
                            "DirectoryManager",
                            "online: init detail: download createDir $tempDir"
                        )
                        tempDir.absolutePath.prepareDirectory(null)

                        if (tempDir.exists()) {
                            // The temp folder joins dirList only if prepareDirectory created it,
                            // and the list is then re-sorted with the shared comparator.
                            dirManager.dirList.add(0, tempDir)
                        }
                        dirManager.dirList.sortWith(DirectoryManager.sortComparator)
                        // A missing URL is passed on as an empty string.
                        val url = remoteInfo.url ?: ""

                        dirManager.downloadFun(
                            dirManager.basePath,
                            fileName,
                            url,
                            H5ActionTask(dirManager, fileName, tempDir, targetDir1, path),
                            ParcelableFlag(dirManager, targetDir1, tempDir, 1),
                        )
                    }
                }
            }

            5 -> {
                val inddd = p1 as Int
                (adapter as ExoPlayerModel).run {
                    // Only AUDIOFOCUS_GAIN counts as gaining focus, and loss codes pass false;
                    // every listener then gets the raw focus code.
                    onAudioFocusChanged(inddd == AudioManager.AUDIOFOCUS_GAIN)
                    // toList copies the listeners first, so a listener that changes the collection
                    // during its callback doesn't disturb this loop.
                    for (listener in (config.getListeners(this) as Iterable<*>).toList()) {
                        (listener as MediaListener<*>).onAudioFocusChange(this, inddd)
                    }
                }
            }

            // An element that is the collection itself prints as "(this Collection)" instead of
            // recursing into its own toString.
            6 -> return if (p1 === adapter) "(this Collection)" else p1.toString()

            // The same holds for map entries: a key or value that is the map itself prints as
            // "(this Map)".
            7 -> return (p1 as Map.Entry<*, *>).let { e -> "${if (e.key === adapter) "(this Map)" else e.key}=${if (e.value === adapter) "(this Map)" else e.value}" }

            else -> {
                (adapter as ArrayList<String>).run {
                    // In the default case p1 must be a String, which is appended to the delegate
                    // list.
                    this.add(p1 as String)
                }
            }
        }
        return Unit
    }


}
