package holders

import androidx.fragment.app.Fragment
import app.analytics.util.AppUtils
import app.core.ActivityResultHolder

/** A launcher of pages for a result, registered for a fragment as the fragment is created. */
object FragmentHolders {
    fun create(fragment: Fragment): ActivityResultHolder = AppUtils.registerBindingResult(fragment)
}
