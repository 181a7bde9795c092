package btcmd

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.core.Resource
import com.dorvitec.ui.module.bt_direct.wt_cmd.BtWTCmdData

/**
 * The results that devices send back over Bluetooth for the pairing screens to observe.
 */
object ChannelRegistry {

    /**
     * The Wi-Fi networks the device found (its BT:WIFI:List answer), as a request state. Null
     * clears the last result before a new search and reaches no observer.
     */
    val wifiResult: MutableLiveData<Resource<List<BtWTCmdData.WifiBean>>?> =
        object : MutableLiveData<Resource<List<BtWTCmdData.WifiBean>>?>() {
            override fun observe(owner: LifecycleOwner, observer: Observer<in Resource<List<BtWTCmdData.WifiBean>>?>) =
                super.observe(owner) { if (it != null) observer.onChanged(it) }
        }
}
