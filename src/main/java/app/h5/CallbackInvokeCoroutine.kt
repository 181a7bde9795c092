package app.h5

import app.notification.Callback

suspend fun callbackInvoke(callback: Callback?, message: String) {
    // A null callback makes this a no-op.
    callback?.onResult(message)
}
