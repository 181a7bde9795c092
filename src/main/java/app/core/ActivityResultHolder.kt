/*
 * Wraps an AndroidX activity-result registration in a lifecycle observer. When the owner is
 * created it registers resultContract with this object as the result callback. launch stores a
 * handler and starts the launcher, and onActivityResult passes the result to that handler. The
 * no-argument onDestroy drops the handler and unregisters the launcher. So launch only starts
 * anything between the owner's creation and that cleanup; outside that window launcher is null.
 */
package app.core

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import bottomsheet.BaseActivity
import app.support.CommonUtils
import androidx.activity.result.contract.ActivityResultContract
import lifecycle.LifecycleCallbacks
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher

open class ActivityResultHolder(val resultContract: ActivityResultContract<Any?, Any?>) :
    LifecycleCallbacks, ActivityResultCallback<Any?> {
    /**
     * Holds only the block from the latest launch; a second launch before the first result arrives
     * replaces it, so the first caller never receives its result.
     */
    var callback: Function1<Any?, Unit>? = null
    var launcher: ActivityResultLauncher<Any?>? = null

    /**
     * Results that arrive after onDestroy has cleared callback are dropped.
     */
    override fun onActivityResult(result: Any?) {
        callback?.invoke(result)
    }

    override fun onCreate() {}

    override fun onDestroy() {
        callback = null
        // Unregistering releases the registry entry; clearing the field afterwards makes later
        // launch calls do nothing.
        launcher?.unregister()
        launcher = null
    }

    override fun onPause() {}

    override fun onResume() {}

    override fun onStart() {}

    override fun onStop() {}

    /**
     * Registration happens at creation because AndroidX requires registerForActivityResult to be
     * called before the owner reaches STARTED.
     */
    override fun onCreate(owner: LifecycleOwner) {
        CommonUtils.dispatchCreate(this, owner)
        // Owners that are neither a BaseActivity nor a Fragment get no launcher, so launch then
        // does nothing.
        launcher = ((if (owner is BaseActivity) {
            (owner as BaseActivity).registerForActivityResult(resultContract, this)
        } else {
            val fragment: Fragment? = owner as? Fragment
            if (fragment == null) {
                null
            } else {
                fragment.registerForActivityResult(resultContract, this)
            }
        }) as ActivityResultLauncher<Any?>?)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        CommonUtils.dispatchDestroy(this, owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        CommonUtils.dispatchPause(this, owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        CommonUtils.dispatchResume(this, owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        CommonUtils.dispatchStart(this, owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        CommonUtils.dispatchStop(this, owner)
    }

    open fun launch(input: Any?, block: Function1<Any?, Unit>) {
        callback = block
        // With a null launcher the block is still stored but is never invoked.
        launcher?.launch(input)
    }
}
