/*
 * Wraps the app's backend endpoints as suspend functions on one ApiClient object. Live calls go
 * through the inherited request or post, and each String reply is parsed with AppContext.gson into
 * a DorvitecApiBean wrapper whose data is returned. The readers named *Cached instead go through
 * requestOrOffline, cast its result to KotleOkHttpCacheTable and parse the row's content, moving
 * to Dispatchers.IO when called on the main thread. Device models and the dictionary can also fall
 * back to bundled JSON assets picked by environment, EU status and language. Device models are
 * kept in memory in deviceModelCache, and cacheReady marks a list that came from the network.
 */
package api

import android.os.Build
import android.util.Log
import app.core.FormatUtil
import app.core.LanguageUtil
import app.core.SearchHistoryStore
import app.core2.AppContext
import app.core2.DebugFlags
import app.mqtt2.AppSettings
import app.network.ApiClient
import region.CountryRules
import ui.FragmentUtils
import bluetooth.pair.ApiDictHelper
import bluetooth.pair.SystemTimeUtils
import com.google.gson.reflect.TypeToken
import com.dorvitec.api.bean.ApiCheckUpdateBean
import com.dorvitec.api.bean.ApiCollectionBean
import com.dorvitec.api.bean.ApiDeviceInfoBean
import com.dorvitec.api.bean.ApiDeviceModel
import com.dorvitec.api.bean.ApiDictBean
import com.dorvitec.api.bean.ApiLogPrintBean
import com.dorvitec.api.bean.ApiLoginInfoBean
import com.dorvitec.api.bean.ApiNotificationHasNewBean
import com.dorvitec.api.bean.ApiNotificationPageBean
import com.dorvitec.api.bean.ApiNotificationSettingBean
import com.dorvitec.api.bean.ApiNotificationSettingDeviceBean
import com.dorvitec.api.bean.ApiRecipeDetailsBean
import com.dorvitec.api.bean.ApiHistoryBean
import com.dorvitec.api.bean.ApiRecipesBean
import com.dorvitec.api.bean.ApiUserInfoBean
import com.dorvitec.api.bean.ApiUserSettingBean
import com.dorvitec.api.bean.ApiBindDeviceBean
import com.dorvitec.api.bean.SelsariaTrustSyncToServerInfo
import com.dorvitec.module.android.utils.KotleOkHttpCacheTable
import com.dorvitec.module.base.dorvitec.api.bean.DorvitecApiBean
import com.dorvitec.module.mqtt.MqttModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.cancellation.CancellationException
import org.json.JSONObject
import org.litepal.LitePal

/**
 * A singleton, so the three fields below are process-wide state shared by every caller and
 * coroutine that touches device models.
 */
object AppApi : ApiClient() {

    /**
     * Set true only after fetchDeviceModelList gives a non-empty list inside getDeviceModelList,
     * and cleared when that method runs with clearCache; while true, getDeviceModelList returns
     * deviceModelCache without a network call.
     */
    @JvmField
    var cacheReady = false

    /**
     * Raw JSON text of the latest device model list, overwritten by getDeviceModelListCached,
     * loadDeviceModelsFromAssets and fetchDeviceModelList whenever they reach that step, including
     * with null when their source has nothing.
     */
    @JvmField
    var deviceModelJson: String? = null

    /**
     * Starts empty, is filled from the cache or asset list by loadDeviceModels only while empty,
     * and is replaced by any non-empty network list.
     */
    @JvmField
    var deviceModelCache: List<ApiDeviceModel> = emptyList()

    /**
     * Drops every cached response except localized dictionary and device model lists.
     */
    @JvmStatic
    suspend fun clearHttpCache() {
        // On the main thread the LitePal work moves to Dispatchers.IO; on any other thread the
        // same steps run inline on the caller.
        if (FragmentUtils.isMainThread()) {
            withContext(Dispatchers.IO) {
                SearchHistoryStore.initLitePal()
                val tables = LitePal.findAll(KotleOkHttpCacheTable::class.java)
                for (table in tables) {
                    // A row survives only if it has both lang and region and its URL is a
                    // dictionary or device model list; e.g. a dict/list row with a null region is
                    // deleted, as is a localized recipe detail row.
                    val hasLocale = table.lang != null && table.region != null
                    val isDict = table.url.contains("app/dict/list")
                    val isDeviceModel = table.url.contains("app/device/model/list")
                    if (hasLocale && (isDict || isDeviceModel)) {
                        continue
                    }
                    // Everything else is deleted, including rows for app/account/login and
                    // app/user/get that getLoginInfoCached and getUserInfoCache look up.
                    table.delete()
                }
            }
        } else {
            SearchHistoryStore.initLitePal()
            val tables = LitePal.findAll(KotleOkHttpCacheTable::class.java)
            for (table in tables) {
                val hasLocale = table.lang != null && table.region != null
                val isDict = table.url.contains("app/dict/list")
                val isDeviceModel = table.url.contains("app/device/model/list")
                if (hasLocale && (isDict || isDeviceModel)) {
                    continue
                }
                table.delete()
            }
        }
    }

