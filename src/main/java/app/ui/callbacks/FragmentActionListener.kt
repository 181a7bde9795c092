/*
 * Handles fragment events by mode. Mode 0 takes an app-background flag and, only once the page is
 * ready, logs and sends a scene-transition message built from it to the H5 page. Any other mode
 * treats the value as a URL and passes it to CountryRules.process with WebViewArgsProvider mode
 * 11.
 */
package app.ui.callbacks

import log.Logger2
import app.h5.MqttMessages
import region.CountryRules
import com.dorvitec.ui.common.fragment.DorvitecWebViewExFragment

class FragmentActionListener(
    private val fragment: DorvitecWebViewExFragment,
    private val mode: Int
) : (Any?) -> Unit {
    override fun invoke(state: Any?) {
        when (mode) {
            0 -> {
                val isBackground = state as Boolean
                // Events that arrive before pageReady is set are dropped, not queued.
                if (fragment.pageReady) {
                    Logger2.log(
                        "appBackground RunListener:: " + MqttMessages.buildSceneTransitionMessage(isBackground),
                        className = "DorvitecWebViewFragment"
                    )
                    fragment.sendEventToH5(MqttMessages.buildSceneTransitionMessage(isBackground), false)
                }
            }
            else -> {
                val url = state as String
                CountryRules.process(url, WebViewArgsProvider(fragment, 11))
            }
        }
        return Unit
    }
}
