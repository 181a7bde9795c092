package app.dispatch

import android.net.NetworkCapabilities
import android.net.TransportInfo
import android.os.Build
import androidx.annotation.RequiresApi

/** Capability reads that exist only from Android 10 (Q) on. */
@RequiresApi(Build.VERSION_CODES.Q)
object NetworkCapabilityCompat {

    /** The transport details (Wi-Fi info and the like) of the validated network, if any. */
    @JvmStatic
    fun inspect(capabilities: NetworkCapabilities): TransportInfo? = capabilities.transportInfo
}
