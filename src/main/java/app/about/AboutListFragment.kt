/*
 * Builds the About screen as a flat item list: a header, then privacy, terms, rate-us and contact
 * rows, each followed by a 1dp divider. Each row's click is an AboutClickAction bound to its id.
 */
package app.about

import app.support.TextViewHelper
import app.ui.callbacks.BaseListFragment
import com.dorvitec.dorvitec.R
import com.dorvitec.module.android.widget.BaseRecyclerView
import com.dorvitec.module.base.dorvitec.view.DorvitecSpringView
import com.dorvitec.ui.module.about.AboutVersionInfoHolder
import items.DividerItem
import items.ItemPage

class AboutListFragment : BaseListFragment() {

    override fun setupView(rcv: DorvitecSpringView) {
        // The version-info holder type is registered on the adapter before the base class runs its
        // own view setup.
        adapter.registerHolder(AboutVersionInfoHolder::class.java)
        super.setupView(rcv)
    }

    override fun onPreShow() {
        // The title is set to an empty string.
        setActivityTitle("")
    }

    /**
     * Left empty so the base class adds no recycler-level divider; the DividerItem entries in
     * loadItems provide the spacing instead.
     */
    override fun addDivider(rcv: BaseRecyclerView) {
    }

    override suspend fun loadItems(): List<Any> {
        // The ids 0 to 3 must line up with the when branches in AboutClickAction. Id 3 reaches its
        // else branch, which copies the address shown as this row's hint.
        return listOf(
            AboutHeaderItem(),
            ItemPage(getString(R.string.login_privacy), null, null, AboutClickAction(this, 0)),
            DividerItem(TextViewHelper.dpToPxInt(1)),
            ItemPage(getString(R.string.login_terms), null, null, AboutClickAction(this, 1)),
            DividerItem(TextViewHelper.dpToPxInt(1)),
            ItemPage(getString(R.string.login_rate_us), null, null, AboutClickAction(this, 2)),
            DividerItem(TextViewHelper.dpToPxInt(1)),
            ItemPage(
                getString(R.string.contact_us),
                "support@brand.example",
                false,
                AboutClickAction(this, 3)
            ),
            DividerItem(TextViewHelper.dpToPxInt(1))
        )
    }
}
