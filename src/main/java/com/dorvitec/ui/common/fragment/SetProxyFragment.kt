/*
 * Shows a proxy settings screen with an on/off switch, an address field, a port field and a
 * button. The three settings are companion properties stored under fixed keys, so every instance
 * shares them. onSaveState fills the views from them. The switch writes its state back as soon as
 * it changes, but this fragment never saves the field text itself.
 */
package com.dorvitec.ui.common.fragment

import android.os.Bundle
import android.text.InputType

import app.support.TextViewHelper


import app.ui.listeners.LambdaDispatcher

import com.dorvitec.module.base.library.BaseBindingFragment
import com.dorvitec.dorvitec.databinding.FragmentSetProxyBinding

import app.util.LazyUtils

class SetProxyFragment : BaseBindingFragment<FragmentSetProxyBinding>() {
    companion object {
        /**
         * The keys and defaults are defined in the companion, so every instance and every outside
         * caller reads and writes the same stored values.
         */
        var proxyAddress: String by LazyUtils.preference("", "okhttp_proxy_address")
        var proxyPort: Int by LazyUtils.preference(0, "okhttp_proxy_port")
        var proxyEnable: Boolean by LazyUtils.preference(false, "okhttp_proxy_enable")
    }

    override fun hasWrapperLayout(): Boolean = true

    override fun onSaveState(savedInstanceState: Bundle?) {
        setActivityTitle("设置代理服务器")
        binding.proxySwitch.isChecked = proxyEnable
        binding.proxySwitch.setOnCheckedChangeListener { _, checked -> proxyEnable = checked }

        binding.inputEmail.inputLayout.hint = "服务器地址"
        binding.inputEmailAlt.inputLayout.hint = "端口号"

        // A blank address or a port of 0 counts as unset, and the field is left empty so its hint
        // shows.
        if (proxyAddress.isNotBlank()) {
            binding.inputEmail.editText.setText(proxyAddress)
        }
        if (proxyPort != 0) {
            binding.inputEmailAlt.editText.setText(proxyPort.toString())
        }
        // The number keypad keeps port entry to digits.
        binding.inputEmailAlt.editText.inputType = InputType.TYPE_CLASS_NUMBER

        TextViewHelper.setOnClickAction(binding.button, null, LambdaDispatcher(this, 5))
    }

    override fun initData() {

    }

    override fun onPreShow() {

    }
}
