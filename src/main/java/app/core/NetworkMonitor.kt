/*
 * Runs as a process-wide network callback that registers itself with ConnectivityManager when
 * first accessed. onAvailable and onLost set networkAvailable, and networkType classifies the
 * active network from that flag plus its capabilities. Every callback calls notifyNetworkChanged,
 * which acts only when the type differs from the last one seen. On a change to Wi-Fi or cellular,
 * it asks MqttConnectionManager to connect.
 */
package app.core

import android.content.Context
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import app.core2.AppContext
import app.dispatch.NetworkCapabilityCompat
import app.mqtt.MqttConnectionManager
import app.mqtt.NetworkCallbackListener

object NetworkMonitor : ConnectivityManager.NetworkCallback() {
    /**
     * notifyNetworkChanged issues one connect per entry in this list, so with no entries no
     * connect is made.
     */
    val callbacks = ArrayList< NetworkCallbackListener>()
    /**
     * Resolved when the object initializes, so AppContext must already hold the application.
     */
    val connectivityManager: ConnectivityManager =
        AppContext.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * Starts as true before any callback arrives.
     */
    var networkAvailable : Boolean = true
        private set

    /**
     * The request asks for Internet-capable, non-VPN networks on Wi-Fi, cellular or VPN transport,
     * and the system calls this object back about them.
     */
    init {
        // 网络请求, 可以按照需求定制具体的 网络类型
        val request = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .addTransportType(NetworkCapabilities.TRANSPORT_VPN)
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN)
            .build()
        // 代码向系统注册，由系统调用指定回调
        connectivityManager.requestNetwork(request, this)
    }

    /**
     * Returns null while networkAvailable is false. Otherwise it checks the current active
     * network, which is not necessarily the one a callback reported.
     */
    fun hasTransport(transportType: Int) : Boolean? {
        if (!networkAvailable) return null
        return connectivityManager.let {
            val nw = it.activeNetwork
            val actNw = it.getNetworkCapabilities(nw)
            actNw != null && actNw.hasTransport(transportType)
        }
    }

    // 1: no validated network, 2: Wi-Fi, 3: cellular, 4: other
    val networkType : Int get() {
        // While available, the type comes from transport alone with no validation check. After
        // onLost, only a validated active network counts; for example, validated Wi-Fi still gives
        // 2 and anything else gives 1.
        if(networkAvailable) {  // 定制网络条件，这里筛选 WIFI
            if (hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true) {
                return 2
            }
            if (hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true) {
                return 3
            }
            return 4
        } else {
            val actNw = connectivityManager.activeNetwork
            val actNetw = connectivityManager.getNetworkCapabilities(actNw)
            if (actNetw?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) == true) {
                if (actNetw?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true) {
                    return 2
                }
                if (actNetw?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true) {
                    return 3
                }
                return 4
            }
            return 1
        }
    }

    /**
     * Stays null until the first notification, so that first call always goes through.
     */
    var lastNetworkType: Int? = null

    fun notifyNetworkChanged() {

        val currentNetworkType = networkType

        // For example, 2 followed by 2 returns here, while 2 followed by 3 stores 3 and continues.
        if (lastNetworkType != null && currentNetworkType == lastNetworkType) return

        lastNetworkType = currentNetworkType
        for (callback in callbacks) {
            // Only Wi-Fi (2) and cellular (3) trigger a connect. The reason string carries the
            // type read at entry.
            if(networkType == 3 || networkType == 2) {
                MqttConnectionManager.instance.connect("When network change $currentNetworkType")
            }
        }
    }

    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        networkAvailable = true
        notifyNetworkChanged()
    }

    override fun onCapabilitiesChanged(
        network: Network,
        networkCapabilities: NetworkCapabilities
    ) {
        super.onCapabilitiesChanged(network, networkCapabilities)
        // For validated capabilities, NetworkCapabilityCompat.inspect runs once per registered
        // listener, and only on Android 10 (Q) and above.
        if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
            callbacks.forEach {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    NetworkCapabilityCompat.inspect(networkCapabilities)
                }
            }
        }
        notifyNetworkChanged()
    }

    override fun onLinkPropertiesChanged(
        network: Network,
        linkProperties: LinkProperties
    ) {
        super.onLinkPropertiesChanged(network, linkProperties)
        notifyNetworkChanged()
    }

    override fun onLosing(network: Network, maxMsToLive: Int) {
        super.onLosing(network, maxMsToLive)
        notifyNetworkChanged()
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        // Clearing the flag makes networkType fall back to the validated-capability check.
        // onUnavailable leaves the flag unchanged.
        networkAvailable = false
        notifyNetworkChanged()
    }

    override fun onUnavailable() {
        super.onUnavailable()
        notifyNetworkChanged()
    }

}