    /**
     * Every cached reader funnels through here: the URL is expanded by buildUrl and passed to
     * findCache with the fixed id EMPTY_URL_ID and a true final flag. The result comes back
     * untyped, so callers cast it to KotleOkHttpCacheTable and treat anything else as a miss.
     */
    @JvmStatic
    suspend fun requestOrOffline(
        url: String,
        params: HashMap<String, *>?,
        lang: String?,
        region: String?
    ): Any? {
        // A call from the main thread does the lookup on Dispatchers.IO; from any other thread it
        // runs in place.
        if (FragmentUtils.isMainThread()) {
            return withContext(Dispatchers.IO) {
                findCache(buildUrl(url), params, "EMPTY_URL_ID", lang, region, true)
            }
        }
        return findCache(buildUrl(url), params, "EMPTY_URL_ID", lang, region, true)
    }

    /**
     * Returns the cache-or-asset list from loadDeviceModelsFromAssets and seeds deviceModelCache
     * with it only when the in-memory list is still empty, so a list already held is not
     * overwritten here.
     */
    suspend fun loadDeviceModels(): List<ApiDeviceModel>? {
        val assetList = loadDeviceModelsFromAssets()
        if (deviceModelCache.isEmpty() && !assetList.isNullOrEmpty()) {
            deviceModelCache = assetList
        }
        return assetList
    }

    suspend fun loadDeviceModelsFromAssets(): List<ApiDeviceModel>? {
        // The localized cache row is preferred; a bundled asset is read only when that row is
        // missing, unparseable to a list, or empty.
        val cachedList = getDeviceModelListCached()
        if (!cachedList.isNullOrEmpty()) {
            return cachedList
        }

        // In release, EU with de_DE gives device_model_release_eu_de.json, EU with any language
        // other than de_DE or fr_FR gives device_model_release_eu.json, and non-EU fr_FR gives
        // device_model_release_fr.json; outside release no name is chosen and null is passed to
        // readAssetFile.
        val fileName = if ("release" == AppSettings.currentEnv.code) {
            val language = LanguageUtil.getLanguageCode()
            val isEu = CountryRules.isEu()
            when {
                isEu && language == "de_DE" -> "device_model_release_eu_de.json"
                isEu && language == "fr_FR" -> "device_model_release_eu_fr.json"
                isEu -> "device_model_release_eu.json"
                language == "de_DE" -> "device_model_release_de.json"
                language == "fr_FR" -> "device_model_release_fr.json"
                else -> "device_model_release.json"
            }
        } else {
            null
        }

        val jsonString = ApiDictHelper.readAssetFile(AppContext.getApplication(), fileName)
        // Overwrites deviceModelJson with the asset text, or with null if nothing was read.
        deviceModelJson = jsonString
        // A TypeToken is needed because the List element type is erased at runtime and Gson must
        // know to build ApiDeviceModel objects.
        val assetList = jsonString?.let {
            AppContext.gson.fromJson<List<ApiDeviceModel>>(
                it,
                object : TypeToken<List<ApiDeviceModel>>() {}.type
            )
        }
        if (assetList != null) {
            return assetList
        }
        return null
    }

    suspend fun getLoginInfoCached(): ApiLoginInfoBean? {
        // Looks up the stored login reply with no params, language or region; the content is
        // parsed directly as ApiLoginInfoBean, not through the Result wrapper the live login call
        // uses, and a missing row or content gives null.
        val result = requestOrOffline("app/account/login", null, null, null) as? KotleOkHttpCacheTable
        val content = result?.content ?: return null
        return AppContext.gson.fromJson(content, ApiLoginInfoBean::class.java)
    }

