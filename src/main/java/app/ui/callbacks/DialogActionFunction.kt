/*
 * Handles the test dialog's callbacks by kind. Kinds 0 and 1 set up the dialog's buttons and
 * window, and the button handlers made in kind 0 are new instances of this class with kinds 2 and
 * 3.
 */
package app.ui.callbacks

import android.view.View
import app.ui.SelsariaConnector
import app.dialog.DialogHost
import app.support.setOnClickAction
import app.toast.TipToast
import com.dorvitec.dorvitec.databinding.DialogEditTextBinding
import com.dorvitec.ui.common.fragment.TestDialog

// 测试对话框的回调：kind 决定执行的分支
class DialogActionFunction(
    val dialog: TestDialog,
    val kind: Int
) : Function1<Any, Any?> {

    override fun invoke(p1: Any): Any? {
        when (kind) {
            // Cancel dismisses the dialog through kind 2; save falls to the else branch, so any
            // kind above 2 shows the toast.
            0 -> {
                val host = p1 as DialogHost
                val binding = dialog.bindingImpl.binding as DialogEditTextBinding
                binding.btCancel.setOnClickAction(null, DialogActionFunction(dialog, 2))
                binding.btSave.setOnClickAction(null, DialogActionFunction(dialog, 3))
            }
            1 -> {
                val host_in = p1 as DialogHost

                val mode_window = dialog.getWindow()
                // When getWindow returns null, window setup is skipped.
                if (mode_window != null) {
                    val mode_decorView = mode_window.decorView
                    SelsariaConnector.setupWindow(
                        mode_window,
                        mode_decorView
                    )
                }
            }
            2 -> {
                val view = p1 as View
                dialog.dismiss()
            }
            else -> {
                val view = p1 as View
                val toast = TipToast()

                toast.rootView = dialog.getContainerView()

                toast.text = "This is toast."

                toast.show()
            }
        }
        return Unit
    }

}
