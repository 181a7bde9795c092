/*
 * Supplies BaseListFragment with the rows of the account settings page: onPreShow sets the
 * activity title, and loadItems builds a fresh list of ItemPage rows, each followed by a 1 dp
 * divider.
 */
package account

import app.mqtt2.SessionManager2
import app.support.TextViewHelper
import app.ui.callbacks.BaseListFragment
import app.ui.listeners.LambdaDispatcher
import com.dorvitec.dorvitec.R
import com.dorvitec.ui.module.account.DeleteAccountFragment
import items.DividerItem
import items.ItemPage
import navigation.FragmentContainerLauncher

/**
 * Account settings: the account's email, changing the password (only for an account that has one)
 * and deleting the account.
 */
class AccountSettingsFragment : BaseListFragment() {

    override fun onPreShow() {
        setActivityTitle(getString(R.string.account_setting))
    }

    override suspend fun loadItems(): List<Any> {
        val items = ArrayList<Any>()
        items.add(ItemPage(getString(R.string.email_address), SessionManager2.getUserInfo()?.userEmail, false, null))
        items.add(DividerItem(TextViewHelper.dpToPxInt(1)))
        // The change-password row and its divider are added only when hasEmailAndPassword() is
        // true, so the list holds 6 items with them and 4 without.
        if (DeleteAccountFragment.hasEmailAndPassword()) {
            items.add(ItemPage(getString(R.string.change_password), null, null) { LambdaDispatcher(this, 13).invoke(it) })
            items.add(DividerItem(TextViewHelper.dpToPxInt(1)))
        }
        items.add(ItemPage(getString(R.string.delete_account), null, null) {
            // Opens DeleteAccountFragment through the clicked view's context, with no arguments.
            FragmentContainerLauncher.start(it.context, DeleteAccountFragment::class.java, null, 0)
        })
        items.add(DividerItem(TextViewHelper.dpToPxInt(1)))
        return items
    }
}
