package floating

import com.dorvitec.dorvitec.R
import android.app.Activity
import androidx.fragment.app.FragmentContainerView

/** The floating views shown over an activity's screens. */
object FloatingViews {
    /** The floating probe host added over [activity]'s decor view (SwitchingCallback case 17), or null. */
    @JvmStatic
    fun find(activity: Activity): FragmentContainerView? =
        activity.window.decorView.findViewById(R.id.id_wireless_probe_overheat)
}
