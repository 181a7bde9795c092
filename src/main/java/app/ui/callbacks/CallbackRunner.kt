/*
 * Wraps a target object, a kind selector and an Int argument in a Runnable, so one class can carry
 * several unrelated deferred calls. run picks the call by kind. Kinds 0, 1 and 3 pass the argument
 * straight to a picker, a result callback or a side sheet. Kind 2 treats the argument as a device
 * error code: it reports the code to the pairing manager, clears the pairing flag and releases the
 * manager. Every other kind treats the argument as an audio focus change and updates the player
 * and focus state. The target is cast without a check, so a target that does not match its kind
 * throws ClassCastException when run.
 */
package app.ui.callbacks

import android.media.AudioManager
import android.util.Log
import android.view.View
import app.ui.viewmodel.AudioFocusListener
import numberpicker.Size2
import selsaria.core.SelsariaHolder
import selsaria.SelsariaEspDevice
import selsaria.session.SelsariaSession
import callback.ResultCallback
import com.google.android.material.sidesheet.SideSheetBehavior
import com.dorvitec.api.bean.mqtt.MqttDeviceInfoBean
import log.Logger2
import logging.LogCompat
import pair.DevicePairManager
import pair.PairStatusManager

/** Deferred call on [target]; [kind] selects the call and [argument] is passed to it. */
class CallbackRunner(
    val argument: Int,
    val kind: Int,
    val target: Any,
) : Runnable {

    /**
     * run keeps no state of its own; each call runs exactly one branch, chosen by kind.
     */
    override fun run() {
        when (kind) {
            // The picker's real largest value, set after a first, larger one (TimePickerNoteFragment).
            0 -> (target as Size2).setLeftOffset(argument)
            1 -> (target as ResultCallback).onResult(argument)
            2 -> {
                val device = target as SelsariaEspDevice
                val errorCode = argument
                val callback: SelsariaHolder? = device.userCallback
                // If the device has no user callback, the error code is dropped without even being
                // logged.
                if (callback != null) {
                    // -4000 is only logged. It never reaches the pair manager, so pairing is
                    // neither failed nor released.
                    if (errorCode == -4000) {
                        Log.d("SelsariaWrap", "Gatt write timeout")
                    } else {
                        LogCompat.logDebug(errorCode, "Receive error code ", "SelsariaWrap")
                        // The holder's owner must be a SelsariaSession. If its errorListener is
                        // null, the code is logged and nothing else happens.
                        val errorListener = (callback.owner as SelsariaSession).errorListener
                        if (errorListener != null) {
                            val pairManager = errorListener.listener as DevicePairManager
                            Logger2.logMessage(
                                "onError:: (\u53d1\u9001\u9519\u8bef \u9519\u8bef\u7801 = " + errorCode +
                                    " ) \u5f53\u524d\u662f\u5426\u6709\u76d1\u542c\u56de\u8c03 : pairCallback = " +
                                    pairManager.pairCallback,
                                pairManager.logTag(),
                            )
                            // -1000: the connection is unusable, close the client
                            if (errorCode == -1000) {
                                // A missing session or client holder skips only the close. The
                                // callback, the status reset and the release below still run.
                                val session = pairManager.session
                                if (session != null) {
                                    val clientHolder = session.clientHolder
                                    if (clientHolder != null) {
                                        (clientHolder.owner as SelsariaEspDevice).close()
                                    }
                                }
                            }
                            // Every error other than -4000 that has a listener reaches the pair
                            // callback, if one is set. Only then is the pairing flag cleared and
                            // the manager released with the reason onError.
                            pairManager.pairCallback?.onError(errorCode)
                            val deviceInfo: MqttDeviceInfoBean? = pairManager.deviceInfo
                            // A null deviceInfo passes a null device id to setPairing.
                            PairStatusManager.setPairing(deviceInfo?.deviceId, false, false)
                            pairManager.release("onError")
                        }
                    }
                }
            }
            3 -> {
                val behavior = target as SideSheetBehavior<*>
                // Settles the sheet into the state given as argument.
                behavior.state = argument
            }
            else -> {
                // Any kind other than 0 to 3 lands here, so the target must be an
                // AudioFocusListener and the argument an AudioManager focus-change constant.
                val manager = (target as AudioFocusListener).manager
                val focusChange = argument
                when (focusChange) {
                    // Ducking changes only the focus state; the player is not touched.
                    AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> manager.setFocusState(3)
                    AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                        val eventRelay = manager.playerEventRelay
                        if (eventRelay != null) {
                            val player = eventRelay.player
                            // playWhenReady is read once and used twice: it picks the second
                            // argument (true gives 2, false gives 1) and is also passed on
                            // unchanged.
                            val playWhenReady = player.isPlayWhenReady()
                            player.updatePlayback(0, if (playWhenReady) 2 else 1, playWhenReady)
                        }
                        manager.setFocusState(2)
                    }
                    AudioManager.AUDIOFOCUS_LOSS -> {
                        val eventRelay = manager.playerEventRelay
                        if (eventRelay != null) {
                            val player = eventRelay.player
                            val playWhenReady = player.isPlayWhenReady()
                            // This is the same choice as in the transient case, written negated:
                            // false gives 1 and true gives 2. Focus is then abandoned instead of
                            // only changing state.
                            player.updatePlayback(-1, if (!playWhenReady) 1 else 2, playWhenReady)
                        }
                        manager.abandonFocus()
                    }
                    AudioManager.AUDIOFOCUS_GAIN -> {
                        // On gain the focus state is set before the player is updated, which is
                        // the reverse of the loss branches.
                        manager.setFocusState(1)
                        val eventRelay = manager.playerEventRelay
                        if (eventRelay != null) {
                            val player = eventRelay.player
                            player.updatePlayback(1, 1, player.isPlayWhenReady())
                        }
                    }
                    else -> LogCompat.logWarning(focusChange, "Unknown focus change type: ", "AudioFocusManager")
                }
            }
        }
    }
}
