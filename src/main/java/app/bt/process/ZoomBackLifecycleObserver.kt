package app.bt.process

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Keeps the hosting activity's title empty while the pairing screen is shown, and leaves the
 * screen's lifecycle when it is destroyed.
 */
class ZoomBackLifecycleObserver(private val fragment: Fragment) : DefaultLifecycleObserver {

    override fun onResume(owner: LifecycleOwner) {
        fragment.activity?.title = ""
    }

    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
    }
}
