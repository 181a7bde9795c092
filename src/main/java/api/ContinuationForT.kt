/*
 * Wraps one suspending call of AppApi.login(email, pwd) in a continuation: the first resume starts
 * login with this object as its continuation, whatever that resume carried, and the next resume
 * hands back login's value or rethrows its failure through getOrThrow.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package api

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * [AppApi.login] 挂起调用所用的续体，保存恢复结果与状态标签。
 */
internal class ContinuationForT(
    private val outer: AppApi,
    completion: ContinuationImpl?,
    private val email: String,
    private val pwd: String
) : ContinuationImpl(completion) {
    /** 恢复时传入的结果 */
    var result: Any? = null
    /** 状态标签；最高位表示 [AppApi.login] 已经启动，再次恢复时带回它的结果 */
    var label = 0

    /** 记录结果；首次恢复时置位标签最高位并调用 [AppApi.login]，之后把它的结果交给 completion */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        if (label and Integer.MIN_VALUE != 0) return result.getOrThrow()
        label = label or Integer.MIN_VALUE
        return (suspend { outer.login(email, pwd) }).startCoroutineUninterceptedOrReturn(this)
    }
}
