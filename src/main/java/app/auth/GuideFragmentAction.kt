/*
 * Runs one of two follow-ups for the guide screen, chosen by mode. Mode 0 restarts the app: when
 * the fragment has a context it launches the splash activity, and then it kills the process. Any
 * other mode leaves the sign-in flow. It opens the main fragment's container only when the guide
 * came from launch and no main fragment exists yet. It then finishes the guide, sign-in, sign-up,
 * verify-email and password-reset screens.
 */
package app.auth

import android.content.Intent
import app.core2.AppContext
import app.intent.launch
import app.util.AndroidUtils
import com.dorvitec.SplashAppActivity
import com.dorvitec.module.android.mvvm.binding.FragmentContainerActivity
import com.dorvitec.ui.module.main.MainFragment
import com.dorvitec.ui.module.reset_password.NewPasswordFragment
import com.dorvitec.ui.module.reset_password.ResetPasswordFragment
import com.dorvitec.ui.module.sign.GuideFragment
import com.dorvitec.ui.module.sign.SignInEmailFragment
import com.dorvitec.ui.module.sign.SignUpEmailFragment
import com.dorvitec.ui.module.verify_email.VerifyEmailFragment
import kotlin.system.exitProcess

class GuideFragmentAction(private val fragment: GuideFragment, private val mode: Int) : () -> Any {
    override fun invoke(): Any = when (mode) {
        0 -> {
            if (fragment != null && fragment.context != null) {
                val intent = Intent(fragment.context, SplashAppActivity::class.java)
                // NEW_TASK together with CLEAR_TASK makes the splash activity the root of a fresh
                // task, in place of the current back stack.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                AppContext.getApplication().launch(intent)
            }
            android.os.Process.killProcess(android.os.Process.myPid())
            exitProcess(-1)
        }
        else -> {
            if (fragment.fromLaunch && !AppContext.hasMainFragment()) {
                val context = fragment.requireContext()
                val intent = Intent(context, FragmentContainerActivity::class.java)
                intent.putExtra("KEY_FRAGMENT_CLS_NAME", MainFragment::class.java)
                context.launch(intent)
            }
            AndroidUtils.finishActivities(GuideFragment::class.java, SignInEmailFragment::class.java, SignUpEmailFragment::class.java,
                VerifyEmailFragment::class.java, ResetPasswordFragment::class.java, NewPasswordFragment::class.java)
            Unit
        }
    }
}
