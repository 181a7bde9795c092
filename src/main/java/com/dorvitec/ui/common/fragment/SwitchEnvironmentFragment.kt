/*
 * Environment screen that, while it is being constructed, passes SwitchEnvironmentHolder's class
 * to createAdapter and registers itself with AppUtils for fragment and binding results. It asks
 * its base class for a wrapper layout and a loading view, and onSaveState does nothing.
 */
package com.dorvitec.ui.common.fragment

import android.os.Bundle

import app.analytics.util.AppUtils
import app.recycler.createAdapter

import com.dorvitec.module.base.library.BaseBindingFragment
import com.dorvitec.dorvitec.databinding.FragmentSwitchEnvironmentBinding

class SwitchEnvironmentFragment : BaseBindingFragment<FragmentSwitchEnvironmentBinding>() {
    init {
        createAdapter(SwitchEnvironmentHolder::class.java, null, null)
        AppUtils.registerFragmentResult(this)
        AppUtils.registerBindingResult(this)
    }

    override fun hasWrapperLayout(): Boolean = true
    override fun hasLoadingView(): Boolean = true

    override fun onSaveState(savedInstanceState: Bundle?) {
    }

}
