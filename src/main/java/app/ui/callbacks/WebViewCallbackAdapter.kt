package app.ui.callbacks

import android.app.Activity
import androidx.activity.result.ActivityResult
import app.notification.Callback
import com.dorvitec.ui.common.fragment.DorvitecWebViewExFragment

/**
 * Hands a picker page's result back to the web page's [callback]: the JSON the picker put in its
 * "data" extra when confirmed, else a code 1 response. [mode] is the picker: 0 time, 1 temperature.
 */
class WebViewCallbackAdapter(val callback: Callback, val mode: Int) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        val activityResult = result as? ActivityResult
        val data = activityResult?.data?.getStringExtra("data")
        if (activityResult?.resultCode == Activity.RESULT_OK && data != null) {
            callback.onResult(data)
        } else {
            callback.onResult(DorvitecWebViewExFragment.buildCodeResponse(1))
        }
    }
}
