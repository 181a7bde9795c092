package app.ui.callbacks

import com.dorvitec.module.base.dorvitec.api.bean.DorvitecApiBean
import app.util.AndroidUtils
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import app.mqtt2.SessionManager2
import app.support.CommonUtils as TyiotCommon

/**
 * Continues a region switch with the request's result, then reloads user info before the selection
 * is delivered.
 */
class RegionSignInCoroutine(
    private val fragment: LocaleMap,
    val result: Any?,
    val regionName: String,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {

    private var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        return RegionSignInCoroutine(fragment, result, regionName, completion as Continuation<Any?>)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<*>) as RegionSignInCoroutine).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(p: Result<Any?>): Any? {
        val coroutineSuspended = COROUTINE_SUSPENDED
        // Label 0 is the first entry. Label 1 resumes after reloadUserInfo suspended.
        when (label) {
            0 -> {
                p.getOrThrow()
                // Loading is hidden whatever the outcome.
                fragment.hideLoading()
                val response = result
                // Non-success or non-DorvitecApiBean results end here: no tracking, no listener call,
                // and the screens stay open.
                if (response !is DorvitecApiBean || !response.isSuccess) {
                    return Unit
                }
                // Set before the suspending call so a resume continues in case 1.
                label = 1
                if (SessionManager2.reloadUserInfo(this) === coroutineSuspended) {
                    return coroutineSuspended
                }
            }
            1 -> {
                p.getOrThrow()
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        val ctx2 = fragment.context
        if (ctx2 != null) {
            // Always signed in on this path, since only the confirmed signed-in switch reaches it.
            TyiotCommon.trackClickEvent(
                ctx2,
                "settings_switchregion",
                "issignin" to true
            )
        }
        LocaleMap.onSelected?.invoke(regionName)
        // Like the direct path, the listener runs before the LocaleMap screens finish.
        AndroidUtils.finishActivities(LocaleMap::class.java)
        return Unit
    }
}