    suspend fun getUserInfoCache(): ApiUserInfoBean? {
        // Both branches do the same lookup and parse; the first runs it on Dispatchers.IO when
        // called from the main thread.
        if (FragmentUtils.isMainThread()) {
            return withContext(Dispatchers.IO) {
                val result = requestOrOffline("app/user/get", null, null, null) as? KotleOkHttpCacheTable
                result?.content?.let { AppContext.gson.fromJson(it, ApiUserInfoBean::class.java) }
            }
        }
        val result = requestOrOffline("app/user/get", null, null, null) as? KotleOkHttpCacheTable
        val content = result?.content
        return if (content != null) {
            AppContext.gson.fromJson(content, ApiUserInfoBean::class.java)
        } else {
            null
        }
    }

    /**
     * Trace with clearCache true: loadDeviceModels re-reads cache or assets (filling
     * deviceModelCache only if it was empty), cacheReady is cleared and the network is tried. With
     * clearCache false and cacheReady true, the in-memory list returns at once.
     */
    suspend fun getDeviceModelList(clearCache: Boolean): List<ApiDeviceModel> {
        if (deviceModelCache.isEmpty() || clearCache) {
            loadDeviceModels()
        }
        // Clearing cacheReady forces the network attempt below even after an earlier success.
        if (clearCache) {
            cacheReady = false
        }
        if (cacheReady) {
            return deviceModelCache
        }
        Log.d("dorvitec_app", "getDeviceModelList online")
        var list: List<ApiDeviceModel>? = null
        try {
            list = fetchDeviceModelList()
        } catch (t: Throwable) {
            // Cancellation is rethrown so the calling coroutine still stops; any other failure is
            // printed only in debug or verbose mode and the method falls back to the list it
            // already has.
            if (t is CancellationException) throw t
            if (DebugFlags.enabled || DebugFlags.verbose) {
                t.printStackTrace()
            }
        }
        Log.d("dorvitec_app", "getDeviceModelList online end")
        // An empty or failed fetch leaves cacheReady and deviceModelCache unchanged, so the caller
        // gets the cache or asset list, which may itself be empty.
        if (!list.isNullOrEmpty()) {
            cacheReady = true
            deviceModelCache = list
        }
        return deviceModelCache
    }

    suspend fun getDictListCached(): List<ApiDictBean>? {
        // Reads the localized dictionary row and a bundled asset, then returns whichever carries
        // the later modifyTime.
        val language = LanguageUtil.getLanguageCode()
        val region = CountryRules.getRegion(CountryRules.getDefaultRegion())
        // The cached copy is parsed first; the asset is read and parsed as well every time, even
        // when the cache ends up winning.
        val cached: List<ApiDictBean>? = if (FragmentUtils.isMainThread()) {
            withContext(Dispatchers.IO) {
                val result = requestOrOffline("app/dict/list", null, language, region) as? KotleOkHttpCacheTable
                result?.content?.let {
                    AppContext.gson.fromJson<List<ApiDictBean>>(
                        it,
                        object : TypeToken<List<ApiDictBean>>() {}.type
                    )
                }
            }
        } else {
            val result =
                requestOrOffline("app/dict/list", null, language, region) as? KotleOkHttpCacheTable
            val content = result?.content
            if (content != null) {
                AppContext.gson.fromJson<List<ApiDictBean>>(
                    content,
                    object : TypeToken<List<ApiDictBean>>() {}.type
                )
            } else {
                null
            }
        }
        // Release-only asset choice mirrors the device model one but always names the region and
        // has an _en default; e.g. non-EU de_DE gives app_dist_release_us_de.json and EU with any
        // other language gives app_dist_release_eu_en.json.
        val assetFileName = if ("release" == AppSettings.currentEnv.code) {
            val assetLanguage = LanguageUtil.getLanguageCode()
            val isEu = CountryRules.isEu()
            when {
                isEu && assetLanguage == "de_DE" -> "app_dist_release_eu_de.json"
                isEu && assetLanguage == "fr_FR" -> "app_dist_release_eu_fr.json"
                isEu -> "app_dist_release_eu_en.json"
                assetLanguage == "de_DE" -> "app_dist_release_us_de.json"
                assetLanguage == "fr_FR" -> "app_dist_release_us_fr.json"
                else -> "app_dist_release_us_en.json"
            }
        } else {
            null
        }

        val assetContent =
            ApiDictHelper.readAssetFile(AppContext.getApplication(), assetFileName)
        val assets = assetContent?.let {
            AppContext.gson.fromJson<List<ApiDictBean>>(
                it,
                object : TypeToken<List<ApiDictBean>>() {}.type
            )
        }

        // The cached dictionary wins only when it is newer than the bundled one
        if (!cached.isNullOrEmpty()) {
            // Example: cached times 100 and 200 against asset times 150 give 200 > 150, so the
            // cache is returned; equal maxima return the assets. If no asset was parsed its
            // maximum stays 0, so any positive cached time wins.
            var maxInCache = 0L
            for (bean in cached) {
                if (maxInCache < bean.modifyTime) {
                    maxInCache = bean.modifyTime
                }
            }
            var maxInAssets = 0L
            if (assets != null) {
                for (bean in assets) {
                    if (maxInAssets < bean.modifyTime) {
                        maxInAssets = bean.modifyTime
                    }
                }
            }
            if (maxInCache > maxInAssets) {
                return cached
            }
        }
        // Reached when the cache is null, empty or not newer; the result is null when no asset was
        // read either.
        return assets
    }

