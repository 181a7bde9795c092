/*
 * Shows a titled list of DebugInputBean rows for editing and hands the edited list back to the
 * calling activity. The title and rows come from delegated values keyed DORVITEC_PARAMS_1 and
 * DORVITEC_PARAMS_2, each with an empty default. Setup runs in onSaveState. Tapping the OK menu
 * item sets RESULT_OK with the adapter's current items and finishes the activity.
 */
package com.dorvitec.module.base.dorvitec.debug

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import app.util.LazyUtils.argument as preference
import com.dorvitec.module.base.databinding.FragmentDorvitecDebugBinding
import com.dorvitec.module.base.library.BaseBindingFragment
import app.ui.dispatch.DebugInputBean
import app.recycler.createAdapter
import app.recycler.updateList
import app.support.CommonUtils.Companion.finishActivity

class IotDebugEditFragment : BaseBindingFragment<FragmentDorvitecDebugBinding>() {

    companion object

    private val titleStr by preference("", "DORVITEC_PARAMS_1")
    private val datas by preference(listOf<DebugInputBean>(), "DORVITEC_PARAMS_2")

    override fun hasWrapperLayout() = true

    private val adapter = createAdapter(IotDebugInputHolder::class.java, null, null)

    /**
     * Stays -1 until the menu is built, so no selection can match before the OK item exists.
     */
    private var menuItemId = -1

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        menu.add(android.R.string.ok).apply {
            // The item is added without an explicit id, so the id the menu assigns is kept here to
            // recognise the tap.
            menuItemId = itemId
            setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == menuItemId) {
            // Items are copied into an ArrayList so the Intent takes them as one Serializable
            // extra. The result uses DORVITEC_PARAMS_1, the same key the title is read from.
            requireActivity().setResult(Activity.RESULT_OK, Intent().putExtra("DORVITEC_PARAMS_1", ArrayList(adapter.items)));
            finishActivity()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onSaveState(savedState: Bundle?) {
        setActivityTitle(titleStr)
        bindingImpl.binding().rcv.adapter = adapter
        adapter.updateList(datas);
    }
}
