/*
 * Sends device commands from an H5 page to the server and answers the page's callback with a
 * result JSON string. Probe request, pair and unpair URLs are ignored here. Unbind runs
 * DataFetchCoroutine with a five second limit, and every other command posts its JSON to
 * app/command/send. The work runs in H5Loader's scope, and the callback is invoked on the main
 * thread through the fragment's lifecycleScope. Any null result becomes a failure result with code
 * "1".
 */
package app.h5

import androidx.lifecycle.lifecycleScope
import app.core2.DebugFlags
import app.notification.Callback
import app.util.AppUtils
import com.dorvitec.ui.module.devices.DevicesH5FragmentDelegateH5
import com.dorvitec.ui.module.devices.DevicesH5RealFragment
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import log.Logger2
import org.json.JSONObject

/**
 * Bridge between H5 web content and native Android functionality.
 * Handles command sending and unbind operations.
 */
class DevicesH5Bridge(val fragment: DevicesH5RealFragment) {

    /** Runs an H5 page's HTTP call (its path under app/) and answers the page (see [webHttpCoroutine]). */
    suspend fun webHttp(path: String, reqParams: String, h5Ctrl: String?, callback: Callback) =
        webHttpCoroutine(path, this, reqParams, h5Ctrl, callback)

    fun sendCommand(callback: Callback?, callbackId: String, url: String, uuid: String, jsonObject: JSONObject) {
        if (url != "BT:Probe:Request" &&
            url != "BT:Probe:Pair" &&
            url != "BT:Probe:Unpair") {
            // Read before launching so the coroutine sees a plain flag; it picks the last request
            // argument, 2 with a callback and 1 without.
            val hasCallback = callback != null

            H5Loader.scope.value.launch {
                val result = if (url == "BT:user:unbind") {
                    withTimeoutOrNull(5000L, DataFetchCoroutine(this@DevicesH5Bridge, uuid))
                } else {
                    val httpResult = fragment.state.request("app/command/send",
                        jsonObject.toString(), null,
                        if (hasCallback) 2
                        else 1)

                    if (DebugFlags.debugEnabled) {
                        Logger2.log("command send http $jsonObject hasCallback $hasCallback: $httpResult", "DevicesH5")
                    }

                    val httpJson = JSONObject(httpResult)
                    // The code is read as a string, so both 0 and "0" in the response match the
                    // check below.
                    val code = if (httpJson.has("code")) httpJson.getString("code") else null

                    // Only code "0" succeeds; the page then gets a fresh result carrying its
                    // callbackId rather than the server body.
                    if (!code.isNullOrBlank() && code == "0")
                        H5ResultUtil.createResultJson("0", callbackId, "")
                    // an error carrying a message is passed on as the server sent it
                    else if (!code.isNullOrBlank() && httpJson.has("msg"))
                        httpResult
                    else null
                }

                // For example, a response {"code":"5"} with no msg gives null here and the page
                // receives the code "1" resource result.
                AppUtils.launchMainImmediate(fragment.lifecycleScope, CallbackInvokeCoroutine(callback, result ?: H5ResultUtil.createResultFromResource( "1", callbackId)))
            }
        }
    }
}
