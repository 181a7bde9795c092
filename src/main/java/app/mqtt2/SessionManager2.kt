/*
 * Holds the signed-in session: login info, user profile and app dictionary, each in its own lazily
 * created holder. Values reach the ResultState stores through MediaHelper.dispatchWithOptionalArg
 * and are read back from value?.data. saveLogin stores new login info, then refreshes the profile
 * and syncs the user setting concurrently in the app scope. clearUserInfo and
 * clearLoginAndUserInfo undo the session; exitToGuide also finishes all tracked activities and
 * opens the guide. initAppDict prefers the online dictionary, falls back to the stored or cached
 * one, and appStatusLiveData reports which source was used.
 */
package app.mqtt2

import android.util.Log
import android.webkit.WebStorage
import androidx.lifecycle.MutableLiveData
import api.AppApi
import app.core.ActivityTracker
import app.core2.AppContext
import app.core2.DebugFlags
import app.livedata.ResultState
import app.media2.MediaHelper
import app.network.ApiClient
import app.support.TextViewHelper
import app.toast.TipToast
import ui.FragmentUtils
import com.dorvitec.api.bean.ApiDictBean
import com.dorvitec.api.bean.ApiLoginInfoBean
import com.dorvitec.api.bean.ApiUserInfoBean
import com.dorvitec.ui.module.sign.GuideFragment
import log.Logger2
import livedata.LiveDataUtils
import app.util.LazyUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object SessionManager2 {

    /**
     * Holds the ApiLoginInfoBean; getLoginInfo, getToken and isLoggedIn all derive from its data.
     */
    @get:JvmName("loginStoreValue")
    private val loginStore: ResultState by LazyUtils.create { ResultState(AppContext.application) }
    /**
     * Holds the current ApiUserInfoBean, read through LiveDataUtils.read and written by
     * saveUserInfo.
     */
    private val userInfoLiveDataHolder: MutableLiveData<*> by LazyUtils.create { MutableLiveData<Any?>() }
    /**
     * Holds the app dictionary list handed over by initAppDict and updateAppDistCache.
     */
    @get:JvmName("userSettingStoreValue")
    private val userSettingStore: ResultState by lazy {
        ResultState(AppContext.application)
    }

    fun getLoginInfo(): ApiLoginInfoBean? {
        return loginStore.value?.data as ApiLoginInfoBean?
    }

    fun getLoginStore(): ResultState = loginStore

    fun getToken(): String? {
        return getLoginInfo()?.token
    }

    /**
     * A null, empty or whitespace-only token counts as logged out.
     */
    fun isLoggedIn(): Boolean {
        val token = getToken()
        return !token.isNullOrBlank()
    }

    fun getUserInfoLiveData(): MutableLiveData<*> = userInfoLiveDataHolder

    @get:JvmName("userInfoValue")
    val userInfo: ApiUserInfoBean? get() = getUserInfo()

    fun getUserInfo(): ApiUserInfoBean? {
        return LiveDataUtils.read(userInfoLiveDataHolder) as ApiUserInfoBean?
    }

    /**
     * Skips the write when the new info equals the stored one, so observers see no repeat. Passing
     * null clears the user.
     */
    fun saveUserInfo(info: ApiUserInfoBean?) {
        val oldInfo = getUserInfo()
        if (info == oldInfo) {
            return
        }
        val liveData = getUserInfoLiveData()
        LiveDataUtils.setData(liveData, info)
    }

    /**
     * With isCache true, oldList is used as given; otherwise the cached dictionary comes from
     * AppApi. The list goes to the store even when null, and CACHE is emitted either way.
     */
    suspend fun updateAppDistCache(isCache: Boolean, oldList: List<*>?): List<*>? {
        val list = if (isCache)
            oldList else AppApi.getDictListCached()
        Log.d(
            "sample_app",
            "initEarly updateAppDistOnlyCache $isCache size:${list?.size}"
        )
        MediaHelper.dispatchWithOptionalArg(getUserSettingStore(), list)
        LiveDataUtils.emit(appStatusLiveData, NotificationListState.CACHE.code)
        return list
    }

    /**
     * A thrown error is swallowed and treated like an empty result. Example: online returns an
     * empty list while the store holds 3 entries, so those 3 are returned with no emit. If the
     * store is empty too, updateAppDistCache(false, null) loads the cached list.
     */
    suspend fun initAppDict(): List<*>? {
        val list = try {
            AppApi.getAppDictList()
        } catch (ex: Throwable) {
            if (DebugFlags.debug || DebugFlags.verbose) {
                ex.printStackTrace()
            }
            null
        }
        Log.d(
            "sample_app",
            "initEarly AppDict: updateAppDictOnlineSuspend ${list?.size}"
        )
        if (list.isNullOrEmpty()) {
            // Nothing online: keep the stored dictionary, or load the cached one
            val cached = userSettingStore.value?.data as List<*>?
            if (cached.isNullOrEmpty()) {
                return updateAppDistCache(
                    false, null
                )
            }
            return cached
        } else {
            // Only a non-empty online list replaces the stored dictionary and emits ONLINE.
            MediaHelper.dispatchWithOptionalArg(getUserSettingStore(), list)
            LiveDataUtils.emit(appStatusLiveData, NotificationListState.ONLINE.code)
            return list
        }
    }

    /**
     * Returns early when the token equals the current one, so saving the same login twice neither
     * stores nor refetches. Two null tokens also count as equal.
     */
    fun saveLogin(info: ApiLoginInfoBean, justLogin: Boolean) {
        Logger2.log("update login info " + info.loginType + " isJustLogin " + justLogin)
        val oldToken = getToken()
        if (info.token == oldToken) {
            return
        }
        MediaHelper.dispatchWithOptionalArg(getLoginStore(), info)
        // Two child coroutines run side by side: one refreshes the profile, the other syncs the
        // setting and catches its own errors.
        TextViewHelper.appScope.launch {
            launch {
                fetchUserInfoSuspend(info, justLogin)
            }
            launch {
                try {
                    // Right after login, the setting from the login response is used; otherwise,
                    // or if it is null, it is fetched from AppApi.
                    val settingInfo = (if (justLogin) {
                        info.setting
                    } else null) ?: AppApi.getUserSetting()
                    // When canSync is false, the fetched setting is applied locally and nothing is
                    // uploaded.
                    if (!settingInfo.canSync) {
                        AppSettings.applySetting(settingInfo)
                        return@launch
                    }
                    // The local units overwrite the setting's fields and the result is posted, but
                    // only while still logged in.
                    if (isLoggedIn()) {
                        settingInfo.temperatureUnit = AppSettings.getTemperatureUnit()
                        settingInfo.lengthUnit = AppSettings.lengthUnitLabel
                        settingInfo.weightUnit = AppSettings.weightUnitLabel
                        ApiClient.request(
                            AppApi, "app/user/setting/modify", settingInfo
                        )
                    }

                } catch (ex: Throwable) {
                    if (DebugFlags.debug || DebugFlags.verbose) {
                        ex.printStackTrace()
                    }
                }
            }
        }
    }


    /**
     * Right after login the user sent with the login response is shown at once; the stored user
     * is then refreshed from the server (a failed fetch keeps what is shown).
     */
    private suspend fun fetchUserInfoSuspend(info: ApiLoginInfoBean, justLogin: Boolean) {
        if (justLogin && info.user != null) saveUserInfo(info.user)
        try {
            AppApi.fetchUserInfo()?.let { saveUserInfo(it) }
        } catch (ex: Throwable) {
            if (DebugFlags.debug || DebugFlags.verbose) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * Web storage is wiped only when login info exists. After that the login store gets null and
     * the user is cleared.
     */
    fun clearUserInfo() {
        Logger2.log("updateUserInfo To Null")
        if (getLoginInfo() != null) {
            WebStorage.getInstance().deleteAllData()
        }
        MediaHelper.dispatchWithOptionalArg(getLoginStore(), null)
        saveUserInfo(null)
    }

    suspend fun clearLoginAndUserInfo() {
        Logger2.log("update User Info clearLoginAndUserInfo")
        clearUserInfo()
        // Moves the HTTP cache clear to the IO dispatcher when called on the main thread;
        // otherwise it runs on the current context.
        if (FragmentUtils.isMainThread()) {
            withContext(Dispatchers.IO) {
                AppApi.clearHttpCache()
            }
        } else {
            AppApi.clearHttpCache()
        }
    }

    /**
     * Does nothing when not logged in. Otherwise it clears the session, finishes every tracked
     * activity, starts the guide and shows msg in a toast.
     */
    suspend fun exitToGuide(msg: String) {
        if (isLoggedIn()) {
            clearLoginAndUserInfo()
            ActivityTracker.activities.forEach {
                it.finish()
            }
            GuideFragment.start(AppContext.application, false)
            val toast = TipToast()
            toast.durationType = 1
            toast.buttonText = "info"
            toast.text = msg
            toast.show()
        }
    }

    fun getUserSettingStore(): ResultState = userSettingStore

    fun getDictList(): List<ApiDictBean>? = getUserSettings()

    /** The app dictionary that initAppDict stored (getUserSettings()). */
    @get:JvmName("userSettingsValue")
    val userSettings: List<ApiDictBean>? get() = getUserSettings()

    /**
     * Reads the dictionary list from the user setting store; null when nothing is stored.
     */
    fun getUserSettings(): List<ApiDictBean>? {
        return userSettingStore.value?.data as List<ApiDictBean>?
    }

    /**
     * Receives the CACHE or ONLINE code from NotificationListState, telling observers which source
     * filled the dictionary.
     */
    val appStatusLiveData = MutableLiveData<Int>()
}
