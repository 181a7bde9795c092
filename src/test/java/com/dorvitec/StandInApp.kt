package com.dorvitec

import app.analytics.util.AppUtils
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.DefaultTaskExecutor
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import androidx.work.impl.WorkManagerImpl
import app.core.ActivityTracker
import app.core.FormatUtil
import app.core2.AppContext
import app.mqtt2.SessionManager2
import click.ClickThrottle
import com.dorvitec.api.bean.ApiLoginInfoBean
import com.google.firebase.FirebaseApp
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.tencent.mmkv.MMKV
import java.net.HttpURLConnection
import org.litepal.LitePal
import org.robolectric.Robolectric
import java.net.URL
import java.util.Collections
import standin.api.ApiServer

/**
 * The app started against a fresh API stand-in (stubs/standin/api): before App.onCreate sends its
 * first requests, the app's own base URL setting points at it. Tests take it with
 * `@Config(application = StandInApp::class)` and reach the server as [current]; it stops at the
 * test's end (onTerminate).
 */
class StandInApp : App() {

    override fun onCreate() {
        // Each test has an Application of its own; the app keeps the first one it sees (one per
        // process on a device), so the pages it opens from it would go to an earlier test's.
        AppContext.application = this
        // LitePal too keeps the first app it was given (its databases in that test's folder).
        LitePal.initialize(this)
        // A value that an earlier test's app posted, as that test ended, to a store that outlives it
        // was dropped with its main looper's queue, and LiveData posts nothing more to that store
        // until it lands: it lands now.
        ArchTaskExecutor.getInstance().setDelegate(MainPosts)
        MainPosts.land()
        MMKV.initialize(this)
        current = mqttPort?.let { ApiServer("tcp://127.0.0.1:$it", "127.0.0.1", it) } ?: ApiServer()
        AppUtils.saveValue(current.base, "env_custom_base_url")
        AppUtils.saveValue(true, "env_custom_base_url_enabled")
        // The manifest's startup provider runs every initialiser it declares (the library init,
        // Firebase's, WorkManager's, the process lifecycle's), as at a process start: Robolectric
        // creates no manifest provider by default. Each test's app is a process of its own, with
        // none of the earlier apps' activities, clicks and started initialisers.
        ActivityTracker.activities.clear()
        ClickThrottle.lastClickTime = 0L
        listOf(AppInitializer::class.java to "sInstance", WorkManagerImpl::class.java to "sDelegatedInstance",
            WorkManagerImpl::class.java to "sDefaultInstance", FirebaseApp::class.java to "instance").forEach { (type, field) ->
            type.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
        }
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        // The library init's crash handler closes every page: work of earlier tests' apps, still
        // running in this JVM (on a device it ended with its process), fails late and would reach
        // it. The crash test runs the library init itself.
        Thread.setDefaultUncaughtExceptionHandler(handler)
        super.onCreate()
    }

    /** The test's end, as its process's: the session in memory (a static store) goes with it. */
    override fun onTerminate() {
        SessionManager2.getLoginStore().update(null)
        current.stop()
        super.onTerminate()
    }

    /** LiveData's posts to the main thread, each kept until it ran. */
    private object MainPosts : DefaultTaskExecutor() {
        private val pending = Collections.synchronizedSet(LinkedHashSet<Runnable>())

        override fun postToMainThread(runnable: Runnable) {
            pending.add(runnable)
            super.postToMainThread { if (pending.remove(runnable)) runnable.run() }
        }

        /** Runs the posts that an earlier test's main looper dropped as it ended. */
        fun land() = pending.toList().forEach { if (pending.remove(it)) it.run() }
    }

    companion object {
        lateinit var current: ApiServer

        /** The port of a local MQTT broker (LocalBroker) that the next stand-ins use, if any. */
        var mqttPort: Int? = null

        /** Posts [body] to the stand-in's [path] as the app does; returns the answer's envelope. */
        fun call(path: String, body: Any = emptyMap<String, Any>(), token: String? = null): JsonObject {
            val c = URL(current.base + path).openConnection() as HttpURLConnection
            c.requestMethod = "POST"
            c.doOutput = true
            token?.let { c.setRequestProperty("Auth-Token", it) }
            c.outputStream.use { it.write(Gson().toJson(body).toByteArray()) }
            return c.inputStream.use { JsonParser.parseReader(it.reader()).asJsonObject }
        }

        /** An account signed up, activated from its mail's link and signed in; its login data. */
        fun signUp(email: String, password: String): ApiLoginInfoBean {
            call("app/user/register", mapOf("userEmail" to email, "password" to FormatUtil.md5(password)))
            (URL(current.mails.last().link).openConnection() as HttpURLConnection).inputStream.use { it.readBytes() }
            val login = call("app/account/login", mapOf("accountName" to email, "accountPassword" to FormatUtil.md5(password)))
            return Gson().fromJson(login["data"], ApiLoginInfoBean::class.java)
        }
    }
}
