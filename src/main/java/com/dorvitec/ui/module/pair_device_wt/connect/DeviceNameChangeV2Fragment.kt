/*
 * Web page for renaming a device. A deviceNameDidChange call puts its deviceID and deviceName into
 * the activity's OK result and answers the call. Other actions go to the base, and a dismiss
 * finishes the activity.
 */
package com.dorvitec.ui.module.pair_device_wt.connect

import android.app.Activity
import android.content.Intent
import app.notification.Callback
import app.support.CommonUtils
import com.dorvitec.ui.module.devices.DevicesH5SubFragment
import org.json.JSONObject

class DeviceNameChangeV2Fragment : DevicesH5SubFragment() {

    override fun handleDismiss(dismiss: String) {
        CommonUtils.finishActivity(this)
    }

    override fun handleNativeCall(
        action: String,
        params: JSONObject,
        call: Callback,
    ): Boolean {
        if (action == "deviceNameDidChange") {
            // JSONObject.getString throws if either key is missing, and the result is then not
            // set.
            val deviceID = params.getString("deviceID")

            val deviceName = params.getString("deviceName")

            requireActivity().apply {
                setResult(Activity.RESULT_OK, Intent().apply {
                    putExtra("deviceID", deviceID)
                    putExtra("deviceName", deviceName)
                })
            }

            call.respond("")
            return true

        }
        return super.handleNativeCall(action, params, call)
    }

}
