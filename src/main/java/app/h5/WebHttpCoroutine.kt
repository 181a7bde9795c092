package app.h5

import android.util.Base64
import app.core2.DebugFlags
import app.notification.Callback
import log.Logger2

/**
 * Performs an HTTP request for H5 web content and hands the result to the callback as Base64.
 */
internal suspend fun webHttpCoroutine(path: String, bridge: DevicesH5Bridge, json: String, headers: String?, callback: Callback) {
    // Paths matched by o("alert/config") and the temperature curve request use mode 1; every other
    // path uses mode 0.
    val isAlertConfig = path.contains("alert/config") || path == "temperature/curve/get"
    val result = bridge.fragment.state.request(
        "app/" + path, json, headers,
        if (isAlertConfig) 1 else 0
    )

    // Only the body length is logged, never its content.
    if (DebugFlags.debugEnabled) {
        Logger2.log("webHttp path= $path, json: ${result.length}", "DevicesH5")
    }

    // Default Base64 wraps lines, so the line breaks are stripped afterwards
    val fmt = Base64.DEFAULT
    val encodedResult = Base64.encodeToString(result.toByteArray(Charsets.UTF_8), fmt).replace("\n", "")

    // The callback always receives a single unbroken Base64 line of the UTF-8 body.
    callback.onResult(encodedResult)
}
