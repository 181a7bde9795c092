@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package api

import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * [AppApi.login] 挂起调用所用的续体，保存恢复结果与状态标签。
 */
internal class ContinuationForT(
    private val outer: AppApi,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    /** 恢复时传入的结果 */
    var result: Any? = null
    /** 状态标签；最高位表示由 [invokeSuspend] 重新进入 */
    var label = 0

    /** 记录结果并置位标签最高位后重新调用 [AppApi.login] */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Integer.MIN_VALUE
        return outer.login(null, null, this)
    }
}
