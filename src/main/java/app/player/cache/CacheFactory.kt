/*
 * Builds an ExoPlayer DownloadManager on a SimpleCache stored under the app's cache directory.
 * SimpleCache instances are kept in a file-level map keyed by folder path, so repeated calls reuse
 * one instance per folder instead of opening the same folder twice.
 */
package app.player.cache

import player.media.HttpConfigProvider
import android.content.Context
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import java.io.File
import java.util.HashMap
import java.util.concurrent.Executors

// 缓存映射，存储每个缓存路径对应的缓存实例
private val cacheMap by lazy { HashMap<String, Cache>() }

/**
 * 获取默认的缓存文件夹路径。
 * 如果应用的外部缓存目录可用，则使用该目录；否则使用内部缓存目录。
 *
 * @receiver 上下文
 * @return 默认缓存文件夹路径
 */
fun Context.getDefaultCachePath(): String {
    // externalCacheDir is null when external storage is unavailable, so the internal cache
    // directory is used instead.
    return externalCacheDir?.let {
        "${it.absolutePath}/default_exo_player_cache"
    } ?: run {
        "${cacheDir.absolutePath}/default_exo_player_cache"
    }
}

/**
 * 使用默认的缓存文件夹路径创建实例。
 *
 * @param context 应用上下文
 */
fun createCache(context: Context): DownloadManager {
    // Each call builds a new DownloadManager and thread pool sized to the processor count, but the
    // cache for the default path is shared.
    return DownloadManager(
        context.applicationContext,
        StandaloneDatabaseProvider(context.applicationContext),
        context.getOrCreateCache(
            path = context.getDefaultCachePath()
        ),
        HttpConfigProvider.buildHttpConfig(context.applicationContext),
        Executors.newFixedThreadPool(
            Runtime.getRuntime().availableProcessors()
        )
    )
}

/**
 * 从缓存映射中获取或创建一个缓存实例。
 * 如果缓存实例已存在，则返回该实例；否则创建一个新的实例并添加到映射中。
 *
 * @receiver 用户上下文
 * @param path 缓存文件夹路径
 * @return 缓存实例
 */
fun Context.getOrCreateCache(path: String): Cache {
    // NoOpCacheEvictor never deletes entries, so the cache folder only grows.
    return cacheMap[path] ?: SimpleCache(
        File(path),
        NoOpCacheEvictor(),
        StandaloneDatabaseProvider(applicationContext)
    ).also {
        // Stored before returning, so the next call with the same path gets this instance.
        cacheMap[path] = it
    }
}
