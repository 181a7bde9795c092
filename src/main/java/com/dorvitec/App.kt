/*
 * Sets up process-wide state. attachBaseContext fills static font paths and debug flags, then
 * wraps the base context in the chosen language. onCreate initializes storage, registers global
 * observers and lifecycle callbacks, opens the local database and starts environment-specific
 * init. Once onConfigurationChanged has stored a localized context in FragmentUtils, resources
 * come from it; until then they come from the default. The companion holds helpers that other code
 * calls: a Chucker interceptor builder, the environment init switch and the analytics user report.
 */
package com.dorvitec

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.util.Log
import androidx.lifecycle.MutableLiveData
import api.ApiEnvConfig
import app.analytics.events.UserIdEvent
import app.analytics.events.UserPropertiesEvent
import app.selsaria.ObserverAdapter
import app.core.LanguageUtil
import app.core.RunNotifier
import app.core.SearchHistoryStore
import app.core.SqliteConfig
import app.core2.AppContext
import app.core2.DebugFlags
import app.norribex.NorriBexManager
import app.norribex.ToastLifecycleCallbacks
import app.logging.LogConfig
import app.media2.MediaHelper
import app.mqtt.ActionHandler
import app.mqtt2.ActivityLifecycleTracker
import app.mqtt2.AppSettings
import app.mqtt2.InitEarlyLambda
import app.mqtt2.MainInitLambda
import app.mqtt2.MqttDeviceManager
import app.mqtt2.PushNotificationHandler
import app.mqtt2.SessionManager2
import app.settings.FactoryLambda
import app.support.dispatchEvent
import app.support.globalScope
import app.ui.dispatch.CallbackDispatcher
import app.analytics.util.AppUtils
import ble.AfterMainInit
import ble.BleSwitchLambda
import com.chuckerteam.chucker.api.ChuckerCollector
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.chuckerteam.chucker.api.RetentionManager
import com.dorvitec.api.bean.table.SearchHistoryTable
import com.dorvitec.module.android.utils.KotleOkHttpCacheTable
import com.tencent.mmkv.MMKV
import okhttp3.OkHttpClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import launcher.CoroutineLauncher
import log.Logger2
import org.litepal.LitePal
import org.litepal.LitePalDB
import player.media.HttpConfigProvider
import region.CountryRules
import ui.FragmentUtils
import java.util.Locale

open class App : Application() {

    override fun attachBaseContext(base: Context?) {
        AppUtils.clickEventName = "tm_click"
        MediaHelper.cachedValueA = "fonts/Roboto-Regular.ttf"
        MediaHelper.cachedValueB = "fonts/Roboto-Medium.ttf"
        MediaHelper.cachedValueC = "fonts/Roboto-Bold.ttf"

        AppContext.initialized = true
        Log.d("demo_app", "application attachBaseContext context = $base")

        DebugFlags.languageEnabled = true
        DebugFlags.refDesignWidth = 375
        DebugFlags.realFontScale = 1.2f
        DebugFlags.adjustFontScale = 0.833f
        DebugFlags.traceLogs = false

        // If LanguageUtil.applyLanguage throws, the exception is printed and the unwrapped base is
        // passed to super, so startup goes on instead of failing.
        val c = if (DebugFlags.languageEnabled) {
            try {
                LanguageUtil.applyLanguage(base)
            } catch (e:Exception) {
                e.printStackTrace()
                base
            }
        } else base

        super.attachBaseContext(c)
    }

    override fun getResources(): Resources {
        // Until onConfigurationChanged stores a localized context, or while it is null, the
        // Application's own resources are returned.
        return FragmentUtils.localizedContext?.resources ?: super.getResources()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Logger2.info("application onConfigurationChanged uiMode: " + newConfig.uiMode)

        // The localized context is rebuilt on every configuration change, so getResources follows
        // the new configuration. If this throws, the context stored before is kept.
        if (DebugFlags.languageEnabled) {
            try {
                FragmentUtils.localizedContext = LanguageUtil.applyLanguage(this)
            } catch (e:Exception) {
                e.printStackTrace()
            }
        }
    }

