/*
 * Home tab fragment that shows no content of its own and instead toggles the shared H5 container
 * and progress bar held by MainFragment. It waits for H5Loader's remote URL before hiding the
 * progress bar and starts early H5 loading on its first resume.
 */
package app.h5

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.mqtt2.SessionManager2
import app.support.hide
import app.support.makeInvisible
import app.support.makeVisible
import bottomsheet.BaseFragment
import com.dorvitec.module.android.usertracker.IScreenInterrupt
import com.dorvitec.ui.module.main.MainFragment
import log.Logger2
import java.util.concurrent.CopyOnWriteArrayList

class HomeFragment2 : BaseFragment(), IScreenInterrupt {
    override fun inflateContent(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The observer is tied to this fragment's lifecycle and is only added while no URL is set
        // yet.
        if (H5Loader.remoteUrl.value == null) {
            H5Loader.remoteUrl.observe(this, HomeReadyObserver())
        }

        // An empty layout, since the visible H5 view lives in MainFragment's container.
        return LinearLayout(inflater.context)
    }

    override fun onPause() {
        super.onPause()
        MainFragment.progressBar?.hide()
        MainFragment.devicesH5Container?.makeInvisible()
    }

    override fun onResume() {
        super.onResume()

        if (H5Loader.remoteUrl.value != null) {
            MainFragment.progressBar?.hide()

        } else {
            MainFragment.progressBar?.makeVisible()
        }

        MainFragment.devicesH5Container?.makeVisible()

        val initScope = H5Loader.scope.value
        if (!H5Loader.initRunning) {
            Logger2.log(msg = "initEarly: start show real H5!!!", tag = "dorvitec_h5")
            H5Loader.initEarly(
                "onFirstShow",
                SessionManager2.getUserSettings(),
                false
            )
            // Set only after initEarly returns, so a throw there leaves the flag false and the
            // next resume tries again.
            H5Loader.initRunning = true
        }
    }

    companion object {
        val screenListeners: CopyOnWriteArrayList<IScreenInterrupt> = CopyOnWriteArrayList()
    }
}
