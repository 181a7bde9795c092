/*
 * Owns the single MQTT helper and its observable connection state, and decides when a connection
 * attempt may happen. registerObservers ties app background changes, login and setting stores and
 * network callbacks to the connect paths. scheduleConnect throttles attempts and posts a recheck.
 * connect moves itself to the main thread, refuses in the background, destroys the helper when
 * logged out, reuses an existing helper, or creates one wired to the broadcaster, the state
 * handler and the reconnect supplier.
 */
package app.mqtt

import androidx.lifecycle.MutableLiveData
import app.selsaria.ObserverAdapter
import app.core.NetworkMonitor
import app.core.RunNotifier
import app.core2.AppContext
import app.core2.DebugFlags
import app.debug.DebugLogger
import app.h5.ServiceSupplier
import log.Logger2
import app.logging.BackgroundTask
import app.logging.FileLog
import app.logging.LogConfig
import app.mqtt2.SessionManager2
import ui.FragmentUtils

object MqttConnectionManager {
    val instance: MqttConnectionManager
        get() = this
    /**
     * Created lazily by connect; on logout connect destroys it but keeps the reference.
     */
    var helper: MqttHelperImpl? = null


    // Connection state reported by the helper; starts at -1
    val connectStateLive = MutableLiveData<Int>(-1)

    /**
     * Only scheduleConnect updates this, so direct connect calls do not reset the 5 s throttle.
     */
    var lastConnectTime = 0L

    val messageListener = MqttListenerBroadcaster()

    val connectStateHandler = ActionHandler(0)

    val listeners: Lazy<*> = lazy(ServiceSupplier(9))

    val reconnectHandler = ServiceSupplier(8)

    val lazyInit: Lazy<*> = lazy(ServiceSupplier(10))

    /** Told of each command (through [messageListener]) and, on the connection's end, to drop cached topics. */
    @Suppress("UNCHECKED_CAST")
    val statusCallbacks get() = listeners.value as java.util.concurrent.CopyOnWriteArrayList<Any>

    @Suppress("UNCHECKED_CAST")
    val messageCallbacks get() = lazyInit.value as java.util.concurrent.CopyOnWriteArrayList<Any>

    val connectionState get() = connectStateLive

    /**
     * reconnectTask is posted 115 s after entering the background. delayedConnectTask is posted 10
     * s after a scheduleConnect, and removed at the start of each scheduleConnect and on entering
     * the background.
     */
    val reconnectTask = BackgroundTask(5)
    val delayedConnectTask = BackgroundTask(6)

    /**
     * Each call adds new observers, so repeated calls multiply callbacks. Network types 2 and 3
     * start a connect at once.
     */
    fun registerObservers() {
        RunNotifier.addListener { ActionHandler(1)(it) }

        SessionManager2.getLoginStore().observeForever(ObserverAdapter(1, ActionHandler(2)))
        SessionManager2.getUserSettingStore().observeForever(
            ObserverAdapter(
                1,
                ActionHandler(3)
            )
        )

        val callback = NetworkCallbackListener()
        val callbacks = NetworkMonitor.callbacks
        if (!callbacks.contains(callback)) {
            callbacks.add(callback)
        }

        val type = NetworkMonitor.networkType
        if (NetworkMonitor.networkType == 3 || NetworkMonitor.networkType == 2) {
            connect(reason = "When network change $type")
        }
    }

    // Connects at most once every 5 s and checks again after 10 s.
    fun scheduleConnect(reason: String, clean: Boolean) {
        AppContext.getHandler().removeCallbacks(delayedConnectTask)
        // With a helper present, state not -1 and clean false, nothing happens, not even the 10 s
        // recheck. Example: a connect at t=0 and a call at t=3000 skip connecting but still post
        // the recheck.
        if (helper == null || connectStateLive.getValue() == -1 || clean) {
            val startTime = System.currentTimeMillis()
            if (startTime - lastConnectTime > 5000) {
                connect(reason)
                lastConnectTime = startTime
            }
            AppContext.getHandler().postDelayed(delayedConnectTask, 10000)
        }
    }

    @Synchronized
    fun connect(reason: String) {
        // From another thread, the call reposts itself to the main handler and returns at once.
        if (!FragmentUtils.isMainThread()) {
            AppContext.getHandler().post(MqttRunnable(reason, 0))
            return
        }

        if (RunNotifier.pending) {
            if (DebugFlags.debug || DebugFlags.verbose) {
                DebugLogger.log("MQTT: is in background do not start mqtt helper()! (${Thread.currentThread()})")
            }
            if (LogConfig.isFileLogEnabled()) {
                FileLog.write("MQTT: is in background do not start mqtt helper()! (${Thread.currentThread()})")
            }

            return
        }

        if (!SessionManager2.isLoggedIn()) {
            Logger2.debug("MQTT: destroy when Start Mqtt Helper but no token stop it.")
            helper?.destroy()
            return
        }

        // An existing helper is asked to check and reconnect rather than being replaced.
        if (helper != null) {
            helper?.checkAndReconnect(true)
            return
        }

        helper = MqttHelperImpl(
            messageListener,
            connectStateHandler,
            reconnectHandler,
        )
    }
}