    suspend fun getDeviceModelListCached(): List<ApiDeviceModel>? {
        // Besides parsing, records the row content in deviceModelJson, including null on a miss.
        if (FragmentUtils.isMainThread()) {
            return withContext(Dispatchers.IO) {
                val result =
                    requestOrOffline("app/device/model/list", null, LanguageUtil.getLanguageCode(), CountryRules.getRegion(CountryRules.getDefaultRegion())) as? KotleOkHttpCacheTable
                val content = result?.content
                deviceModelJson = content
                content?.let {
                    AppContext.gson.fromJson<List<ApiDeviceModel>>(
                        it,
                        object : TypeToken<List<ApiDeviceModel>>() {}.type
                    )
                }
            }
        } else {
            // Off the main thread any exception from lookup or parsing is printed in debug or
            // verbose mode and becomes null; the main-thread branch has no catch, so its failures
            // reach the caller.
            try {
                val result =
                    requestOrOffline("app/device/model/list", null, LanguageUtil.getLanguageCode(), CountryRules.getRegion(CountryRules.getDefaultRegion())) as? KotleOkHttpCacheTable
                val content = result?.content
                deviceModelJson = content
                return if (content != null) {
                    AppContext.gson.fromJson<List<ApiDeviceModel>>(
                        content,
                        object : TypeToken<List<ApiDeviceModel>>() {}.type
                    )
                } else {
                    null
                }
            } catch (t: Throwable) {
                if (DebugFlags.enabled || DebugFlags.verbose) {
                    t.printStackTrace()
                }
            }
            return null
        }
    }

    suspend fun applyMqttCert(): MqttModel? {
        // Most live calls share this shape: request returns Any?, a non-String reply turns into
        // null through as?, and Gson parses the text into DorvitecApiBean.Result so that its data
        // field can be returned.
        val rst = request("app/mqtt/cert/apply", null, false, true, null) as? String
        return AppContext.gson.fromJson<DorvitecApiBean.Result<MqttModel>>(
            rst,
            object : TypeToken<DorvitecApiBean.Result<MqttModel>>() {}.type
        ).data
    }

    suspend fun getUserSetting(): ApiUserSettingBean {
        val detail = request("app/user/setting/get", null, false, true, null) as? String
        return AppContext.gson.fromJson<DorvitecApiBean.Result<ApiUserSettingBean>>(
            detail,
            object : TypeToken<DorvitecApiBean.Result<ApiUserSettingBean>>() {}.type
        ).data!!
    }

