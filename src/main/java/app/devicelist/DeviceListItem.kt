package app.devicelist

import app.probe.BleScanResult
import com.dorvitec.api.bean.ViewTypeBean

/**
 * One found device in the device search list (view type 11).
 */
class DeviceListItem(viewType: Int = 11) : ViewTypeBean(viewType) {
    var logo: String? = null
    var model: String = ""
    var type: String? = null
    var title: String? = null
    var displayName: String? = null
    var subtitle: String? = null
    var unavailable: Boolean = false
    var disabled: Boolean = false
    var countryCode: String? = null
    var statusText: String? = null
    /** The status text links to the region page. */
    var hasLink: Boolean = false
    /** The row opens nothing when tapped. */
    var autoStart: Boolean = false
    var scanResult: BleScanResult? = null

    override fun toString(): String = "DeviceListItem(model=$model, title=$title, disabled=$disabled, scan=$scanResult)"
}
