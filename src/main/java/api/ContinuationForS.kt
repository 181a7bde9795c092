@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package api

import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * [AppApi.checkDeviceOta] 挂起调用所用的续体
 */
internal class ContinuationForS(
    private val outer: AppApi,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Integer.MIN_VALUE
        return outer.checkDeviceOta(null, this)
    }
}
