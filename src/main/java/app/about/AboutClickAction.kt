/*
 * Handles taps on About-screen rows, choosing the behaviour by the id given at construction. Ids 0
 * and 1 open an H5 page whose URL is read from the user settings dictionary, and id 2 opens the
 * app market. Every other id copies the support address to the clipboard and shows a toast.
 */
package app.about

import android.view.View
import app.core2.DebugFlags
import app.media.MediaCodecFactory
import app.media2.MediaHelper
import app.mqtt2.SessionManager2
import app.toast.ToastManager
import app.util.AndroidUtils
import bluetooth.pair.ApiDictHelper
import ui.FragmentUtils
import com.dorvitec.dorvitec.R

class AboutClickAction(private val mFragment: AboutListFragment, private val mId: Int) :
    (View) -> Unit {
    override fun invoke(view: View) {
        when (mId) {
            0 -> {
                MediaCodecFactory.openH5Event(
                    60,
                    FragmentUtils.hostActivity(mFragment),
                    SessionManager2.getUserSettings()?.run {
                        // If getUserSettings returns null, the ?.run yields null and openH5Event
                        // is called with a null URL. The "pravicy_policy" key is used as it
                        // stands.
                        ApiDictHelper.getNestedDictValue(
                            "pravicy_policy",
                            "url",
                            null,
                            this
                        )
                    },
                    null
                )
            }

            1 -> {
                MediaCodecFactory.openH5Event(
                    60,
                    FragmentUtils.hostActivity(mFragment),
                    SessionManager2.getUserSettings()?.run {
                        ApiDictHelper.getNestedDictValue(
                            "user_agreement",
                            "url",
                            null,
                            this
                        )
                    },
                    null
                )
            }

            2 -> {
                try {
                    AndroidUtils.openMarket(mFragment.requireContext())
                } catch (e: Throwable) {
                    // A failure to open the market is swallowed so the tap never crashes. The
                    // stack trace is printed only when the debug or trace flag is set.
                    if (DebugFlags.debugEnabled || DebugFlags.traceEnabled) e.printStackTrace()
                }
            }

            else -> { // 复制邮箱地址
                MediaHelper.copyToClipboard("support@brand.example")
                // The confirmation toast is shown only after the copy call returns, and it is tied
                // to the hosting fragment.
                ToastManager.showFragmentToastFromResource(mFragment, R.string.login_email_copied)
            }
        }
    }
}
