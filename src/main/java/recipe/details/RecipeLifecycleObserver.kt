/*
 * Relays each owner lifecycle event to the matching CommonUtils dispatch call, passing itself
 * together with the owner. The no-argument constructor selects mode 0 and the AgreementChecker
 * constructor selects mode 1. Every owner callback reads that mode to pick a branch, while the
 * callbacks that take no owner do nothing.
 */
package recipe.details

import app.auth.AgreementChecker
import app.support.CommonUtils
import log.Logger2
import lifecycle.LifecycleCallbacks

/**
 * Both modes forward every owner event to CommonUtils in the same way. Mode 1 only adds a
 * log line after dispatching destroy.
 */
internal class RecipeLifecycleObserver private constructor(
    mode: Int,
) : LifecycleCallbacks {
    constructor() : this(mode = 0)

    constructor(checker: AgreementChecker) : this(mode = 1)

    /**
     * Set once in init from the private primary constructor and read by every owner callback.
     */
    private val mode: Int

    init {
        this.mode = mode
    }

    /**
     * These overloads take no owner and do nothing; only the owner overloads below forward events.
     */
    override fun onStart() {}
    override fun onPause() {}
    override fun onCreate() {}
    override fun onResume() {}
    override fun onDestroy() {}
    override fun onStop() {}

    override fun onCreate(owner: androidx.lifecycle.LifecycleOwner) {
        when (mode) {
            // Both branches make the same CommonUtils call, so create dispatch does not depend on
            // mode.
            0 -> CommonUtils.dispatchCreate(this, owner)
            else -> {
                CommonUtils.dispatchCreate(this, owner)
            }
        }
    }

    override fun onDestroy(owner: androidx.lifecycle.LifecycleOwner) {
        // Destroy is the only event whose branches differ.
        when (mode) {
            0 -> {
                CommonUtils.dispatchDestroy(this, owner)
            }

            else -> {
                CommonUtils.dispatchDestroy(this, owner)
                Logger2.log("LoginLayoutManager: on destroy remove observer for Process")
            }
        }
    }

    override fun onPause(owner: androidx.lifecycle.LifecycleOwner) {
        when (mode) {
            // Pause, resume, start and stop forward identically in both modes.
            0 -> CommonUtils.dispatchPause(this, owner)
            else -> {
                CommonUtils.dispatchPause(this, owner)
            }
        }
    }

    override fun onResume(owner: androidx.lifecycle.LifecycleOwner) {
        when (mode) {
            0 -> CommonUtils.dispatchResume(this, owner)
            else -> {
                CommonUtils.dispatchResume(this, owner)
            }
        }
    }

    override fun onStart(owner: androidx.lifecycle.LifecycleOwner) {
        when (mode) {
            0 -> CommonUtils.dispatchStart(this, owner)
            else -> {
                CommonUtils.dispatchStart(this, owner)
            }
        }
    }

    override fun onStop(owner: androidx.lifecycle.LifecycleOwner) {
        when (mode) {
            0 -> CommonUtils.dispatchStop(this, owner)
            else -> {
                CommonUtils.dispatchStop(this, owner)
            }
        }
    }
}
