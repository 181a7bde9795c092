/*
 * Clears the app's caches, removes the stored base URL, then updates the cache-size hint on the
 * matching settings row and redraws only that row.
 */
package app.settings

import app.analytics.util.AppUtils
import app.core2.AppContext
import app.support.TextViewHelper
import app.ui.holder.PageItemBean
import app.cache.CacheClearAction
import app.cache.CacheCleaner
import com.dorvitec.dorvitec.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ui.FragmentUtils

suspend fun RefreshItemsCoroutine(fragment: SettingsFragment) {
    // On the main thread, the clearing is handed to CacheClearAction(2, null) on Dispatchers.IO.
    // Otherwise the cleaner and the directory deletions run directly on the current thread.
    if (FragmentUtils.isMainThread()) {
        withContext(Dispatchers.IO, CacheClearAction(2, null))
    } else {
        CacheCleaner.clear()
        TextViewHelper.deleteFileOrDir(AppContext.application.cacheDir)
        TextViewHelper.deleteFileOrDir(AppContext.application.externalCacheDir)
    }
    val storeIp = fragment
    AppUtils.removeValue("newCurrentBaseUrl")
    // Refresh the hint of the cache entry with the new cache size
    fragment.adapter.items.forEachIndexed { index, any ->
        if (any is PageItemBean) {
            // Rows are matched by their displayed name against the localized string, so only a row
            // whose name equals it gets the new size text.
            if (any.name == storeIp.getString(R.string.translate_2480)) {
                any.hint = CacheCleaner.getCacheSizeText() as String
                fragment.adapter.notifyItemChanged(index)
            }
        }
    }
}
