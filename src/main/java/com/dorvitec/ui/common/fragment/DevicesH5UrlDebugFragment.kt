package com.dorvitec.ui.common.fragment

import android.os.Bundle
import com.dorvitec.module.android.mvvm.binding.MvvmBindingFragment
import com.dorvitec.dorvitec.databinding.FragmentDebugDeviceh5Binding
import app.support.onClick
import app.analytics.util.AppUtils
import app.ui.listeners.LambdaDispatcher

class DevicesH5UrlDebugFragment : MvvmBindingFragment<FragmentDebugDeviceh5Binding>() {

  // Whether the stored value has been flipped since the screen opened (LambdaDispatcher kind 1).
  var debugToggled = false

  override fun onBindingReady(savedInstanceState: Bundle?) {
    val h5DebugEnabled = AppUtils.getStoredValue(false, "isDevicesH5CtrlDebug")
    with(mvvmBinding.binding) {
      output.text = "改变devicesH5控制地址: \n${if (h5DebugEnabled) "开启中!" else "未开启。"}"
      // The flag is flipped once and the app ends, to start again with it.
      btn.onClick(null, LambdaDispatcher(this@DevicesH5UrlDebugFragment, 1))
    }
  }
}
