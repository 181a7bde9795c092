package app.devicelist

import com.dorvitec.api.bean.ViewTypeBean

/**
 * A group title in the device search list (view type 12).
 */
class DeviceListHeader : ViewTypeBean(12) {
    var title: String? = null
}
