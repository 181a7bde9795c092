// Stand-in for Remote Config's ConfigGetParameterHandler (no registry here serves Firebase): tells
// a listener which parameter was read from which container. The one-letter static keeps the name
// that the app's task classes call.
package com.google.firebase.remoteconfig.internal

import com.google.android.gms.common.util.BiConsumer

object ConfigGetParameterHandler {

    @JvmStatic
    fun a(listener: BiConsumer<String, ConfigContainer>, key: String, container: ConfigContainer) =
        listener.accept(key, container)
}
