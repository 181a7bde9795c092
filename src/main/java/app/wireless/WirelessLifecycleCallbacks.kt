package app.wireless

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.FragmentContainerView
import bottomsheet.BaseActivity
import base.DialogHost
import log.Logger2
import app.mqtt2.GlobalOverheatCallbacks
import app.mqtt2.MqttDeviceManager
import app.h5.ObserverAdapter
import app.ui.callbacks.SwitchingCallback
import com.dorvitec.dorvitec.R
import com.dorvitec.SplashAppActivity
import com.dorvitec.module.android.mvvm.binding.FragmentContainerActivity
import com.dorvitec.ui.module.mqtt.WirelessProbeActivityFragment

abstract class WirelessLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    /**
     * DialogHost activities get a container only when floatingShown is true. All others look it
     * up in the decor view, which may yield null.
     */
    companion object { @JvmStatic fun findContainer(activity: Activity): FragmentContainerView? = if (activity is DialogHost) { if (activity.floatingShown == true) activity.floatingView as FragmentContainerView else null } else (activity.window.decorView as FrameLayout).findViewById<FragmentContainerView>(R.id.id_wireless_probe_overheat) }
    final override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // The splash activity never registers.
        if (activity is SplashAppActivity) return
        // The activity hosting WirelessProbeActivityFragment is skipped; every other activity
        // registers.
        if (activity !is FragmentContainerActivity || activity.getFragmentClass() != WirelessProbeActivityFragment::class.java) {
            // An unset floatingShown is defaulted to false, so findContainer then returns null for
            // it.
            if (activity is DialogHost) { if (activity.floatingShown == null) activity.floatingShown = false }
            // Subclasses must also implement GlobalOverheatCallbacks, or this cast throws.
            val callbacks = this as GlobalOverheatCallbacks
            Logger2.debug("register wireless OverHeatData in global...$activity", null, null, 6)
            // Activities that are not a BaseActivity are logged but never observed.
            val host = activity as? BaseActivity
            if (host != null) {
                // Follows the global overheat data for as long as the activity lives
                MqttDeviceManager.getOverheatData().observe(host, ObserverAdapter(SwitchingCallback(17, callbacks, host)))
            }
        }
    }

    final override fun onActivityDestroyed(activity: Activity) {
    }

    final override fun onActivityPaused(activity: Activity) {
    }

    final override fun onActivityResumed(activity: Activity) {
    }

    final override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    final override fun onActivityStarted(activity: Activity) {
    }

    final override fun onActivityStopped(activity: Activity) {
    }
}
