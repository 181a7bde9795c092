package app.core2

import app.core.ActivityTracker
import okhttp3.OkHttpClient
import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.annotation.StringRes
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import com.dorvitec.module.android.mvvm.binding.FragmentContainerActivity
import com.dorvitec.ui.module.main.MainFragment
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import app.util.LazyUtils

object AppContext {
    /**
     * Must be assigned before app, getString or any lazy reader here is used; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var internalApp: Application
    val app: Application get() = internalApp

    /** 应用缓存目录 */
    fun getCacheDir(): File = cacheDirLazy.value
    val cacheDirLazy = LazyUtils.d { internalApp.cacheDir }

    /** 内部存储的 cacheDir */
    val internalLazy = LazyUtils.d { internalApp.cacheDir }

    /** 应用生命周期作用域 */
    private val scopeLazy = lazy { CoroutineScope(SupervisorJob() + Dispatchers.Default) }
    /**
     * SupervisorJob keeps one failed child from cancelling the rest of this app-wide scope.
     */
    fun getScope() = scopeLazy.value
    val scope: CoroutineScope @JvmName("scopeValue") get() = scopeLazy.value
    val appScope: CoroutineScope get() = scopeLazy.value
    fun appScope(): CoroutineScope = scopeLazy.value

    /** 主线程 Handler */
    private val handlerLazy = lazy { Handler(Looper.getMainLooper()) }
    @JvmStatic
    fun getHandler() = handlerLazy.value
    val handler: Handler @JvmName("handlerValue") get() = handlerLazy.value
    fun mainHandler(): Handler = handlerLazy.value
    fun getMainHandler(): Handler = handlerLazy.value

    private val gsonLazy = lazy { Gson() }
    fun getGson(): Gson = gsonLazy.value
    val gson: Gson @JvmName("gsonValue") get() = gsonLazy.value

    private val httpClient = lazy { OkHttpClient() }

    private val mmkvLazy = lazy { MMKV.defaultMMKV() }
    fun getMmkv(): MMKV = mmkvLazy.value
    val mmkv: MMKV @JvmName("mmkvValue") get() = mmkvLazy.value

    /** Whether the Application has been handed in yet. */
    fun hasApplication(): Boolean = ::internalApp.isInitialized

    /** The Application; set once by the app (or the library init) at start. */
    var application: Application
        @JvmName("applicationValue") get() = internalApp
        set(value) {
            internalApp = value
        }

    fun application(): Application = internalApp
    fun getApplication(): Application = internalApp
    fun get(): Application = internalApp
    fun getContext(): Context = internalApp
    fun requireContext(): Context = internalApp

    /**
     * The dark UI flag: the app sets it in attachBaseContext, and screens then pick their dark
     * layouts, themes and colours.
     */
    @JvmField
    var initialized: Boolean = false
    val isInitialized: Boolean get() = initialized
    val isDarkTheme: Boolean get() = initialized
    val isDarkMode: Boolean get() = initialized
    val darkTheme: Boolean get() = initialized
    val grayTheme: Boolean get() = initialized
    val isUiTransparent: Boolean get() = initialized
    val isDebugVersion: Boolean get() = initialized

    /** This object, for Java callers that take it through a Lazy. */
    @JvmField
    val lazyState: Lazy<AppContext> = lazyOf(this)
    @JvmField
    val lazyInstance: Lazy<AppContext> = lazyOf(this)
    fun instance(): AppContext = this

    /** Writes the key-value store to disk before the process is ended. */
    fun onBeforeExit() {
        if (mmkvLazy.isInitialized()) mmkvLazy.value.sync()
    }

    /** Records crashes of the MQTT client; the app sets it at start. */
    var sessionHolder: app.media2.AppUtils? = null

    /** Set once a device has been connected with its Wi-Fi password. */
    var hasConnectedAndPassword: Boolean = false

    fun hasMainFragment(): Boolean = isMainFragmentOpen()

    /** Root folder of the app's own files (external when there is one). */
    val rootDir: Lazy<File> = lazy { internalApp.getExternalFilesDir(null) ?: internalApp.filesDir }
    val packageNameValue: Lazy<String> = lazy { internalApp.packageName }
    val versionCode: Lazy<Long> = lazy { getAppVersionCode() }
    val longVersionCode: Long get() = versionCode.value

    private fun packageInfo() = internalApp.packageManager.getPackageInfo(internalApp.packageName, 0)

    fun getAppVersionCode(): Long = androidx.core.content.pm.PackageInfoCompat.getLongVersionCode(packageInfo())

    fun getAppVersionName(): String = packageInfo().versionName ?: ""

    /** The string [resId] with [args] put into its placeholders. */
    fun getFormattedString(@StringRes resId: Int, vararg args: Any?): String =
        internalApp.getString(resId, *args)

    /** 获取翻译文本 */
    fun getString(
        @StringRes resId: Int, vararg any: Any,
    ): String = app.getString(resId, *any)

    /** 是否已打开承载 MainFragment 的页面 */
    fun isMainFragmentOpen(): Boolean {
        for (activity in ActivityTracker.activities) {
            // Activities that are not FragmentContainerActivity give null and are skipped. The
            // class must match exactly, so a MainFragment subclass does not count.
            val c = (activity as? FragmentContainerActivity)?.getFragmentClass()
            if (c == MainFragment::class.java) {
                return true
            }
        }
        return false
    }

    fun createLongTimeoutClient(): OkHttpClient {
        // Each call starts from the shared lazily built client and returns a new one; only the
        // last two settings differ from createDefaultClient, 120 and 80 against 45 and 30.
        val builder = httpClient.value.newBuilder()
        builder.connectTimeout(15L, TimeUnit.SECONDS)
        builder.readTimeout(120L, TimeUnit.SECONDS)
        builder.writeTimeout(80L, TimeUnit.SECONDS)
        return builder.build()
    }

    fun createDefaultClient(): OkHttpClient {
        val builder = httpClient.value.newBuilder()
        builder.connectTimeout(15L, TimeUnit.SECONDS)
        builder.readTimeout(45L, TimeUnit.SECONDS)
        builder.writeTimeout(30L, TimeUnit.SECONDS)
        return builder.build()
    }
}
