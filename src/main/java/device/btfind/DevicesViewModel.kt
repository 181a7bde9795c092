package device.btfind

import androidx.lifecycle.ViewModel
import com.dorvitec.api.bean.ApiDeviceModel

/**
 * The device models the device search screen shows found devices with.
 */
class DevicesViewModel : ViewModel() {
    @Volatile
    var devices: List<ApiDeviceModel>? = null
}
