/*
 * Text dialog that renames a device through DeviceNameViewModel. Save is enabled only for
 * non-blank input, and the dialog closes once the view model reports success.
 */
package com.dorvitec.ui.common.fragment

import android.text.Editable
import app.base.DeviceNameViewModel
import delegates.ViewModelDelegate
import app.util.LazyUtils.argument
import log.Logger2.findDialogFragment
import livedata.isTrue

class EditTextFragment : AbsEditTextDialog() {

  private val hint: String by argument("", "DORVITEC_PARAMS_3")
  private val type: Int by argument(-1, "DORVITEC_PARAMS_1")
  private val deviceId: String by argument("", "deviceId")
  private val editTextViewModel: DeviceNameViewModel by ViewModelDelegate(DeviceNameViewModel::class.java, null)

  private fun setConfirmEnabled(enabled: Boolean) {
    with(bindingImpl.binding) {
      if (enabled) btSave.isEnabled = true else btSave.isEnabled = false
    }
  }

  /**
   * Without a hint argument, the preset text itself is shown as the hint.
   */
  override fun updateHint() {
    if (hint.isBlank()) {
      bindingImpl.binding.etText.hint = text
    } else {
      bindingImpl.binding.etText.hint = hint
    }
  }

  /**
   * Once deviceNameLiveData is true, edits no longer change the save button's state.
   */
  override fun onInputChanged(editable: Editable?) {
    if (!isTrue(editTextViewModel.deviceNameLiveData)) {
      setConfirmEnabled(editable.isNullOrBlank().not())
    }
  }

  /**
   * type defaults to -1 and deviceId to empty when the arguments lack them. The outcome arrives
   * through deviceNameLiveData, which observeData watches.
   */
  override fun submit() {
    editTextViewModel.modifyDeviceName(type, inoutValue.toString(), deviceId)
  }

  override fun observeData() {
    nonNullObserve(editTextViewModel.deviceNameLiveData.value) {
      // The dialog closes only after the rename reports success. A failure keeps it open.
      if (isTrue(editTextViewModel.deviceNameLiveData)) findDialogFragment(this@EditTextFragment)?.dismissAllowingStateLoss()
    }
  }

  companion object

}
