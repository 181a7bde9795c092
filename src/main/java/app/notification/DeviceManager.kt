package app.notification

/** Hands each text message it is given to [onMessage]; PendingTask kind 0 delivers one on its thread. */
class DeviceManager(private val onMessage: (String) -> Unit) {
    companion object {
        @JvmStatic
        fun dispatch(manager: DeviceManager, message: String) = manager.onMessage(message)
    }
}
