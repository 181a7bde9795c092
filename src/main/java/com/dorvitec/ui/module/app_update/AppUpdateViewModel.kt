package com.dorvitec.ui.module.app_update

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * App and device update checks: the update page runs the checks in this view model's scope.
 */
class AppUpdateViewModel : ViewModel() {
    /** The last update check (Resource of the update info). */
    val checkUpdateLiveData = MutableLiveData<Any?>()

    /** The running device update (loading, then its result); one at a time. */
    val loadingState = lazy { MutableLiveData<Result<*>?>() }
}