    /**
     * 获取OTA更新信息
     */
    suspend fun checkOtaVersion(): ApiCheckUpdateBean? {
        // The body names the platform and brand and carries two version entries, one of
        // versionType app from the app's version code and name, one of versionType system from the
        // OS release.
        val body = hashMapOf<String, Any>()
        body["deviceModel"] = "android"
        body["deviceBrand"] = Build.BRAND
        // The app entry's versionBuild formats a fixed millisecond constant with the
        // yyyyMMdd.HH.mm.ss pattern, so it changes only when that constant is edited; the system
        // entry's versionBuild is getFormattedOsVersion through toInt, which throws
        // NumberFormatException unless that string is a plain integer.
        body["versions"] = listOf(
            hashMapOf(
                "versionBuild" to FormatUtil.formatDate("yyyyMMdd.HH.mm.ss", 1750841878280L),
                "versionCode" to AppContext.getAppVersionCode(),
                "versionName" to AppContext.getAppVersionName(),
                "versionType" to "app",
            ),
            hashMapOf(
                "versionBuild" to SystemTimeUtils.getFormattedOsVersion().toInt(),
                "versionCode" to SystemTimeUtils.getFormattedOsVersion(),
                "versionName" to Build.VERSION.RELEASE,
                "versionType" to "system",
            )
        )
        val result = request("app/ota/version/check", body, false, true, null) as? String
        return AppContext.gson.fromJson<DorvitecApiBean.Result<ApiCheckUpdateBean>>(
            result,
            object : TypeToken<DorvitecApiBean.Result<ApiCheckUpdateBean>>() {}.type
        ).data
    }

    /**
     * 获取绑定设备的OTA更新信息
     */
    suspend fun checkDeviceOta(bindId: String): ApiCheckUpdateBean? {
        // The binding id passed in is sent under the key deviceId.
        val result = request(
            "app/ota/version/device/check",
            hashMapOf("deviceId" to bindId),
            false,
            true,
            null
        ) as? String
        return AppContext.gson.fromJson<DorvitecApiBean.Result<ApiCheckUpdateBean>>(
            result,
            object : TypeToken<DorvitecApiBean.Result<ApiCheckUpdateBean>>() {}.type
        ).data
    }

    suspend fun fetchDeviceModelList(): List<ApiDeviceModel> {
        val rst = request("app/device/model/list", null, true, true, null) as? String
        // Keeps the text of the reply's data field in deviceModelJson; if the reply is null or not
        // a JSON object with data, JSONObject throws, deviceModelJson becomes null and the Gson
        // parse below still runs.
        deviceModelJson = try {
            JSONObject(rst).getString("data")
        } catch (t: Throwable) {
            if (DebugFlags.enabled || DebugFlags.verbose) {
                t.printStackTrace()
            }
            null
        }
        val obj = AppContext.gson.fromJson<DorvitecApiBean.ResultList<ApiDeviceModel>>(
            rst,
            object : TypeToken<DorvitecApiBean.ResultList<ApiDeviceModel>>() {}.type
        )
        return obj.data
    }

    /**
     * keyword is put into the body even when null, as a null entry.
     */
    suspend fun searchRecipes(current: Int, size: Int, keyword: String?): DorvitecApiBean.PageBean<ApiRecipesBean> {
        val body = HashMap<String, Any?>()
        body["current"] = current
        body["size"] = size
        body["keyword"] = keyword
        val rst = request("app/recipe/search", body, false, true, null) as? String
        // Paged replies are parsed as DorvitecApiBean.Page and only its inner PageBean is
        // returned.
        return AppContext.gson.fromJson<DorvitecApiBean.Page<ApiRecipesBean>>(
            rst,
            object : TypeToken<DorvitecApiBean.Page<ApiRecipesBean>>() {}.type
        ).data
    }

    suspend fun getNotificationPage(
        current: Int,
        size: Int
    ): DorvitecApiBean.PageBean<ApiNotificationPageBean?> {
        val body = HashMap<String, Any>()
        body["current"] = current
        body["size"] = size
        val rst = request("app/notification/page", body, false, true, null) as? String
        return AppContext.gson.fromJson<DorvitecApiBean.Page<ApiNotificationPageBean?>>(
            rst,
            object : TypeToken<DorvitecApiBean.Page<ApiNotificationPageBean?>>() {}.type
        ).data
    }

    suspend fun getNotificationSettingDeviceList(): List<ApiNotificationSettingDeviceBean> {
        val rst = request("app/notification/setting/device/list", null, false, true, null) as? String
        return AppContext.gson.fromJson<DorvitecApiBean.ResultList<ApiNotificationSettingDeviceBean>>(
            rst,
            object : TypeToken<DorvitecApiBean.ResultList<ApiNotificationSettingDeviceBean>>() {}.type
        ).data
    }

