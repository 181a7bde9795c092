@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.mqtt

import java.io.File
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

internal class ClientSuspendContinuation(
    val owner: MqttHelperImpl,
    impl: ContinuationImpl?,
    val p12Url: String
) : ContinuationImpl(impl) {
    var file: File? = null
    var result: Any? = null
    var label: Int = 0

    /**
     * Each resume stores the result. The first one starts loadCertBytes with this continuation as
     * its completion; the one after it hands the bytes on.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        if (this.label and Int.MIN_VALUE != 0) return result.getOrThrow()
        // Flags that loadCertBytes has started
        this.label = this.label or Int.MIN_VALUE

        return (suspend { owner.loadCertBytes(p12Url) }).startCoroutineUninterceptedOrReturn(this)
    }
}
