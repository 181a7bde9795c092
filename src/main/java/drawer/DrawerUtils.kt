package drawer

import androidx.fragment.app.Fragment
import bottomsheet.BaseBottomSheetDialogFragment

/** Finds the sliding sheet (drawer) a screen is shown in. */
object DrawerUtils {
    /** The nearest bottom sheet among [fragment]'s parents, or null when it is not in one. */
    fun findDrawer(fragment: Fragment): BaseBottomSheetDialogFragment? {
        var parent = fragment.parentFragment
        while (parent != null) {
            if (parent is BaseBottomSheetDialogFragment) return parent
            parent = parent.parentFragment
        }
        return null
    }
}
