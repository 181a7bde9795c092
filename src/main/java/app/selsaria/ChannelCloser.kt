package app.selsaria

import kotlinx.coroutines.CoroutineScope

/**
 * The last step of closing a device's channel. After [SelsariaDevice.close] it only hands on to
 * [onClosed]; launched by the reply timeout while the device is still open, it closes the device,
 * whose close then runs this step again.
 */
class ChannelCloser(
    private val device: SelsariaDevice,
    private val onClosed: (() -> Unit)?,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (device.closed == 0) {
            device.close(onClosed)
            return
        }
        onClosed?.invoke()
    }
}
