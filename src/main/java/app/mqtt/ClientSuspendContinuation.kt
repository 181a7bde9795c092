@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.mqtt

import java.io.File
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ClientSuspendContinuation(
    val owner: MqttHelperImpl,
    impl: ContinuationImpl?
) : ContinuationImpl(impl) {
    var file: File? = null
    var result: Any? = null
    var label: Int = 0

    /**
     * Each resume stores the result and re-enters loadCertBytes with this continuation, which
     * keeps file and label across suspensions.
     */
    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Flags the continuation as resumed after a suspension
        this.label = this.label or Int.MIN_VALUE

        return MqttHelperImpl.loadCertBytes(owner, null, this)
    }
}
