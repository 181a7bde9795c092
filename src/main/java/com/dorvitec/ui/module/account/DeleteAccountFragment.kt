/*
 * Shows the account deletion prompt. The button text changes to a plain confirm when the session
 * lacks an email with a password, taps go to a dispatcher built on this fragment, and a successful
 * delete result from the verification view model runs the shared action handler with a success
 * message.
 */
package com.dorvitec.ui.module.account

import android.os.Bundle
import delegates.ViewModelDelegate
import app.support.setOnClickAction
import app.mqtt2.SessionManager2
import app.core.Resource
import app.mqtt.ActionHandler
import app.ui.listeners.LambdaDispatcher
import com.dorvitec.module.base.library.BaseBindingFragment
import com.dorvitec.dorvitec.R
import com.dorvitec.dorvitec.databinding.FragmentDeleteAccountBinding
import com.dorvitec.ui.module.verify_email.VerifyEmailViewModel

/**
 * 删除用户提示
 */
class DeleteAccountFragment : BaseBindingFragment<FragmentDeleteAccountBinding>() {

    val verifyEmailViewModel by ViewModelDelegate(VerifyEmailViewModel::class.java, null)

    companion object {
        // Reads the user info from SessionManager2 twice and returns false when that info is null,
        // the email is null or empty, or passwordExists is false or null.
        fun hasEmailAndPassword(): Boolean {
            val sessionManager = SessionManager2
            val userEmail = sessionManager.getUserInfo()?.userEmail
            val passwordExists = sessionManager.getUserInfo()?.passwordExists
            return userEmail != null && userEmail.isNotEmpty() && passwordExists == true
        }
    }

    override fun hasWrapperLayout() = true

    override fun initView(savedInstanceState: Bundle?) {
        setActivityTitle("")    // dummy empty title

        if (!hasEmailAndPassword()) {
            binding.btVerify.setText(R.string.common_confirm)
        }

        binding.btVerify.setOnClickAction(null, LambdaDispatcher(this, 14))
        observe(verifyEmailViewModel.deleteState) {
            // A deleted account is signed out and the guide opens, as when the session ends.
            if ((it as? Resource<*>)?.isSuccess == true) ActionHandler(18)(getString(R.string.account_deleted_successfully))
        }
    }
}