    suspend fun getNotificationSetting() : ApiNotificationSettingBean? {
        val bean =
            request("app/notification/setting/get", null, false, true, null)
        // The reply is cast to String inside the call, so a non-String reply reaches Gson as null.
        return AppContext.gson.fromJson<DorvitecApiBean.Result<ApiNotificationSettingBean>>(
            bean as? String,
            object :
                TypeToken<DorvitecApiBean.Result<ApiNotificationSettingBean>>() {}.type
        ).data
    }

    suspend fun hasNewNotification() : ApiNotificationHasNewBean? {
        return AppContext.gson.fromJson<DorvitecApiBean.Result<ApiNotificationHasNewBean>>(
            request("app/notification/has/new", null, false, true, null) as? String,
            object : TypeToken<DorvitecApiBean.Result<ApiNotificationHasNewBean>>() {}.type
        ).data
    }

    suspend fun getHistoryPage(
        current: Int,
        size: Int
    ): DorvitecApiBean.PageBean<ApiHistoryBean?> {
        val body = HashMap<String, Any>()
        body["current"] = current
        body["size"] = size
        val rst = request("app/history/page", body, false, true, null) as? String
        return AppContext.gson.fromJson<DorvitecApiBean.Page<ApiHistoryBean?>>(
            rst,
            object : TypeToken<DorvitecApiBean.Page<ApiHistoryBean?>>() {}.type
        ).data
    }

    suspend fun getCollectionRecipes(
        current: Int,
        size: Int,
        collectionId: String?
    ): DorvitecApiBean.PageBean<ApiRecipesBean?> {
        val objMap = HashMap<String, Any?>()
        objMap["current"] = current
        objMap["size"] = size
        objMap["collectionId"] = collectionId
        val rst = request("app/collection/recipe/page", objMap, false, true, null) as? String
        return AppContext.gson.fromJson<DorvitecApiBean.Page<ApiRecipesBean?>>(
            rst,
            object : TypeToken<DorvitecApiBean.Page<ApiRecipesBean?>>() {}.type
        ).data
    }

    /**
     * Unlike getDictListCached there is no asset fallback; a missing row or content yields null.
     */
    suspend fun getCollectionListCached(): List<ApiCollectionBean?>? {
        val language = LanguageUtil.getLanguageCode()
        val region = CountryRules.getRegion(CountryRules.getDefaultRegion())
        return if (FragmentUtils.isMainThread()) {
            withContext(Dispatchers.IO) {
                val result =
                    requestOrOffline("app/collection/list", null, language, region) as? KotleOkHttpCacheTable
                result?.content?.let {
                    AppContext.gson.fromJson<List<ApiCollectionBean?>>(
                        it,
                        object : TypeToken<List<ApiCollectionBean?>>() {}.type
                    )
                }
            }
        } else {
            // The elvis returns here leave the whole function with null, not just the else branch.
            val result =
                requestOrOffline("app/collection/list", null, language, region) as? KotleOkHttpCacheTable
                    ?: return null
            val content = result.content ?: return null
            AppContext.gson.fromJson<List<ApiCollectionBean?>>(
                content,
                object : TypeToken<List<ApiCollectionBean?>>() {}.type
            )
        }
    }

    /**
     * Live read of the same app/collection/list URL that getCollectionListCached looks up, parsed
     * as a ResultList.
     */
    suspend fun getHomeCollections(): List<ApiCollectionBean?> {
        val rst = request("app/collection/list", null, true, true, null) as? String
        val obj = AppContext.gson.fromJson<DorvitecApiBean.ResultList<ApiCollectionBean?>>(
            rst,
            object : TypeToken<DorvitecApiBean.ResultList<ApiCollectionBean?>>() {}.type
        )
        return obj.data
    }

