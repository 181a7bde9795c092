package app.bt.process

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Callbacks of the Bluetooth pairing process, registered while a pairing screen is open. A
 * copy-on-write list, so dispatching over it while a screen adds or removes one is safe.
 */
object CallbackRegistry {
    @JvmField
    val callbacks = CopyOnWriteArrayList<Any>()

    @JvmStatic
    fun clear() {
        callbacks.clear()
    }
}
