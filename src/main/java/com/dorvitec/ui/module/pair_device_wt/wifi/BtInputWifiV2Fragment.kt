/*
 * Collects the Wi-Fi password for a Bluetooth-paired device after the network is chosen, with the
 * network name, expected password length, device id and model taken from the fragment arguments.
 * onSaveState builds the screen: it fills the name field, wires the input and button handlers,
 * reads the BluetoothDevice argument and then calls initSelsaria, which registers pairCallback as
 * the listener of the shared SelsariaDevice. validateInput checks the typed password against
 * pwLength and sets the hint title to match. onDestroyView clears that listener.
 * setConfigButtonState and reportApiLog move button and error updates onto the main thread through
 * lifecycleScope.
 */
package com.dorvitec.ui.module.pair_device_wt.wifi

import com.dorvitec.dorvitec.R
import android.bluetooth.BluetoothDevice
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.core2.AppContext
import app.util.AndroidUtils
import launcher.CoroutineLauncher
import app.util.LazyUtils.argument
import app.pairing.selsaria.FragmentBackPressCallback
import androidx.activity.OnBackPressedCallback
import app.selsaria.SelsariaDeviceManager
import app.selsaria.SelsariaDevice
import com.dorvitec.api.bean.ApiLogPrintBean
import com.dorvitec.dorvitec.databinding.FragmentBtInputWifiBinding
import com.dorvitec.ui.module.pair_device_wt.AbstractBtV2Fragment
import com.dorvitec.ui.module.pair_device_wt.find.BtFindDevicesV2Fragment
import app.core.ForwardingTextWatcher
import app.dispatch.MultiHolder
import app.dalronix.BtInputWifiClickHandler
import app.dalronix.setConfigButtonStateCoroutine
import app.dalronix.showConfigErrorCoroutine
import app.bt.cmd.BtCommandParser
import app.media2.AppUtils
import app.ui.callbacks.TaskDispatchRunnable
import app.toast.TipToast
import log.Logger2
import app.support.hide
import app.support.TextViewHelper.Companion.setMaxLength
import app.support.setOnClickAction

/**
 * WT版本：填写WIFI密码页面
 */
class BtInputWifiV2Fragment : AbstractBtV2Fragment<FragmentBtInputWifiBinding>(){

    var selsariaDevice: SelsariaDevice? = null
    var bluetoothDevice: BluetoothDevice? = null
    var initialized: Boolean = false
    var connected: Boolean = false
    /**
     * Arguments are read by key with a default, so a missing key yields the empty string, 0 or 8
     * shown here.
     */
    val wifiName: String by argument("", "DORVITEC_PARAMS_1")
    val hasSkipTag: Int by argument(0, "DORVITEC_PARAMS_2")
    val deviceId: String by argument("", "DORVITEC_PARAMS_3")

    /**
     * Picks the password rule in validateInput: -1 accepts anything, 0 needs an empty password, 5
     * and 13 need exactly that length, and any other value needs 8 to 63 characters.
     */
    val pwLength: Int by argument(8, "DORVITEC_PARAMS_4")
    val sn: String by argument("", "sn")
    val deviceModel: String by argument("", "deviceModel")

    val resultCallback = TaskDispatchRunnable(this, 24)
    /**
     * Created on the first initSelsaria call and reused later, so the device keeps getting the
     * same listener instance.
     */
    var pairCallback: MultiHolder? =
        null

    override val mode: Int
        get() = hasSkipTag

    override fun createBackCallback(): OnBackPressedCallback {
        return FragmentBackPressCallback(this, 2)
    }

    override fun onMenuItemSelected(menuItem: MenuItem) {
        // Closes the device-search and network-list screens before the base class handles the
        // item.
        AndroidUtils.finishActivities(BtFindDevicesV2Fragment::class.java, SearchWifiV2Fragment::class.java)
        super.onMenuItemSelected(menuItem)
        if (hasSkipTag == 1) {
            AppUtils.openProbeUrl(
                requireContext(), deviceModel, sn
            )
        }
    }

