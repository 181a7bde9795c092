package app.toast

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Reads what a FragmentBottomSheetDialog shows from its arguments, by kind: 0 - the content
 * fragment's class ("DORVITEC_PARAMS_1"); 1 - a new instance of that class, or null; 2 - the
 * arguments for it ("DORVITEC_PARAMS_2").
 */
class NotificationListState(private val dialog: FragmentBottomSheetDialog, private val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        val args = dialog.arguments
        return when (kind) {
            0 -> {
                @Suppress("DEPRECATION")
                args?.getSerializable("DORVITEC_PARAMS_1")
            }
            1 -> {
                @Suppress("DEPRECATION")
                val cls = args?.getSerializable("DORVITEC_PARAMS_1") as? Class<*>
                cls?.getDeclaredConstructor()?.newInstance() as? Fragment
            }
            else -> args?.getBundle("DORVITEC_PARAMS_2") as Bundle?
        }
    }
}