    suspend fun getRecipeDetailCached(recipeId: String): ApiRecipeDetailsBean? {
        // The recipeId body is handed to requestOrOffline along with language and region, unlike
        // the other cached readers, which pass no params.
        val body = hashMapOf("recipeId" to recipeId)
        val language = LanguageUtil.getLanguageCode()
        val region = CountryRules.getRegion(CountryRules.getDefaultRegion())
        return if (FragmentUtils.isMainThread()) {
            withContext(Dispatchers.IO) {
                val result =
                    requestOrOffline("app/recipe/detail", body, language, region) as? KotleOkHttpCacheTable
                result?.content?.let {
                    // Row content is parsed as a bare ApiRecipeDetailsBean, whereas
                    // getRecipeDetail parses the live reply through the Result wrapper.
                    AppContext.gson.fromJson<ApiRecipeDetailsBean>(
                        it,
                        object : TypeToken<ApiRecipeDetailsBean>() {}.type
                    )
                }
            }
        } else {
            val result = requestOrOffline("app/recipe/detail", body, language, region) as? KotleOkHttpCacheTable
                ?: return null
            val content = result.content ?: return null
            AppContext.gson.fromJson<ApiRecipeDetailsBean>(
                content,
                object : TypeToken<ApiRecipeDetailsBean>() {}.type
            )
        }
    }

    suspend fun getRecipeDetail(id: String): ApiRecipeDetailsBean? {
        val rst = request("app/recipe/detail", hashMapOf("recipeId" to id), true, true, null)
        val obj = AppContext.gson.fromJson<DorvitecApiBean.Result<ApiRecipeDetailsBean>>(
            rst as? String,
            object : TypeToken<DorvitecApiBean.Result<ApiRecipeDetailsBean>>() {}.type
        )
        return obj.data
    }

    suspend fun getAppDictList(): List<ApiDictBean?> {
        // Live dictionary fetch; getDictListCached reads only the stored and bundled copies and
        // does not call this.
        val rst = request("app/dict/list", null, true, true, null)
        val obj = AppContext.gson.fromJson<DorvitecApiBean.ResultList<ApiDictBean?>>(
            rst as? String,
            object : TypeToken<DorvitecApiBean.ResultList<ApiDictBean?>>() {}.type
        )
        return obj.data
    }

    suspend fun bindDevice(bindCode: String): ApiBindDeviceBean? {
        val result = request("app/device/bind", hashMapOf("bindCode" to bindCode), false, true, null) as? String
        return AppContext.gson.fromJson<DorvitecApiBean.Result<ApiBindDeviceBean>>(
            result,
            object : TypeToken<DorvitecApiBean.Result<ApiBindDeviceBean>>() {}.type
        ).data
    }

    suspend fun register(email: String, pwd: String, name: String?): DorvitecApiBean? {
        val body = HashMap<String, Any>()
        body["userEmail"] = email
        // The password is sent as its FormatUtil.md5 digest, and login applies the same transform,
        // so the two must stay in step for a registered account to log in; agreementVersion is the
        // fixed string 1.0.
        body["password"] = FormatUtil.md5(pwd)
        body["agreementVersion"] = "1.0"
        // userName is left out of the body when null rather than sent as null.
        if (name != null) {
            body["userName"] = name
        }
        body["deviceInfo"] = deviceInfo()
        // post's reply is cast to DorvitecApiBean; a reply of any other type gives null.
        return post("app/user/register", body) as? DorvitecApiBean
    }

    suspend fun login(email: String, pwd: String): ApiLoginInfoBean? {
        val body = HashMap<String, Any>()
        body["accountName"] = email
        body["accountPassword"] = FormatUtil.md5(pwd)
        body["deviceInfo"] = deviceInfo()
        // Its third and fourth request flags are true and false, an order no other call in this
        // object uses.
        val rst = request(
            "app/account/login",
            body,
            true,
            false,
            null
        ) as? String
        val tRst = AppContext.gson.fromJson<DorvitecApiBean.Result<ApiLoginInfoBean>>(
            rst,
            object : TypeToken<DorvitecApiBean.Result<ApiLoginInfoBean>>() {}.type
        )
        return tRst.data
    }

    suspend fun createBindCode(deviceSn: String?): ApiDeviceInfoBean? {
        val result = request(
            "app/device/bind/code/create",
            hashMapOf("deviceSn" to deviceSn),
            false,
            true,
            null
        ) as? String
        return AppContext.gson.fromJson<DorvitecApiBean.Result<ApiDeviceInfoBean>>(
            result,
            object : TypeToken<DorvitecApiBean.Result<ApiDeviceInfoBean>>() {}.type
        ).data
    }

    suspend fun updateUserName(name: String?): ApiUserInfoBean? {
        // The modify reply is discarded and avatarUrl is sent as an explicit null next to the new
        // name; the returned user comes from a fresh fetchUserInfo call.
        post("app/user/modify", hashMapOf("userName" to name, "avatarUrl" to null))
        return fetchUserInfo()
    }

