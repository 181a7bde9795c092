package com.dorvitec.ui.module.my_info

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.ui.SelsariaConnector
import app.core2.AppContext
import ui.FragmentUtils
import app.ui.callbacks.ObserverDispatcher
import app.mqtt2.SessionManager2
import app.support.TextViewHelper
import app.toast.ToastManager
import delegates.ViewModelDelegate
import com.dorvitec.api.bean.ApiUserInfoBean
import app.core.Resource
import com.dorvitec.module.base.library.BaseBindingFragment
import com.dorvitec.dorvitec.R
import com.dorvitec.dorvitec.databinding.FragmentMyInfoBinding
import app.base.DeviceNameViewModel

/**
 * The entered name is sent with modifyDeviceName, and the observer in initObservers shows the user
 * info that deviceNameLiveData then carries.
 */
class MyInfoFragment : BaseBindingFragment<FragmentMyInfoBinding>() {

    var userName : String? = null
    val editTextViewModel: DeviceNameViewModel by ViewModelDelegate(DeviceNameViewModel::class.java, null)

    fun showUserName(userInfo: ApiUserInfoBean) {

        val loginBinding = binding as FragmentMyInfoBinding

        loginBinding.inputNormal.editText.setText(userInfo.userName)
        // Keeps the last name shown so a submission can be compared against it.
        userName = userInfo.userName
        loginBinding.inputNormal.editText.clearFocus()
    }

    override fun onPreShow() {
        // With no session user info, none of the input setup below runs, so tvDown never gets a
        // click handler.
        val userInfo = SessionManager2.getUserInfo() ?: return
        setActivityTitle("")
        showUserName(userInfo)

        //开始就聚焦
        val loginBinding = binding as FragmentMyInfoBinding
        loginBinding.inputNormal.editText.requestFocus()
        // Names are capped at 32 characters.
        TextViewHelper.setMaxLength(loginBinding.inputNormal.editText, 32)
        TextViewHelper.addAfterTextChangedListener(loginBinding.inputNormal.editText) {
            // The submit button is enabled only while the field holds at least one character.
            loginBinding.tvDown.isEnabled = !loginBinding.inputNormal.editText.text.isNullOrEmpty()
        }
        TextViewHelper.setOnClick(loginBinding.tvDown, null) {
            val name = loginBinding.inputNormal.editText.text.toString()
            // Submitting the same name that is already shown gives a hint toast and sends nothing.
            if (userName == name.trim()) {
                ToastManager.showToastFromText(AppContext.getFormattedString(R.string.nickname_same_hint))
            } else {
                editTextViewModel.modifyDeviceName(1, name, null)
            }
        }
    }

    override fun hasWrapperLayout(): Boolean = true

    override fun onPause() {
        super.onPause()
        val window = FragmentUtils.hostActivity(this).window
        val rootLayout = (binding as FragmentMyInfoBinding).root
        SelsariaConnector.setupWindow(window, rootLayout)
    }

    override fun initObservers() {
        (binding as FragmentMyInfoBinding).inputNormal.editText.setHint(R.string.search_connected_device_name)
        val userInfoLiveData = SessionManager2.getUserInfoLiveData()
        val lifecycleOwner: LifecycleOwner? = viewLifecycleOwner
        val userInfoObserver = Observer<Any?> {
            // No user (signed out while the page is open) leaves the shown name as it is.
            ((it as Resource<*>).data as ApiUserInfoBean?)?.let { info -> showUserName(info) }
        }
        // Without a view lifecycle owner the observer stays registered for good
        if (lifecycleOwner == null) {
            userInfoLiveData.observeForever(userInfoObserver)
        } else {
            userInfoLiveData.observe(lifecycleOwner, userInfoObserver)
        }
        // The user info that the change returns (app/user/modify, then app/user/get) is kept and shown.
        editTextViewModel.deviceNameLiveData.value.observe(viewLifecycleOwner, ObserverDispatcher(this, 3))
    }
}
