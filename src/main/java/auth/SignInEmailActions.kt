/*
 * Handles clicks on the email sign-in page, chosen by mode. Mode 0 opens the reset-password page
 * with the typed email, and every other mode opens the region selector.
 */
package auth

import app.mqtt.ActionHandler
import region.CountryRules
import app.ui.SelsariaConnector
import com.dorvitec.dorvitec.R
import com.dorvitec.ui.module.reset_password.ResetPasswordFragment
import com.dorvitec.ui.module.sign.SignInEmailFragment
import ui.FragmentUtils

/**
 * 邮箱登录页的点击：0 忘记密码（带上已输入的邮箱），1 选择地区。
 */
class SignInEmailActions(private val fragment: SignInEmailFragment, private val mode: Int) : (Any?) -> Unit {
    override fun invoke(v: Any?) {
        when (mode) {
            0 -> {
                // The email is read at click time, so the reset page gets whatever is typed then.
                val email = fragment.emailValue.toString()
                FragmentUtils.openFragment(fragment, ResetPasswordFragment::class.java) {
                    // The new fragment receives the email under the key DORVITEC_PARAMS_1.
                    it["DORVITEC_PARAMS_1"] = email
                }
            }
            else -> {
                // A missing region list shows an empty selector, and ActionHandler(15) is passed
                // as its handler.
                SelsariaConnector.showSelector(
                    fragment,
                    fragment.getString(R.string.sign_option_region),
                    CountryRules.getRegionList() ?: emptyList(),
                    CountryRules.getDisplayName(),
                    true,
                    ActionHandler(15),
                )
            }
        }
    }
}
