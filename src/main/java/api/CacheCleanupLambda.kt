/*
 * Deletes cached HTTP response rows from the LitePal table. A row is kept only if it has both lang
 * and region set and its URL is the dict list or the device model list.
 */
package api

import app.core.SearchHistoryStore
import com.dorvitec.module.android.utils.KotleOkHttpCacheTable
import org.litepal.LitePal

/**
 * 清理不应长期存在的接口数据库缓存。
 * 仅保留带语言和地区的字典列表与设备型号列表缓存。
 */
internal class CacheCleanupLambda {
    suspend operator fun invoke() {
        SearchHistoryStore.initLitePal()
        val dbList = LitePal.findAll(KotleOkHttpCacheTable::class.java)
        for (item in dbList) {
            val isBaseDataCache = item.lang != null && item.region != null
            val isCommonCacheUrl = item.url.contains("app/dict/list")
                    || item.url.contains("app/device/model/list")
            // Either failing check deletes the row.
            if (!isBaseDataCache || !isCommonCacheUrl) {
                item.delete()
            }
        }
    }
}
