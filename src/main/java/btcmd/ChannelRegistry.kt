package btcmd

import androidx.lifecycle.MutableLiveData
import app.core.Resource
import com.dorvitec.ui.module.bt_direct.wt_cmd.BtWTCmdData

/**
 * The results that devices send back over Bluetooth for the pairing screens to observe.
 */
object ChannelRegistry {

    /** The Wi-Fi networks the device found (its BT:WIFI:List answer), as a request state. */
    val wifiResult: MutableLiveData<Resource<List<BtWTCmdData.WifiBean>>?> = MutableLiveData()
}
