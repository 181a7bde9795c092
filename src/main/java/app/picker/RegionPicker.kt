/*
 * Stores the caller's handler in SelectListFragment's shared selectCallback, packs the region
 * list, title, checked region and region flag into a bundle, and starts FragmentContainerActivity
 * with SelectListFragment's class and that bundle as extras.
 */
package app.picker

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.navigation.ActivityNavigator
import app.ui.callbacks.SelectListFragment
import com.dorvitec.module.android.mvvm.binding.FragmentContainerActivity

/**
 * Opens the select-list screen on a list of regions, with [selected] checked, and hands the
 * region the user taps to [onSelected].
 */
object RegionPicker {

    fun show(fragment: Fragment, title: String, regions: List<String>, selected: String?, isRegion: Boolean, onSelected: (String) -> Any?) {
        // The callback is one shared slot, so each call overwrites the handler set by any earlier
        // call.
        SelectListFragment.selectCallback = { onSelected(it) }
        val args = Bundle()
        args.putStringArray("DORVITEC_PARAMS_1", regions.toTypedArray())
        args.putString("DORVITEC_PARAMS_2", title)
        args.putString("DORVITEC_PARAMS_3", selected)
        args.putBoolean("isRegion", isRegion)
        val context = fragment.requireContext()
        val intent = Intent(context, FragmentContainerActivity::class.java)
        intent.putExtra("KEY_FRAGMENT_CLS_NAME", SelectListFragment::class.java)
        intent.putExtra("KEY_FRAGMENT_ARGUMENTS", args)
        ActivityNavigator.startActivity(context, intent)
    }
}
