/*
 * Holds process-wide state for the device H5 pages: the local directory, the base and home URLs,
 * the event bus and a lazily created IO coroutine scope. initEarly runs once per environment code
 * unless forced. It decides which remote H5 package fits this build's target version and which
 * home page to use, then launches DirectoryInitializer on the scope with that choice. resolveUrl
 * turns relative page paths into file URLs under baseUrl. copyFonts copies selected bundled fonts
 * into a package's static folder.
 */
package app.h5

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.core2.AppContext
import app.media2.MediaHelper
import app.mqtt2.AppSettings
import app.mqtt2.SessionManager2
import app.sort.SortComparator
import bluetooth.pair.ApiDictHelper
import com.google.gson.internal.LinkedTreeMap
import com.dorvitec.api.bean.ApiDictBean
import h5.cache.VersionInfo
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.util.LazyUtils
import livedata.LiveDataUtils
import log.Logger2

object H5Loader {
    private const val START_HTML_INDEX = "/device-list/index.html"
    /**
     * Version ceiling compared against each remote entry's minimumVersionCode in initEarly.
     */
    private const val H5_TARGET_VERSION = 1706L

    var initRunning = false
    var loadedUrl: String? = null

    var currentCode: String? = null
    /**
     * Volatile so a write from one thread is seen by initEarly callers on others; it is set before
     * the environment check, so a later unforced call returns even after an early return.
     */
    @Volatile
    var initEarlyDone = false

    var homeJob: Job? = null
    /**
     * Created on first use; SupervisorJob keeps one failed child from cancelling the others, and
     * the IO dispatcher runs the launched file work off the main thread.
     */
    val scope = lazy { CoroutineScope(SupervisorJob() + Dispatchers.IO) }

    val baseUrl = MutableLiveData<String>()
    val remoteUrl = MutableLiveData<Any>()

    /** The messages the H5 pages send one another (see H5EventBus). */
    val eventBus = H5EventBus()
    /**
     * Relative values are resolved through resolveUrl; reset to START_HTML_INDEX when the
     * environment changes.
     */
    var homePath = START_HTML_INDEX

    // "devicesH5"
    val h5Dir: String = AppContext.getApplication().filesDir.path + "/devicesH5/"
    /**
     * Computed once, on first access.
     */
    val h5Assets = LazyUtils.createLazy {
        ServiceSupplier(0).invoke() as String
    }
    val versionInfo = lazy {
        VersionInfo(h5Dir)
    }

    fun copyFonts(path: String) {
        // Adds a trailing slash if missing, so "/data/h5" and "/data/h5/" both give
        // "/data/h5/static/".
        val staticDir: String = (if (path.endsWith("/")) path else path + "/") + "static/"
        val firstFont = MediaHelper.cachedValueA
        val file = File(staticDir + firstFont)
        // The first font, looked up under static/ with its name as stored, is the marker that the
        // fonts were already copied.
        if (file.exists()) {
            Log.d("dorvitec_h5", "initEarly: have these fonts!")
            return
        }
        val secondFont = MediaHelper.cachedValueB
        val thirdFont = MediaHelper.cachedValueC
        val fontsDir: String = staticDir + "fonts/"
        val assets = AppContext.getApplication().applicationContext.assets
        // The asset listing returns bare file names, so any "fonts/" prefix is stripped before
        // matching.
        val fontNames = arrayOf<String>(firstFont.replace("fonts/", ""), secondFont.replace("fonts/", ""), thirdFont.replace("fonts/", ""))
        try {
            val assetFonts = assets.list("fonts")
            if (assetFonts != null && assetFonts.isNotEmpty()) {
                for (fontName in assetFonts) {
                    // Only bundled fonts whose names match one of the three configured names are
                    // copied.
                    if (!fontNames.contains(fontName)) {
                        continue
                    }
                    val fontFile = File(fontsDir, fontName)
                    FileOutputStream(fontFile).use { outputStream ->
                        BufferedInputStream(assets.open("fonts/$fontName")).use { inputStream ->
                            val buffer = ByteArray(2048)
                            while (true) {
                                val readLength = inputStream.read(buffer)
                                if (readLength <= 0) {
                                    break
                                }
                                outputStream.write(buffer, 0, readLength)
                            }
                        }
                    }
                }
            }
        } catch (exception: IOException) {
            // Deleting the marker file lets the next call retry the copy.
            file.delete()
            exception.printStackTrace()
        }
        Log.d("dorvitec_h5", "initEarly: unzip asset fonts!")
    }

