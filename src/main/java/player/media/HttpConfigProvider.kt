/*
 * Builds the ExoPlayer OkHttp data source factory, taking the client from customClientFactory when
 * it returns non-null and otherwise one shared default client, and sets a user agent naming the
 * app and its version.
 */
package player.media

import okhttp3.OkHttpClient
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSource

object HttpConfigProvider {
    /**
     * 自定义 HTTP 客户端提供者，为 null 时使用默认客户端。
     */
    var customClientFactory: Function1<Context, OkHttpClient?>? = null
    /**
     * Created on first use and reused by every later build.
     */
    private val defaultClientLazy = lazy { OkHttpClient() }

    fun buildHttpConfig(context: Context): OkHttpDataSource.Factory {
        // 优先使用自定义客户端，否则使用默认客户端
        val client = customClientFactory?.invoke(context) ?: defaultClientLazy.value
        return OkHttpDataSource.Factory(client).apply {
            val appName = context.packageName
            // A missing package gives "?"; a null versionName prints as "null" in the agent.
            val version = try {
                context.packageManager.getPackageInfo(context.packageName, 0).versionName
            } catch (_: PackageManager.NameNotFoundException) {
                "?"
            }
            setUserAgent("$appName/$version (Linux;Android ${Build.VERSION.RELEASE}) ExoPlayerLib/2.19.1")
        }
    }
}
