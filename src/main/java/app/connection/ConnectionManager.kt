package app.connection

import androidx.fragment.app.Fragment
import app.bt.process.ConnectState
import java.lang.ref.WeakReference

/**
 * The one Bluetooth pairing session shared by the pairing screens: its link state and the screen
 * in front. Obtained with AndroidUtils.getConnectionManager(); dropped when the last pairing
 * screen closes.
 */
class ConnectionManager {

    var connectState: ConnectState = ConnectState.NotConnect

    /** The pairing screen currently resumed. */
    var expectedFragment: WeakReference<Fragment>? = null

    companion object {
        @JvmField
        val lock = Any()

        @Volatile
        @JvmStatic
        var instance: ConnectionManager? = null
    }
}
