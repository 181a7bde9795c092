package callbacks

import android.util.Log
import android.webkit.ValueCallback

/** Receives the value of a script run in the web view and logs it. */
class JsResultCallback : ValueCallback<String> {
    override fun onReceiveValue(value: String?) {
        Log.d("dorvitec_h5", "evaluateJavascript result: $value")
    }
}
