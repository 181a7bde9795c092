package com.dorvitec.ui.module.pair_device_wt.connect

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Job

/**
 * State of the pairing screen that outlives a configuration change: the running pairing job and
 * the results of the bind request.
 */
class BtConnectingV2ViewModel : ViewModel() {

    /** The pairing work in progress; cancelled when the screen ends the pairing. */
    var job: Job? = null

    private val bindResult = MutableLiveData<Any?>()

    fun errorLiveData(): MutableLiveData<Any?> = bindResult

    /** The messages for the screen (the same LiveData as errorLiveData()). */
    val liveData: MutableLiveData<Any?> get() = bindResult
}