    suspend fun fetchUserInfo(): ApiUserInfoBean? {
        val rst = request("app/user/get", null, true, true, null) as? String
        val obj = AppContext.gson.fromJson<DorvitecApiBean.Result<ApiUserInfoBean>>(
            rst,
            object : TypeToken<DorvitecApiBean.Result<ApiUserInfoBean>>() {}.type
        )
        return obj.data
    }

    suspend fun modifyDevice(
        deviceId: String?,
        info: SelsariaTrustSyncToServerInfo
    ): DorvitecApiBean? {
        // Each optional setting is added only when present and, for strings, non-empty, so unset
        // settings never appear in the request; deviceId is always added last, even when null, and
        // LinkedHashMap keeps that insertion order when iterated.
        val body = LinkedHashMap<String, Any?>()
        if (!info.deviceLang.isNullOrEmpty()) {
            body["deviceLang"] = info.deviceLang
        }
        if (info.screenSleepTime != null) {
            body["screenSleepTime"] = info.screenSleepTime
        }
        if (!info.screenBrightness.isNullOrEmpty()) {
            body["screenBrightness"] = info.screenBrightness
        }
        if (!info.volume.isNullOrEmpty()) {
            body["volume"] = info.volume
        }
        if (info.readyNotification != null) {
            body["readyNotification"] = info.readyNotification
        }
        body["deviceId"] = deviceId
        return post("app/device/modify", body) as? DorvitecApiBean
    }

    suspend fun sendCommand(params: HashMap<String, Any>): Any? {
        // params is sent exactly as given and the Result data comes back as Any, so callers must
        // cast it to the type they expect.
        val rst =
            request("app/command/send", params, false, true, null) as? String
        val obj = AppContext.gson.fromJson<DorvitecApiBean.Result<Any>>(
            rst,
            object : TypeToken<DorvitecApiBean.Result<Any>>() {}.type
        )
        return obj.data
    }

    suspend fun printLog(
        logBean: ApiLogPrintBean,
        logLevel: String?,
        moduleName: String?
    ): DorvitecApiBean? {
        // Body building and posting sit inside the try, so any Throwable, cancellation included,
        // is printed only in debug or verbose mode and turned into null instead of reaching the
        // caller.
        return try {
            val body = HashMap<String, Any?>()
            body["logContent"] = logBean.toLogContent()
            body["logLevel"] = logLevel
            body["moduleName"] = moduleName
            post("app/log/print", body) as? DorvitecApiBean
        } catch (t: Throwable) {
            if (DebugFlags.enabled || DebugFlags.verbose) {
                t.printStackTrace()
            }
            null
        }
    }

    suspend fun favoriteRecipePage(current: Int, size: Int): DorvitecApiBean.PageBean<ApiRecipesBean> {
        val objMap = HashMap<String, Any>()
        objMap["current"] = current
        objMap["size"] = size
        val data = request("app/favorite/page", objMap, false, true, null) as? String
        val tResult = AppContext.gson.fromJson<DorvitecApiBean.Page<ApiRecipesBean>>(
            data,
            object : TypeToken<DorvitecApiBean.Page<ApiRecipesBean>>() {}.type
        ).data
        // Every record on this page is marked favorite = true locally, since the page lists
        // favourites; a null records list is skipped.
        tResult.records?.forEach {
            it.favorite = true
        }
        return tResult
    }

    suspend fun submitFeedback(
        problemDesc: String?,
        submitEmail: String?,
        imageUrls: ArrayList<String?>?
    ): DorvitecApiBean? {
        val body = HashMap<String, Any?>()
        // phoneModel reuses deviceInfo(), the same value register and login send as deviceInfo,
        // and phoneOs is android( followed by the OS release and a closing bracket.
        body["phoneModel"] = deviceInfo()
        body["phoneOs"] = "android(" + Build.VERSION.RELEASE + ")"
        body["problemDesc"] = problemDesc
        // Blank emails and null or empty image lists are left out of the body, while problemDesc
        // is always present, even when null.
        if (!submitEmail.isNullOrBlank()) {
            body["submitEmail"] = submitEmail
        }
        if (!imageUrls.isNullOrEmpty()) {
            body["imageUrls"] = imageUrls
        }
        return post("app/feedback/create", body) as? DorvitecApiBean
    }

}
