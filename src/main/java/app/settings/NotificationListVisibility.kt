/*
 * Switches the notification list screen between its empty and filled states. While the list is
 * empty it removes the delete menu's provider and refreshes the presenter; while it is filled it
 * removes the presenter's provider and refreshes the delete menu. The empty view is shown or
 * hidden on every call.
 */
package app.settings

import app.support.TextViewHelper
import com.dorvitec.ui.module.setting.NotificationListFragment

/**
 * Swaps the menu providers when the list turns empty or filled and updates the empty view
 */
internal fun NotificationListFragment.updateVisibility() {
    if (itemFactory.value.items.isEmpty()) {
        // refreshPending is true only after a filled state was handled, so repeated calls in the
        // same state skip the menu swap.
        if (refreshPending) {
            refreshPending = false
            val itemTouchHelper = deleteMenu
            val menuProvider = itemTouchHelper.menuProvider
            if (menuProvider != null) {
                itemTouchHelper.fragment.requireActivity().removeMenuProvider(menuProvider)
            }
            presenter.refresh()
        }
        val binding = contentViewBinding
        TextViewHelper.show(binding.emptyGroup)
    } else {
        if (!refreshPending) {
            refreshPending = true
            val presenter = presenter
            val menuProvider = presenter.menuProvider
            if (menuProvider != null) {
                presenter.fragment.requireActivity().removeMenuProvider(menuProvider)
            }
            deleteMenu.refresh()
        }
        val binding = contentViewBinding
        TextViewHelper.hide(binding.emptyGroup)
    }
}
