/*
 * Builds the device real-time panel for one of two host fragments and runs from the main looper's
 * idle queue. The kind given at construction picks the branch and fixes which fragment class the
 * host is cast to, so a mismatch throws ClassCastException. The recipe details branch also builds
 * and wires that screen's three tabs.
 */
package app.history

import android.os.MessageQueue
import android.view.ViewGroup
import android.widget.LinearLayout
import app.support.TextViewHelper
import com.dorvitec.module.base.library.BaseBindingFragment
import com.dorvitec.dorvitec.R
import com.dorvitec.dorvitec.databinding.FragmentHistoryBinding
import com.dorvitec.dorvitec.databinding.FragmentRecipeDetailsBinding
import com.dorvitec.ui.module.devices.DevicesH5RealFragment
import com.dorvitec.ui.module.history.HistoryFragment
import com.dorvitec.ui.module.recipe_details.RecipeDetailsFragment
import recipe.details.RecipeDetailsClickLambda
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayout.Tab
import app.widget.TabTextColorizer

/**
 * Attaches the real-time device fragment once the main thread is idle:
 * kind 0 for the history screen, any other kind for the recipe details screen.
 */
class FragmentIdleHandler(
    val fragment: BaseBindingFragment<*>,
    val kind: Int) : MessageQueue.IdleHandler {


    /**
     * Each branch uses commitNow so the panel fragment is attached synchronously within this idle
     * pass. Each returns false, so the queue drops the handler after one call.
     */
    override fun queueIdle(): Boolean = when (kind) {

        0 -> {
            // The new panel is kept in HistoryFragment's shared static field so other code can
            // reach it. Assigning it before the transaction lets the replace call read it back as
            // non-null.
            HistoryFragment.devicesRealFragment = DevicesH5RealFragment(true)
            val historyFragment = fragment as HistoryFragment
            historyFragment.childFragmentManager.beginTransaction()
                .replace(
                    (historyFragment.bindingImpl.binding as FragmentHistoryBinding).tagContainer.id,
                    HistoryFragment.devicesRealFragment!!
                ).commitNow()
            false
        }

        else -> {
            val devicesRealFragment = DevicesH5RealFragment(true)
            val recipeDetailsFragment = fragment as RecipeDetailsFragment
            // Stored on the host before the transaction, so webFragment is already set when the
            // replace reads it.
            recipeDetailsFragment.webFragment = devicesRealFragment
            recipeDetailsFragment.childFragmentManager.beginTransaction()
                .replace(
                    (recipeDetailsFragment.bindingImpl.binding as FragmentRecipeDetailsBinding).footerContainer.id,
                    recipeDetailsFragment.webFragment!!
                ).commitNow()
            // The three tabs are created and wired to RecipeDetailsClickLambda with the codes 7, 8
            // and 1 before any is added. Only the temperature tab passes true to createTab.
            recipeDetailsFragment.bindingImpl.let {

                val recipe_details_temperature =
                    recipeDetailsFragment.getString(R.string.recipe_details_temperature)
                val temperatureTab = (it.binding as FragmentRecipeDetailsBinding).tabLayout.createTab(
                    recipe_details_temperature,
                    true
                )
                TextViewHelper.setOnClickAction(
                    temperatureTab.view,
                    null,
                    RecipeDetailsClickLambda(recipeDetailsFragment, 7)
                )
                val recipe_details_history =
                    recipeDetailsFragment.getString(R.string.recipe_details_history)
                val historyTab = (it.binding as FragmentRecipeDetailsBinding).tabLayout.createTab(
                    recipe_details_history,
                    false
                )
                TextViewHelper.setOnClickAction(
                    historyTab.view,
                    null,
                    RecipeDetailsClickLambda(recipeDetailsFragment, 8)
                )
                val monitor = recipeDetailsFragment.getString(R.string.monitor)
                val monitorTab = (it.binding as FragmentRecipeDetailsBinding).tabLayout.createTab(
                    monitor,
                    false
                )
                TextViewHelper.setOnClickAction(
                    monitorTab.view,
                    null,
                    RecipeDetailsClickLambda(recipeDetailsFragment, 1)
                )
                // Adding in this order makes temperature the first tab, and so the selected one.
                // The colorizer listener is registered afterwards, so it is not called for that
                // initial selection.
                addTab((it.binding as FragmentRecipeDetailsBinding).tabLayout, temperatureTab)
                addTab((it.binding as FragmentRecipeDetailsBinding).tabLayout, historyTab)
                addTab((it.binding as FragmentRecipeDetailsBinding).tabLayout, monitorTab)
                (it.binding as FragmentRecipeDetailsBinding).tabLayout.addOnTabSelectedListener(TabTextColorizer())
            }
            false
        }
    }

    // Appends the tab to the strip and selects it when it is the first one.
    private fun addTab(tabStrip: TabLayout, tab: Tab) {
        // TabLayout.addTab appends the tab (which must belong to this strip) and selects it when
        // the strip was empty.
        tabStrip.addTab(tab)
    }

}