    companion object {
        /**
         * Kotlin's default synchronized lazy runs the FactoryLambda initializer once, on the first
         * read of value, not when the companion loads.
         */
        val initLazy = lazy(FactoryLambda(8))

        /**
         * Each call builds a new collector and interceptor and caches neither. Both take
         * AppContext.requireContext(), so the app context must already be available.
         */
        fun createChuckerInterceptor(): ChuckerInterceptor {
            // Create the Collector
            val chuckerCollector = ChuckerCollector(
                context = AppContext.requireContext(),
                // Toggles visibility of the notification
                showNotification = true,
                // Allows to customize the retention period of collected data
                retentionPeriod = RetentionManager.Period.ONE_HOUR
            )

            // Create the Interceptor
            val chuckerInterceptor =
                ChuckerInterceptor.Builder(AppContext.requireContext()) // The previously created Collector
                    .collector(chuckerCollector) // The max body content length in bytes, after this responses will be truncated.
                    .maxContentLength(250_000L) // List of headers to replace with ** in the Chucker UI
                    .redactHeaders("Auth-Token", "Bearer") // Read the whole response body even when the client does not consume the response completely.
                    .alwaysReadResponseBody(true).build()

            return chuckerInterceptor
        }

        /**
         * Only the exact code "release" takes the early path, launching InitEarlyLambda and
         * returning. Any other value, null included, launches MainInitLambda on Dispatchers.Main
         * with AfterMainInit built from self.
         */
        fun initEnv(envCode: String?, self: Boolean) {
            if (envCode == "release") {
                Logger2.info("init LastLoginUserInfo")
                CoroutineLauncher.launchDefault(globalScope(), InitEarlyLambda(false, null, self, null))
                return
            }
            val afterOnMainBlock = AfterMainInit(self)
            globalScope().launch(Dispatchers.Main, block = MainInitLambda(afterOnMainBlock, null))
        }

        /**
         * Language and region are always sent; the email is added only when the login store's data
         * carries one. A logged-out state therefore sends one properties event with two entries
         * and no user-id event.
         */
        fun reportUserInfo() {
            val map = HashMap<String, String>()
            SessionManager2.getLoginStore().value?.let { userData ->
                (userData.data as com.dorvitec.api.bean.ApiLoginInfoBean?)?.user?.userEmail?.let { map["thermomaven_app_email"] = it }
            }
            map.put(
                "thermomaven_app_language",
                LanguageUtil.getLanguageCode()
            )
            map.put(
                "thermomaven_app_region",
                CountryRules.resolveRegion(
                    CountryRules.defaultRegion
                )
            )
            dispatchEvent(UserPropertiesEvent(map))
            SessionManager2.getLoginInfo()?.userId?.let { userId ->
                dispatchEvent(UserIdEvent(hashMapOf("user_id" to userId)))
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        MMKV.initialize(this)

        if (!AppContext.hasApplication()) {
            AppContext.application = this
        }

        Logger2.info("application init start")

        DebugFlags.tokenExpiredHandler = ActionHandler(this, 19)
        DebugFlags.forceLogoutHandler = ActionHandler(this, 20)

        // observeForever has no lifecycle owner and nothing here removes it, so the observer stays
        // for the life of the process.
        CountryRules.regionLiveData.observeForever(ObserverAdapter(4, { CallbackDispatcher(this, 24)(it) }))

        // buildHttpClient().build() runs once, here. The factory only forwards the Context to the
        // dispatcher holding that client and casts its result to a nullable OkHttpClient.
        HttpConfigProvider.customClientFactory =
            CallbackDispatcher(MediaHelper.buildHttpClient().build(), 25).let { d -> { c: Context -> d(c) as okhttp3.OkHttpClient? } }

        val activityLifecycleCallbacks = ActivityLifecycleTracker().apply { enabled = true }

        RunNotifier.addListener { ActionHandler(27)(it) }
        this.registerActivityLifecycleCallbacks(activityLifecycleCallbacks)
        this.registerActivityLifecycleCallbacks(ToastLifecycleCallbacks())

        if (!"envGooglePlay".lowercase(Locale.ROOT).contains("google")) {
            LogConfig.debugEnabled = true
        }

        // This reports the login state present at startup; the login store is only observed on the
        // next line, after this call.
        reportUserInfo()
        SessionManager2.getLoginStore().observeForever(ObserverAdapter(4, ActionHandler(this, 23)))

        AppContext.sessionHolder = app.media2.AppUtils(0x13)

        val env = ApiEnvConfig.resolveEnvCode(this)

        run {
            // The name ends with the current environment's name, so each environment gets its own
            // database file.
            val dbName = "ThermoMaven_" + AppSettings.currentEnv.name
            val cacheItems = listOf(
                SearchHistoryTable::class.java
            )

            SqliteConfig(dbName, cacheItems).run {
                // 4 is the schema version passed to LitePal. Each class in cacheItems, plus
                // KotleOkHttpCacheTable, is registered before LitePal.use switches to this
                // database, and getDatabase() opens or creates it now rather than on the first
                // query.
                val db = LitePalDB(dbName, 4)
                for (item in cacheItems) {
                    db.addClassName(item.name)
                }
                db.addClassName(KotleOkHttpCacheTable::class.java.name)
                SearchHistoryStore.prepare()
                LitePal.use(db)
                SearchHistoryStore.prepare()
                LitePal.getDatabase()
            }
        }

        Log.d("demo_app", "current env code $env")

        initEnv(envCode = env, false)

        PushNotificationHandler.initObservers()

        NorriBexManager.tracker = FactoryLambda(9)

        (MqttDeviceManager.probeLazy.value as MutableLiveData<Any?>).observeForever(ObserverAdapter(4, ActionHandler(0x15)))
        MqttDeviceManager.getStatusLiveData().observeForever(ObserverAdapter(4, ActionHandler(0x16)))

        // BleSwitchLambda is launched in AppContext.scope, so onCreate does not wait for it before
        // logging its end.
        CoroutineLauncher.launchDefault(AppContext.scope) { BleSwitchLambda()() }
        Logger2.info("application init end!")
    }
}