    // 如果是url,则返回;否则拼接成本地url返回
    fun resolveUrl(sub: String): String {
        if (sub.startsWith("http")) return sub
        return "file://" + baseUrl.value + sub
    }

    fun initEarly(from: String, config: List<ApiDictBean>?, force: Boolean) {
        if (initEarlyDone && !force) {
            Logger2.d("initEarly already inited!", tag = "dorvitec_h5")
            return
        }
        initEarlyDone = true

        // Same environment as the last run, so there is nothing to redo.
        if (currentCode != null && currentCode == AppSettings.currentEnv.code) {
            return
        }
        if (currentCode != null) {
            // Switching environments cancels the previous home job and clears the page state, so
            // observers of baseUrl see it reset.
            homeJob?.cancel()
            homePath = START_HTML_INDEX
            LiveDataUtils.resetValue(baseUrl, null)
        }

        currentCode = AppSettings.currentEnv.code
        Log.d("dorvitec_app", "initEarly " + from + " force " + force + " with【" + currentCode + "】")

        val bean = ApiDictHelper.findDictBean("device_h5_package_version_control", config)
        val h5InfoList = bean?.dictValue as? ArrayList<Any?>
        if (h5InfoList != null && h5InfoList.size > 1) {
            // Sorted so the loop below takes the first qualifying entry in comparator order.
            h5InfoList.sortWith(SortComparator(3))
        }

        Log.w("dorvitec_h5", "H5Url: VERSION_CODE 1708 longVersionCode " + AppContext.longVersionCode + " H5_TARGET_VERSION " + H5_TARGET_VERSION)
        var remoteInfo: VersionInfo? = null
        if (h5InfoList != null) {
            for (i in h5InfoList.indices) {
                val child = h5InfoList[i] as LinkedTreeMap<String, String>
                val version = child["minimumVersionCode"]
                // Picks the first entry this build can run: with entries 1710 then 1700, 1710
                // exceeds 1706 and is skipped, and 1700 is chosen.
                if (version != null && H5_TARGET_VERSION >= version.toLong()) {
                    Log.d("dorvitec_h5", "H5Url: found $version")
                    val targetUrl = child["url"]
                    val startIndex = targetUrl?.lastIndexOf("/") ?: 0
                    // Keeps the text after the last slash, so "a/b/pkg.zip" gives "pkg.zip"; with
                    // no slash, lastIndexOf yields -1 and the whole url is kept, and a null url
                    // gives an empty name.
                    var ess = targetUrl?.substring(startIndex + 1) ?: ""
                    remoteInfo = VersionInfo(version.toInt(), ess, child["url"])
                    break
                }
            }
        }
        val bean2 = SessionManager2.getUserSettings()?.let {
            ApiDictHelper.findDictBean("device_list_h5", it)
        }
        val config2 = bean2?.dictValue as? LinkedTreeMap<String, String>
        val startIndex = config2?.get("url")
        Logger2.logAtLevel(2, "initEarly html startIndex: $startIndex", null)
        Logger2.logAtLevel(2, "initEarly remoteInfo: $remoteInfo", null)
        // The url from the user settings wins; otherwise the current homePath stays.
        homePath = startIndex ?: homePath
        // remoteInfo is null when no entry qualified or the config lacked the dict.
        scope.value.launch(block = DirectoryInitializer(remoteInfo))
    }
}
