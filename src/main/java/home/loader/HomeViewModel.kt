package home.loader

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dorvitec.api.bean.ApiCollectionBean
import com.dorvitec.ui.module.home.beans.OneGroupRecipeBean

/**
 * The home page's recipe groups: [liveData] holds (whether these are placeholders, the groups).
 * The groups read from the cache at start-up wait in [cachedCollections] until the first home
 * page takes them.
 */
class HomeViewModel : ViewModel() {

    val tag = "HomeViewModel"

    val liveData = MutableLiveData<Pair<Boolean, List<Any>?>>()

    fun liveData(): MutableLiveData<Pair<Boolean, List<Any>?>> = liveData

    companion object {
        /** Cached groups waiting for the first home page; it takes them and clears this. */
        @JvmField
        var cachedCollections: List<OneGroupRecipeBean>? = null

        @JvmField
        val recipeCacheLoader = RecipeCacheLoader()

        /** True until a home page has shown the start-up cache (or placeholders). */
        @JvmField
        var needRefresh = true

        /** Rows shown while nothing is loaded yet: empty groups marked as placeholders. */
        @JvmStatic
        fun placeholderList(): List<Any> = List(3) {
            OneGroupRecipeBean(null, ApiCollectionBean()).apply { isPlaceHolder = true }
        }
    }
}
