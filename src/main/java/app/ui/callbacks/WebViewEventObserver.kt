/*
 * Turns LiveData changes into messages for the H5 page in the web view fragment. The mode, fixed
 * at construction, decides how the value is read. Modes 0, 1, 2 and 5 build a map holding an
 * action and params, serialize it with Logger2.toJson and send it through sendEventToH5. The other
 * modes only schedule a delayed refresh of the page state. Branches that take a StateEvent act
 * only when its state is 2 and the page is ready; other events are dropped, not queued.
 */
package app.ui.callbacks

import androidx.lifecycle.Observer
import com.dorvitec.api.bean.ApiUserInfoBean
import livedata.LiveDataUtils
import app.mqtt2.SessionManager2
import com.dorvitec.ui.common.fragment.DorvitecWebViewExFragment
import app.core.StateEvent
import log.Logger2

/** Forwards app-side events to the H5 page as JSON messages. */
class WebViewEventObserver(
    val fragment: DorvitecWebViewExFragment,
    val mode: Int,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val fragment = this.fragment
        when (mode) {
            0 -> {
                // A null string sends nothing.
                val json = value as String?
                if (json != null) {
                    fragment.messageFactory()
                    val payload = hashMapOf<String, Any?>("action" to "receiveEventBus", "params" to json)
                    fragment.sendToH5(Logger2.toJson(payload), false)
                }
            }

            1 -> {
                val event = value as StateEvent
                Logger2.log("blePermissionOrSwitchData:: data = " + event.data, null, "dorvitec_h5", 2)
                // Besides the state and readiness check, data must be a non-null Boolean.
                // Otherwise nothing is sent.
                if (event.state == 2 && fragment.isPageReady && (event.data as Boolean?) != null) {
                    fragment.messageFactory()
                    val isOpen = event.data as Boolean
                    val payload = hashMapOf<String, Any?>("action" to "bleSwitch", "params" to hashMapOf("isOpen" to isOpen))
                    fragment.sendToH5(Logger2.toJson(payload), false)
                }
            }

            2 -> {
                val event = value as StateEvent
                // This branch ignores the event's data and sends the current login state instead.
                if (event.state == 2 && fragment.isPageReady) {
                    fragment.messageFactory()
                    // Null user info sends an empty name and email. A null or empty token is sent
                    // as none, a missing login id as an empty string, and isSignIn as the text
                    // true or false.
                    val userInfo = LiveDataUtils.currentValue(SessionManager2.getUserInfoLiveData()) as ApiUserInfoBean?
                    val payload = hashMapOf<String, Any?>(
                        "action" to "userInfo",
                        "params" to hashMapOf(
                            "isSignIn" to SessionManager2.isLoggedIn().toString(),
                            "userName" to (userInfo?.userName ?: ""),
                            "email" to (userInfo?.userEmail ?: ""),
                            "userId" to (SessionManager2.getLoginInfo()?.userId ?: ""),
                            "token" to SessionManager2.getToken().let { token ->
                                if (token.isNullOrEmpty()) "none" else token
                            },
                        ),
                    )
                    fragment.sendToH5(Logger2.toJson(payload), false)
                }
            }

            // Modes 3 and 4 share the refresh path with the else branch.
            3, 4 -> {
                val event = value as StateEvent
                if (event.state == 2 && fragment.isPageReady) {
                    fragment.refreshH5State()
                }
            }

            5 -> {
                // The list is sent as it is, without waiting for the page to be ready, unlike the
                // StateEvent branches.
                val deviceIdConnectedPairs = value as List<*>
                fragment.messageFactory()
                val payload = hashMapOf<String, Any?>("action" to "bleConnectionState", "params" to deviceIdConnectedPairs)
                fragment.sendToH5(Logger2.toJson(payload), false)
            }

            else -> {
                val event = value as StateEvent
                if (event.state == 2 && fragment.isPageReady) {
                    fragment.refreshH5State()
                }
            }
        }
    }
}

private fun DorvitecWebViewExFragment.messageFactory() = mqttBridge
private fun DorvitecWebViewExFragment.sendToH5(json: String, fromNative: Boolean) = sendEventToH5(json, fromNative)
/**
 * pageReady gates every branch that takes a StateEvent.
 */
private val DorvitecWebViewExFragment.isPageReady: Boolean get() = pageReady
/**
 * The refresh is deferred through scheduleDelayedUpdate rather than sent at once.
 */
private fun DorvitecWebViewExFragment.refreshH5State() = scheduleDelayedUpdate()
