/*
 * Forwards an optional message to an optional callback inside a coroutine; the class captures both
 * values and its invoke just calls callbackInvoke.
 */
package app.h5

import app.notification.Callback

suspend fun callbackInvoke(callback: Callback?, message: String?) {
    callback?.onResult(message)
}

/** [callbackInvoke] as a coroutine block. */
class CallbackInvokeCoroutine(private val callback: Callback?, private val message: String?) :
    suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = callbackInvoke(callback, message)
}
