package com.dorvitec.ui.module.verify_email

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.verify.email.DeleteAccountAction
import app.verify.email.sendEmailAction
import kotlinx.coroutines.launch
import livedata.LiveDataUtils

/**
 * Verify-email and delete-account screens: sends the activation / password mail and deletes the
 * account. Each result is a Resource in its own LiveData.
 */
class VerifyEmailViewModel : ViewModel() {
    /** Result of sending the mail (Resource). */
    val verifyResult = MutableLiveData<Any?>()

    /** The mail state as the password screen observes it: the same Resource as [verifyResult]. */
    val verifyState: MutableLiveData<Any?> get() = verifyResult

    /** Result of deleting the account (Resource), made on first use. */
    val loadingState: Lazy<MutableLiveData<Any?>> = lazy { MutableLiveData<Any?>() }

    val deleteState: MutableLiveData<Any?> get() = loadingState.value

    /** Type 3 sends the reset-password mail, any other type resends the activation mail. */
    fun sendEmail(type: Int, email: String?) {
        if (LiveDataUtils.isBusy(verifyResult)) return
        viewModelScope.launch { sendEmailAction(verifyResult, type, this@VerifyEmailViewModel, email) }
    }

    /** Deletes the account after checking [password]; a deletion in flight blocks a second one. */
    fun deleteAccount(password: String?) {
        if (LiveDataUtils.isBusy(deleteState)) return
        viewModelScope.launch(block = DeleteAccountAction(deleteState, null, this, password))
    }
}
