package lifecycle

import androidx.fragment.app.FragmentActivity

/** Called when a fragment host activity is attached. */
interface ActivityHook {
    fun onFragmentAttached(activity: FragmentActivity)
}
