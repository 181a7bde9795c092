package com.dorvitec.ui.common.fragment

import android.os.Bundle
import com.dorvitec.module.android.mvvm.binding.MvvmBindingFragment
import com.dorvitec.dorvitec.databinding.FragmentDebugDeviceh5Binding
import app.support.onClick
import app.analytics.util.AppUtils

class DevicesH5UrlDebugFragment : MvvmBindingFragment<FragmentDebugDeviceh5Binding>() {

  // Whether the stored value has been flipped since the screen opened.
  var debugToggled = false

  override fun onBindingReady(savedInstanceState: Bundle?) {
    val h5DebugEnabled = AppUtils.getStoredValue(false, "isDevicesH5CtrlDebug")
    with(mvvmBinding.binding) {
      output.text = "改变devicesH5控制地址: \n${if (h5DebugEnabled) "开启中!" else "未开启。"}"
      btn.onClick(null) {
        debugToggled = !debugToggled
        // The stored value is the opening value XOR debugToggled. Starting from false, the first
        // tap stores true and the second stores false.
        val enabled = h5DebugEnabled != debugToggled
        AppUtils.saveValue(enabled, "isDevicesH5CtrlDebug")
        output.text = "改变devicesH5控制地址: \n${if (enabled) "开启中!" else "未开启。"}"
      }
    }
  }
}
