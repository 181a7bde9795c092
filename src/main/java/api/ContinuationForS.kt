/*
 * Resumes into one suspending call of AppApi.checkDeviceOta for a single bindId, using the top bit
 * of label to tell the first resume, which starts the call, from the later resume that carries its
 * result back.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package api

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * [AppApi.checkDeviceOta] 挂起调用所用的续体
 */
internal class ContinuationForS(
    private val outer: AppApi,
    completion: ContinuationImpl?,
    private val bindId: String
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // With the top bit already set this resume carries checkDeviceOta's own result.
        if (label and Integer.MIN_VALUE != 0) return result.getOrThrow()
        label = label or Integer.MIN_VALUE
        // Returns COROUTINE_SUSPENDED, or the value directly when checkDeviceOta finishes without
        // suspending.
        return (suspend { outer.checkDeviceOta(bindId) }).startCoroutineUninterceptedOrReturn(this)
    }
}
