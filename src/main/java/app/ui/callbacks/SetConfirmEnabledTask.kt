/*
 * Acts as a coroutine body, written directly as a SuspendLambda, that enables the time picker
 * dialog's confirm button exactly when the fragment reports a non-zero selected number of seconds.
 * invoke creates a fresh instance for the given continuation and runs its single step at once, so
 * the body never suspends.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.ui.callbacks

import com.dorvitec.ui.common.fragment.TimePickerNoteFragment
import com.dorvitec.dorvitec.databinding.DialogSetCookingTimeNoteBinding
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

/** Enables the confirm button only while a non-zero time is selected. */
internal class SetConfirmEnabledTask(
    val fragment: TimePickerNoteFragment,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        SetConfirmEnabledTask(fragment, completion as Continuation<Any?>)

    /**
     * p1 must be a CoroutineScope and p2 a Continuation, or the casts throw.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1 as CoroutineScope, p2 as Continuation<*>) as SetConfirmEnabledTask).invokeSuspend(Result.success(Unit))

    /**
     * getOrThrow rethrows any failure passed in before the button is touched.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        COROUTINE_SUSPENDED
        result.getOrThrow()
        val target = fragment
        (target.bindingImpl.binding as DialogSetCookingTimeNoteBinding).toolbarConfirmBtn.isEnabled = target.getSelectedSeconds() != 0
        return Unit
    }
}
