/*
 * Base for a single-field text dialog shown inside a dialog fragment. onBindingReady fills the
 * field from the arguments, wires the clear, save and cancel buttons, and forwards each edit to
 * onInputChanged. Subclasses supply submit and may override updateHint. onResume configures the
 * host once and then focuses the field and shows the keyboard, and onPause clears focus and calls
 * the helper imported as hideKeyboard.
 */
package com.dorvitec.ui.common.fragment

import android.os.Bundle
import android.text.Editable
import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.dialog.DialogHost
import com.dorvitec.module.base.library.BaseBindingFragment
import com.dorvitec.dorvitec.databinding.DialogEditTextBinding
import app.util.LazyUtils.argument
import app.util.LazyUtils.computed
import log.Logger2.findDialogFragment
import app.support.onClick
import app.support.onInput
import app.support.TextViewHelper.Companion.setMaxLength
import app.support.showIf
import app.ui.SelsariaConnector.setupWindow as hideKeyboard

abstract class AbsEditTextDialog : BaseBindingFragment<DialogEditTextBinding>() {

  /**
   * Makes the host configure call run only on the first resume of this instance, not on later
   * resumes after a pause.
   */
  private var initialized = false
  protected val text: String by argument("", "DORVITEC_PARAMS_2")
  private val title: String by argument("", "DORVITEC_PARAMS_4")
  private val maxLength: Int by argument(32, "maxLength")
  protected val inoutValue: CharSequence? by computed { bindingImpl.binding.etText.text }

  final override fun onPause() {
    super.onPause()
    bindingImpl.binding.etText.clearFocus()
    val window = requireActivity().window!!
    val decorView: View = window.decorView
    hideKeyboard(window, decorView)
  }

  final override fun onResume() {
    super.onResume()
    if (!initialized) {
      initialized = true
      (findDialogFragment(this) as? DialogHost)?.configure { _, _ ->
        32
      }
    }
    // Focus the input and show the soft keyboard.
    (findDialogFragment(this) as? DialogHost)?.getWindow()?.let { window ->
      val etText: View = bindingImpl.binding.etText
      etText.requestFocus()
      WindowInsetsControllerCompat(window, etText).show(WindowInsetsCompat.Type.ime())
    }
  }

  abstract fun submit()

  open fun updateHint() {}

  open fun onInputChanged(editable: Editable?) {}

  final override fun onBindingReady(savedInstanceState: Bundle?) {
    with(bindingImpl.binding) {
      etText.setText(text)
      // The clear icon shows only while the field holds non-blank text, here for the initial value
      // and in the onInput listener below.
      ivSearchClear.showIf(text.isNotBlank())
      ivSearchClear.onClick(null) {
        etText.setText("")
      }

      // Runs after the initial setText, so an override can already read text when it picks the
      // hint.
      updateHint()
      hintText.text = title
      etText.setMaxLength(maxLength)
      etText.onInput { editable: Editable? ->
        ivSearchClear.showIf(!editable.isNullOrBlank())
        onInputChanged(editable)
      }
      // Set in a posted task that runs after this binding pass, so the cursor lands after the
      // initial text.
      etText.post {
        etText.setSelection(etText.length())
      }

      btSave.onClick(null) {
        submit()
      }
      btCancel.onClick(null) {
        // Cancel closes without calling submit, so nothing is reported.
        findDialogFragment(this@AbsEditTextDialog)?.dismissAllowingStateLoss()
      }
    }
  }
}
