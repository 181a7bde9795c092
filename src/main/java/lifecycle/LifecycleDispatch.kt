/*
 * Gives every LifecycleCallbacks six dispatch functions, one per lifecycle step, each passing the
 * callbacks object and the owner to the CommonUtils function of the same name.
 */
package lifecycle

import androidx.lifecycle.LifecycleOwner
import app.support.CommonUtils

/** Each owner step of a LifecycleCallbacks hands on to its owner-less step (see CommonUtils). */
fun LifecycleCallbacks.dispatchCreate(owner: LifecycleOwner) = CommonUtils.dispatchCreate(this, owner)

/**
 * Each function returns whatever its CommonUtils call returns; the type is inferred from that
 * call.
 */
fun LifecycleCallbacks.dispatchStart(owner: LifecycleOwner) = CommonUtils.dispatchStart(this, owner)

fun LifecycleCallbacks.dispatchResume(owner: LifecycleOwner) = CommonUtils.dispatchResume(this, owner)

fun LifecycleCallbacks.dispatchPause(owner: LifecycleOwner) = CommonUtils.dispatchPause(this, owner)

fun LifecycleCallbacks.dispatchStop(owner: LifecycleOwner) = CommonUtils.dispatchStop(this, owner)

fun LifecycleCallbacks.dispatchDestroy(owner: LifecycleOwner) = CommonUtils.dispatchDestroy(this, owner)
