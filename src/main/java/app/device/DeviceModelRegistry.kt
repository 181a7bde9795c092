package app.device

import androidx.core.content.ContextCompat
import api.AppApi
import app.core2.AppContext
import com.dorvitec.api.bean.ApiDeviceModel
import com.dorvitec.dorvitec.R

/**
 * The device models the app knows (name, logo, type), loaded from the cache or the bundled list
 * first and then from the server.
 */
object DeviceModelRegistry {

    @Volatile
    var models: List<ApiDeviceModel> = emptyList()
        private set

    /** Name colour of a device row that cannot be chosen. */
    val iconColorLazy: Lazy<Int> = lazy {
        ContextCompat.getColor(AppContext.app, R.color.color_disable_btn_text)
    }

    /** Name colour of a device row that can be chosen. */
    val hintColorLazy: Lazy<Int> = lazy {
        ContextCompat.getColor(AppContext.app, R.color.color_hint_text)
    }

    /** Loads the cached (or bundled) model list. */
    suspend fun fetchModels() {
        AppApi.loadDeviceModels()?.takeIf { it.isNotEmpty() }?.let { models = it }
    }

    /** Loads the model list from the server; [clearCache] drops the cached one first. */
    suspend fun fetchModelsRefreshed(clearCache: Boolean) {
        AppApi.getDeviceModelList(clearCache).takeIf { it.isNotEmpty() }?.let { models = it }
    }

    /** The model whose id is [deviceModel], or null. */
    fun findModel(deviceModel: String?): ApiDeviceModel? =
        if (deviceModel == null) null else models.firstOrNull { it.deviceModel == deviceModel }
}
