package menu

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.annotation.MenuRes
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle

/**
 * A page's menu in the host activity's bar: [menuRes] is shown while the fragment's view is
 * resumed, and the item picked is handed to [onItemSelected].
 */
class NotificationMenuController(
    val fragment: Fragment,
    @MenuRes private val menuRes: Int,
    private val onItemSelected: (Any?) -> Any?,
) {

    /** The provider now in the host activity's bar, or null before the first [refresh]. */
    var menuProvider: MenuProvider? = null
        private set

    /** Shows the menu: the same as [refresh]. */
    fun start() = refresh()

    /** (Re)adds the menu to the host activity, for as long as the fragment's view lives. */
    fun refresh() {
        val activity = fragment.requireActivity()
        menuProvider?.let { activity.removeMenuProvider(it) }
        val provider = object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(menuRes, menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                onItemSelected(menuItem)
                return true
            }
        }
        menuProvider = provider
        activity.addMenuProvider(provider, fragment.viewLifecycleOwner, Lifecycle.State.RESUMED)
    }
}
