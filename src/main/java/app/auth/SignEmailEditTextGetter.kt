/*
 * Returns the email field's EditText for mode 0 and the password field's EditText for any other
 * mode, read from the sign-email fragment's binding on each call.
 */
package app.auth

import com.dorvitec.dorvitec.databinding.FragmentSignEmailBinding
import com.dorvitec.ui.module.sign.SignEmailFragment

class SignEmailEditTextGetter(private val fragment: SignEmailFragment, private val mode: Int) :
    () -> Any {
    override fun invoke(): Any = when (mode) {
        0 -> (fragment.bindingImpl.binding() as FragmentSignEmailBinding).inputEmail.editText
        else -> (fragment.bindingImpl.binding() as FragmentSignEmailBinding).inputPassword.editText
    }
}
