/*
 * Base for pairing pages that take no part in the shared Bluetooth process. It clears the title,
 * uses the wrapper layout and installs BtBackPressHandler with kind 1. For mode 1 it builds and
 * refreshes the menu controller before the base view setup. Everything except getMode is final.
 */
package com.dorvitec.ui.module.pair_device_wt

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.activity.OnBackPressedCallback
import androidx.viewbinding.ViewBinding
import app.bt.process.BtBackPressHandler
import app.bt.process.ZoomBackLifecycleObserver
import menu.NotificationMenuController
import app.ui.dispatch.CallbackDispatcher
import com.dorvitec.dorvitec.R
import app.util.LazyUtils
import com.dorvitec.module.base.library.BaseBindingFragment

abstract class AbstractNormalV2Fragment<Binding : ViewBinding> : BaseBindingFragment<Binding>() {

    val stateLazy = LazyUtils.createLazy {
        // When this value is built, the ZoomBackLifecycleObserver is added to this fragment's own
        // lifecycle and follows its events from then on.
        ZoomBackLifecycleObserver(this as Fragment).also {
            lifecycle.addObserver(it)
        }
    }

    val loaderLazy = LazyUtils.createLazy {
        NotificationMenuController(
            this,
            R.menu.menu_bt_detail_photo,
            CallbackDispatcher(this, 17)
        )
    }

    final override fun hasWrapperLayout(): Boolean = true

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        if (getMode() == 1) {


            val loaderLazy = loaderLazy.value
            loaderLazy.refresh()
        }

        super.onViewCreated(view, savedInstanceState)

    }

    final override fun onSaveState(savedInstanceState: Bundle?) {
        setActivityTitle("")
    }

    abstract fun getMode(): Int

    final override fun createBackCallback(): OnBackPressedCallback? {
        return BtBackPressHandler(
            true,
            1
        )
    }
}
