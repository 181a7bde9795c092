/*
 * Floating overheat banner that is visible while MqttDeviceManager.cacheTable holds a non-null
 * value and hidden when it is null. Tapping hides it until the next non-null emission shows it
 * again.
 */
package com.dorvitec.ui.module.mqtt

import android.os.Bundle
import android.view.View

import com.dorvitec.module.base.library.BaseBindingFragment
import com.dorvitec.dorvitec.databinding.GlobalFloatingOverheatLayoutBinding

import app.mqtt2.MqttDeviceManager
import app.support.hide
import app.support.setOnClickAction

class WirelessProbeFloatingFragment : BaseBindingFragment<GlobalFloatingOverheatLayoutBinding>() {

    override fun initView(savedInstanceState: Bundle?): Unit {
        MqttDeviceManager.cacheTable.observe(this) { table ->
            bindingImpl.binding.root.visibility = if (table == null) View.GONE else View.VISIBLE
        }
        bindingImpl.binding.root.setOnClickAction(null) {
            bindingImpl.binding.root.hide()
        }
    }

}
