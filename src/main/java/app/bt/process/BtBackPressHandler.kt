package app.bt.process

import androidx.activity.OnBackPressedCallback
import app.core.ActivityTracker

/**
 * The default back handling of the pairing screens: back closes the screen in front. Kind 0 (a
 * screen of the Bluetooth session) also marks the session link as gone.
 */
class BtBackPressHandler(enabled: Boolean, private val kind: Int) : OnBackPressedCallback(enabled) {

    override fun handleOnBackPressed() {
        if (kind == 0) {
            BtProcessManager.callback?.connectState = ConnectState.NotConnect
        }
        ActivityTracker._activities.lastOrNull()?.finish()
    }
}