    /**
     * 验证输入的密码
     *  - updateButton 是否设置激活确定按钮
     * @return 返回验证是否成功
     */
    fun validateInput(input: String, updateButton: Boolean): Boolean {
        val binding = binding
        // For example, with pwLength 13 the title asks for 13 characters and "abc" returns false;
        // with pwLength 8 a 10-character input returns true.
        return when (pwLength) {
            -1 -> {
                true
            }
            0 -> {
                // A blank input passes only in this case, so an open network is confirmed with an
                // empty password.
                input.isBlank()
            }
            5 ->{
                binding.title.setText(
                    AppContext.getFormattedString(
                        R.string.pw_requires_num, 5
                    )
                )
                input.length == 5
            }
            13 -> {
                binding.title.setText(
                    AppContext.getFormattedString(
                        R.string.pw_requires_num, 13
                    )
                )
                input.length == 13
            }
            else -> {
                binding.title.setText(
                    AppContext.getFormattedString(
                        R.string.pw_common_requires
                    )
                )

                input.length in 8..63

            }
        }.also {
            // The button state depends only on whether the network-name field is non-blank, not on
            // the result computed above.
            if(updateButton){
                binding.button.isEnabled = binding.normalInput.editText.text.toString().isNotBlank()
            }
        }
    }

    fun getInputText()= binding.passwordInput.editText.text.toString()

    fun initSelsaria(){
        // The !! throws when deviceModel does not parse as an integer, including the empty
        // default, so a numeric model argument is a precondition.
        selsariaDevice = SelsariaDeviceManager.addOrGetSelsariaDevice(deviceId, BtCommandParser.parseIntOrNull(deviceModel)!!,bluetoothDevice)
        selsariaDevice?.let {
            if (this.pairCallback == null) {
                this.pairCallback = MultiHolder(this,24)
            }
            // Assigned again on each call, so calling initSelsaria again after onDestroyView
            // reattaches the listener.
            it.listener = pairCallback
        }

        Logger2.log(
            "initBSelsariaDevice $selsariaDevice ${selsariaDevice?.listener}",
            "SelsariaDevice_BtInputWifiV2"
        )
    }

    fun setConfigButtonState(enable: Boolean) {
        CoroutineLauncher.launchMainImmediate(lifecycleScope) { setConfigButtonStateCoroutine(enable, this@BtInputWifiV2Fragment) }
    }

    fun reportApiLog(bean: ApiLogPrintBean?, msg: String, topName: String?, loadFollow: Boolean){
        // With loadFollow the error goes through the coroutine error display with bean and
        // topName; otherwise only msg is shown as a toast.
        if(loadFollow){
            CoroutineLauncher.launchMainImmediate(lifecycleScope) { showConfigErrorCoroutine(this@BtInputWifiV2Fragment, topName, msg, bean) }
        }else{
            TipToast().apply {
                durationType = 1
                text = msg
                buttonText = "success"
                show()
            }
        }
    }

    override fun onSaveState(bundle: Bundle?) {
        super.onSaveState(bundle)
        val binding = binding
        binding.normalInput.editText.run {
            // Both fields are excluded from autofill and accessibility capture, including the
            // password field.
            importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        }

        binding.passwordInput.editText.run {
            importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        }

        // Fills the name field with the network chosen on the previous screen, so it starts
        // non-blank when one was passed.
        binding.normalInput.editText.setText(wifiName)
        binding.normalInput.editText.addTextChangedListener(ForwardingTextWatcher(this,1))
        binding.passwordInput.inputLayout.setAfterStateCallback(BtInputWifiClickHandler(this,1))
        binding.passwordInput.inputLayout.setCheckInputFun(BtInputWifiClickHandler(this,2))
        binding.button.setOnClickAction(null, BtInputWifiClickHandler(this,0))

        // This must run before initSelsaria, which passes bluetoothDevice to the device manager.
        bluetoothDevice = arguments?.getParcelable("DORVITEC_PARAMS_5")

        Logger2.log("initUi bluetoothDevice $bluetoothDevice", "SelsariaDevice_BtInputWifiV2")

        // Matches the 63-character upper bound applied by the default rule in validateInput.
        binding.passwordInput.editText.setMaxLength(63)

        // With pwLength 0 the network needs no password, so the length hints are hidden.
        if(pwLength == 0){
            binding.subtitle.hide()
            binding.title.hide()
        }

        initSelsaria()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the listener so the device stops calling into this fragment once its view is
        // gone; initSelsaria attaches it again.
        selsariaDevice?.listener = null
        Logger2.log(
            "onDestroyyView blufiiDevice?.pairrCallback = null",
            "SelsariaDevice_BtInputWifiV2"
        )
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // The helper starts only when the skip tag is 1, matching the extra action in
        // onMenuItemSelected.
        if(hasSkipTag == 1){
            val value = helperLazy.value
            value.start()
        }
    }
}
