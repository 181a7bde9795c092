package app.ui.menu

import android.view.MenuItem

/** A page that handles the items of its menu in the host activity's bar. */
interface MenuItemHandler {
    fun onMenuItemSelected(menuItem: MenuItem)
}
