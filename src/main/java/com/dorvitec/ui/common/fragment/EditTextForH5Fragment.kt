/*
 * Text dialog that reports the entered name and text to a shared callback as a JSON envelope, then
 * closes.
 */
package com.dorvitec.ui.common.fragment

import app.notification.Callback
import app.util.LazyUtils.argument
import log.Logger2.findDialogFragment
import org.json.JSONObject

class EditTextForH5Fragment : AbsEditTextDialog() {

  private val probeName: String by argument("", "probeName")

  /**
   * JSONObject.quote escapes and wraps both values, so quotes in them keep the payload valid JSON.
   */
  override fun submit() {
    val data = """
            {
                "code": "0",
                "msg": "",
                "data":
                {
                     "probeName": ${JSONObject.quote(probeName)},
                     "text": ${JSONObject.quote(inoutValue.toString())}
                }
            }
        """.trimIndent()
    resultCallback?.onResult(data)
    findDialogFragment(this)?.dismissAllowingStateLoss()
  }

  companion object {
    /**
     * Shared by all instances. When it is null, submit drops the result but still closes the
     * dialog.
     */
    var resultCallback: Callback? = null
  }

}
