package app.core2

import app.core.ActivityTracker
import R7.G_2
import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.annotation.StringRes
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import com.dorvitec.module.android.mvvm.binding.FragmentContainerActivity
import com.dorvitec.ui.module.main.MainFragment
import java.io.File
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
    private val cacheDirLazy = LazyUtils.d { internalApp.cacheDir }

    /** 内部存储的 cacheDir */
    val internalLazy = LazyUtils.d { internalApp.cacheDir }

    /** 应用生命周期作用域 */
    private val scope = lazy { CoroutineScope(SupervisorJob() + Dispatchers.Default) }
    /**
     * SupervisorJob keeps one failed child from cancelling the rest of this app-wide scope.
     */
    fun getScope() = scope.value

    /** 主线程 Handler */
    private val handler = lazy { Handler(Looper.getMainLooper()) }
    fun getHandler() = handler.value

    private val gson = lazy { Gson() }
    fun getGson(): Gson = gson.value

    private val httpClient = lazy { G_2() }

    private val mmkv = lazy { MMKV.defaultMMKV() }
    fun getMmkv() = mmkv.value

    /** 获取翻译文本 */
    fun getString(
        @StringRes resId: Int, vararg any: Any,
    ): String = app.getString(resId, *any)

    /** 是否已打开承载 MainFragment 的页面 */
    fun isMainFragmentOpen(): Boolean {
        for (activity in ActivityTracker.activities) {
            // Activities that are not FragmentContainerActivity give null and are skipped. The
            // class must match exactly, so a MainFragment subclass does not count.
            val c = (activity as? FragmentContainerActivity)?.fragmentClass
            if (c == MainFragment::class.java) {
                return true
            }
        }
        return false
    }

    fun createLongTimeoutClient(): G_2 {
        // Each call starts from the shared lazily built client and returns a new one; only the
        // last two settings differ from createDefaultClient, 120 and 80 against 45 and 30.
        val builder = httpClient.value.a()
        builder.w = S7.c_2.b(15L)
        builder.x = S7.c_2.b(120L)
        builder.y = S7.c_2.b(80L)
        return G_2(builder)
    }

    fun createDefaultClient(): G_2 {
        val builder = httpClient.value.a()
        builder.w = S7.c_2.b(15L)
        builder.x = S7.c_2.b(45L)
        builder.y = S7.c_2.b(30L)
        return G_2(builder)
    }
}
