package app.ui

import android.view.View
import android.view.Window
import androidx.appcompat.app.AlertDialog
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment

/** Window and choice helpers of the sign-in, account and dialog screens. */
object SelsariaConnector {

    /** Hides the soft keyboard of [window], whose focus is in [view]. */
    @JvmStatic
    fun setupWindow(window: Window, view: View) {
        WindowCompat.getInsetsController(window, view).hide(WindowInsetsCompat.Type.ime())
    }

    /**
     * Lets the user pick one of [items] under [title], [selected] checked; [onSelected] gets the
     * picked item when it differs from [selected]. [cancelable]: whether back or an outside touch
     * closes the list without a choice.
     */
    @JvmStatic
    fun showSelector(
        fragment: Fragment,
        title: String,
        items: List<String>,
        selected: String?,
        cancelable: Boolean,
        onSelected: (Any?) -> Any?,
    ) {
        val array = items.toTypedArray()
        AlertDialog.Builder(fragment.requireContext())
            .setTitle(title)
            .setCancelable(cancelable)
            .setSingleChoiceItems(array, array.indexOf(selected)) { dialog, which ->
                dialog.dismiss()
                if (array[which] != selected) {
                    onSelected(array[which])
                }
            }
            .show()
    }
}
