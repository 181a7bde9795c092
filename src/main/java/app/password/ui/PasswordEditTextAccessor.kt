/*
 * Returns one of a new-password fragment's edit texts, reading the binding on every call: variant
 * 0 gives the password field, and any other variant gives the confirmation field.
 */
package app.password.ui

import com.dorvitec.module.android.mvvm.binding.get
import com.dorvitec.module.base.dorvitec.view.DorvitecFontEdit
import com.dorvitec.dorvitec.databinding.FragmentNewPasswordBinding
import com.dorvitec.ui.module.reset_password.NewPasswordFragment

class PasswordEditTextAccessor(
    val fragment: NewPasswordFragment,
    val variant: Int,
) : () -> DorvitecFontEdit {
    override fun invoke(): DorvitecFontEdit {
        return when (variant) {
            0 -> (fragment.binding.get() as FragmentNewPasswordBinding)
                .passwordInput
                .editText

            else -> (fragment.binding.get() as FragmentNewPasswordBinding)
                .confirmPasswordInput
                .editText
        }
    }
}
