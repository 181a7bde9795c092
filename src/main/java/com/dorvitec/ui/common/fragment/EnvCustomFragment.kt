package com.dorvitec.ui.common.fragment

import android.os.Bundle
import com.dorvitec.module.base.library.BaseBindingFragment
import com.dorvitec.dorvitec.databinding.FragmentEnvCustomBinding
import app.support.onInput
import app.analytics.util.AppUtils
import app.ui.listeners.LambdaDispatcher

class EnvCustomFragment : BaseBindingFragment<FragmentEnvCustomBinding>() {

  override fun onBindingReady(savedInstanceState: Bundle?) {
    val customBaseUrl = AppUtils.getStoredValue("", "env_custom_base_url")
    val customBaseUrlEnabled = AppUtils.getStoredValue(false, "env_custom_base_url_enabled")
    with(bindingImpl.binding) {
      editText.setText(customBaseUrl)
      // Every edit is stored right away, with no save step.
      editText.onInput {
        AppUtils.saveValue(it.toString(), "env_custom_base_url")
      }

      switchButton.initialized = true
      // Switch on after layout when the stored value is enabled.
      if (customBaseUrlEnabled) {
        // Marked on (closed false); the posted click goes to the outer view, which takes no clicks.
        switchButton.closed = false
        switchButton.post { switchButton.performClick() }
      }
      // A change is stored and the app ends, to start again on the base URL it names.
      switchButton.valueCallback = { LambdaDispatcher(this@EnvCustomFragment, 2)(it) }

      // Defaults to true, so this switch starts on when nothing has been stored yet.
      val customBaseUrlRegionUs = AppUtils.getStoredValue(true, "env_custom_base_url_region_us")

      switchButton2.initialized = true
      if (customBaseUrlRegionUs) {
        switchButton2.closed = false
        switchButton2.post { switchButton2.performClick() }
      }
      switchButton2.valueCallback = {
        AppUtils.saveValue(it, "env_custom_base_url_region_us")
      }
    }
  }
}
