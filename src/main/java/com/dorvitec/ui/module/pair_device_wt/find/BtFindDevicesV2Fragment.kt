/*
 * Scans over BLE for nearby devices that advertise one fixed service, drops results that cannot be
 * used or are already bound, and shows the rest in a list split into an available and an
 * unavailable section. Each resume starts a manual scan through BleScanManager, and each pause
 * empties the list. Results arrive through updateDeviceList, which rebuilds the rows and, once a
 * scan is finished, hides the progress bar and re-enables the refresh button. A result becomes a
 * row only if its type name matches a device model cached in the activity-scoped view model. The
 * adapter is created in onSaveState, which must run before any call to updateDeviceList.
 */
package com.dorvitec.ui.module.pair_device_wt.find

import android.bluetooth.le.ScanFilter
import android.os.Bundle
import android.os.ParcelUuid
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.activity.OnBackPressedCallback
import app.ble.BlePermissionChecker
import app.ble.BleScanManager
import app.core2.AppContext
import app.core2.DebugFlags
import app.deviceinfo.DeviceInfoHelper
import app.devicelist.DeviceListHeader
import app.devicelist.DeviceListItem
import app.h5.ServiceSupplier
import app.livedata.valueOrNull
import app.debug.DebugLogger
import app.mqtt2.DeviceTypes
import app.mqtt2.MqttDeviceManager
import app.pairing.selsaria.FragmentBackPressCallback
import app.probe.BleScanResult
import app.probe.ScanValidator
import region.CountryRules
import app.scan.ScanHooks
import app.sort.SortComparator
import app.support.dp2px
import app.support.hide
import app.support.setOnClickAction
import app.support.show
import app.ui.fragment.activityOf
import app.ui.holder.ItemViewHolder
import app.util.AndroidUtils
import app.util.AppUtils
import decoration.LinearSpacingDecoration
import com.dorvitec.dorvitec.R
import com.dorvitec.dorvitec.databinding.FragmentBtFindDevicesWtBinding
import com.dorvitec.ui.module.devices.DevicesH5SubFragment
import com.dorvitec.ui.module.pair_device_wt.AbstractBtV2Fragment
import device.btfind.BtFindClickAction
import device.btfind.DevicesViewModel
import device.btfind.FindDevicesCallback
import device.btfind.FoundDevicesAdapter
import device.btfind.loadCachedDevices

class BtFindDevicesV2Fragment : AbstractBtV2Fragment<FragmentBtFindDevicesWtBinding>() {
    /**
     * Added to this fragment's own lifecycle in onCreate, so it follows the fragment's lifecycle
     * events.
     */
    private val lifecycleObserver = FindDevicesCallback(this)
    override val mode: Int
        get() = 0

    private val helper = lazy(ServiceSupplier(17))
    /**
     * Last filtered scan results, reused when updateDeviceList gets null; startScan resets it to
     * null so a new scan cannot bring back the previous scan's devices.
     */
    private var deviceList: List<BleScanResult>? = null

    /**
     * Assigned in onSaveState; reading it before that throws UninitializedPropertyAccessException.
     */
    lateinit var rcvAdapter: FoundDevicesAdapter
    /**
     * Comes from the activity's ViewModelProvider, so fragments of the same activity share this
     * instance and its cached device models.
     */
    lateinit var viewModel: DevicesViewModel

    override fun onPreShow() {
        // Loads the device models that updateDeviceList matches scan results against; a result
        // whose type name matches none of them is dropped.
        AppUtils.launchDefault(viewModel.viewModelScope) { loadCachedDevices(viewModel) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        lifecycle.addObserver(lifecycleObserver)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        // Stops the shared scanner and clears the static ItemViewHolder cache, so neither outlives
        // this screen.
        BleScanManager.stopScan()
        ItemViewHolder.cachedDescription = null
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // An empty list rather than null, so both the rows and the stored deviceList are cleared
        // instead of restored.
        updateDeviceList(emptyList())
    }

    override fun onResume() {
        super.onResume()
        System.currentTimeMillis()
        AndroidUtils.finishActivities(DevicesH5SubFragment::class.java)
        // Each resume starts a fresh scan, paired with onPause clearing the list.
        this.startScan()
    }

    override fun onSaveState(savedInstanceState: Bundle?) {
        super.onSaveState(savedInstanceState)
        val fragmentBtFindDevicesWtBinding = binding as FragmentBtFindDevicesWtBinding
        // Views are wired and the adapter is built here, so the fragment cannot show results until
        // this has run.
        fragmentBtFindDevicesWtBinding.devicesRefreshSearchBtn.setOnClickAction(null, BtFindClickAction(this, 1))
        fragmentBtFindDevicesWtBinding.devicesUnableConnectLink.setOnClickAction(null, BtFindClickAction(this, 2))
        val adapter = FoundDevicesAdapter(
            fragmentBtFindDevicesWtBinding.devicesRcv,
            intArrayOf(3),
            BtFindClickAction(this, 0),
        )
        this.rcvAdapter = adapter
        val recyclerView = fragmentBtFindDevicesWtBinding.devicesRcv
        // Adds a 12 dp gap between rows.
        recyclerView.addItemDecoration(LinearSpacingDecoration(0, 0, 12.dp2px, 1))
        fragmentBtFindDevicesWtBinding.devicesRcv.adapter = this.rcvAdapter
        fragmentBtFindDevicesWtBinding.devicesRcv.layoutManager = LinearLayoutManager(context)
    }

    override fun initViewModel() {
        val activity = this.activityOf
        viewModel = ViewModelProvider(activity).get(DevicesViewModel::class.java)
    }

    override fun createBackCallback(): OnBackPressedCallback? {
        return FragmentBackPressCallback(this, 1)
    }

    fun startScan() {
        // Without permission it returns silently and leaves the text, button and progress bar as
        // they were.
        if (!BlePermissionChecker.hasPermission()) {
            return
        }
        // only devices advertising this service are reported
        val builder = ScanFilter.Builder()
        builder.setServiceUuid(ParcelUuid.fromString("0000ffff-0000-1000-8000-00805F9B34FB"))
        val filter = builder.build()
        // The list is cleared first so exactly one filter is active during the scan.
        BleScanManager.scanFilters.clear()
        BleScanManager.scanFilters.add(filter)
        val binding = binding as FragmentBtFindDevicesWtBinding
        if (BleScanManager.isBluetoothEnabled()) {
            binding.text.setText(R.string.bt_scanning)
            binding.devicesRefreshSearchBtn.isEnabled = false
            binding.progressBar.show()
            // Reset so a later updateDeviceList(null) shows nothing from an earlier scan.
            deviceList = null
            if (BleScanManager.isBluetoothEnabled()) {
                if (!BlePermissionChecker.hasPermission()) {
                    throw IllegalStateException("not grant ble permission list")
                }
                val handler = BleScanManager.workHandler
                // Pending handler work is dropped before message 1 is posted, so a message still
                // queued from an earlier scan does not run after this one starts.
                handler.removeCallbacksAndMessages(null)
                BleScanManager.manualScanOpened = true
                if (DebugFlags.debugEnabled || DebugFlags.logEnabled) {
                    DebugLogger.log("BleScanManager startManual Scan (${Thread.currentThread()})")
                }
                ScanHooks.onStartScan()
                handler.sendEmptyMessage(1)
            }
            return
        }
        // When Bluetooth is off, no scan starts: the text is blanked and the refresh button stays
        // disabled, because only a finished update re-enables it.
        binding.text.text = ""
        binding.devicesRefreshSearchBtn.isEnabled = false
    }

    fun updateDeviceList(newList: List<BleScanResult>?, finished: Boolean = false) {
        // Keeps a result only if it has a non-empty sn, a known device type, a status above 0, a
        // non-empty advertised name and original data, and is not already bound; null input falls
        // back to the stored list.
        val p0 = newList?.let { list ->
            list.filter { scanResult ->

                if (!scanResult.sn.isNullOrEmpty()) {
                    helper.value
                    val origData = scanResult.scanRecord
                    val name = origData?.deviceName
                    if (scanResult.deviceType in DeviceTypes.deviceTypeCodes && scanResult.status > 0) {
                        val hasSnOrMac =
                            !scanResult.sn.isNullOrEmpty() || !scanResult.mac.isNullOrEmpty() || !scanResult.name.isNullOrEmpty()
                        if (hasSnOrMac && !name.isNullOrEmpty() && scanResult.origData != null) {
                            val deviceList = MqttDeviceManager.deviceListLiveData.valueOrNull
                            // A result counts as bound when the cloud list has the same sn with
                            // bindStatus "bind" and the probe reports a user id; an absent cloud
                            // list means nothing is bound.
                            val isBound = deviceList?.any { bound ->
                                val cloudFlag = scanResult.probe.hasUserId
                                bound.deviceSn == scanResult.sn && bound.bindStatus == "bind" && cloudFlag
                            } ?: false
                            // permit bind if not bounded
                            !isBound

                        } else {
                            false
                        }
                    } else {
                        false
                    }
                } else {
                    false
                }

            }.sortedWith(SortComparator(5))
        } ?: deviceList

        deviceList = p0
        // An empty list is treated like null, so it yields no rows.
        val p1 = p0?.takeIf { l ->
            !l.isEmpty()
        }?.let { scanResults5 ->
            scanResults5.mapNotNull { scanResult ->
                val deviceTypeName =
                    DeviceTypes.getDeviceTypeName(scanResult.deviceType)
                // A result whose type name matches no cached model gives null here and is left out
                // by mapNotNull.
                val deviceModel = viewModel.devices?.find {
                    it.deviceModel ==
                            deviceTypeName
                }
                deviceModel?.let { deviceInfo ->
                    val application = AppContext.get()
                    val status = scanResult.status
                    val scanTag = scanResult.probe
                    // availability of the device and the hint shown for it
                    val state = when {
                        // The first matching branch sets the hint. For example, a status 3 device
                        // that is connected to a phone gets the pairing hint even if its probe
                        // state is 4. Any status other than 3 gets the version hint.
                        status !in intArrayOf(3) -> false to application.getString(R.string.unavailable_version)
                        scanTag.isConnectToPhone -> false to application.getString(R.string.unavailable_pairing)
                        scanTag.state == 3 -> false to application.getString(R.string.unavailable_error)
                        scanTag.state == 4 -> false to application.getString(R.string.unavailable_upgrading)
                        else -> {
                            val errors = scanResult.errors
                            // The device is available only if none of the four error states counts
                            // as a fault.
                            if (!ScanValidator.isFault(errors.state1) &&
                                !ScanValidator.isFault(errors.state2) &&
                                !ScanValidator.isFault(errors.state3) &&
                                !ScanValidator.isFault(errors.state4)
                            ) {
                                // An available device shows the paired text only when the probe
                                // reports a user id; otherwise its hint is empty.
                                true to if (scanTag.hasUserId) application.getString(R.string.paired) else ""
                            } else {
                                false to application.getString(R.string.unavailable_cooking)
                            }
                        }
                    }
                    val sn = scanResult.sn
                    // With sn "AB123456" the suffix is " - 3456", the last four characters; a
                    // shorter sn is appended whole, and with no sn the name or an empty string is
                    // used.
                    val shortSnName = run {
                        val result =
                            if (sn != null && sn.length >= "    ".length) {
                                val length: Int = sn.length
                                val beginIndex: Int = length - "    ".length
                                val substring = sn.substring(beginIndex, length)
                                val suffix = " - $substring"
                                suffix
                            } else sn?.let { " - $it" } ?: run {
                                if (scanResult.name.isNullOrEmpty()) {
                                    return@run ""
                                }
                                "- ${scanResult.name}"
                            }
                        result
                    }
                    val displayName = "${deviceInfo.deviceModelName}$shortSnName"


                    val cache = helper.value as DeviceInfoHelper
                    val sn1 = sn
                    val countryCode = cache.getCountryCode(sn1)
                    // Country "B" and the group "C", "D", "E" each follow their own rule; any
                    // other code, including null, blocks connection.
                    val to =
                        when (countryCode) {
                            "B" -> CountryRules.canConnectB()
                            "C",
                            "D",
                            "E",
                                -> CountryRules.canConnectC()
                            else -> false
                        }

                    val countryCode1 = (helper.value as DeviceInfoHelper).getCountryCode(sn)
                    // A country block marks the row both unavailable and disabled, while a failed
                    // state check marks it unavailable only.
                    val unavailable = !to || !state.first
                    val disabled = !to

                    val item = DeviceListItem(11)
                    item.logo = deviceInfo.deviceModelLogo
                    item.model = deviceInfo.deviceModel
                    item.type = deviceInfo.deviceType
                    item.title = "${deviceInfo.deviceModelName}$shortSnName"
                    item.displayName = displayName
                    item.unavailable = unavailable
                    item.disabled = disabled
                    item.countryCode = countryCode1
                    // A country block replaces the state hint with the not-supported text.
                    item.statusText = if (to) {
                        state.second
                    } else {
                        getString(R.string.device_not_supported)
                    }
                    item.scanResult = scanResult
                    item
                }

            }
        }

        // For rows A available, B unavailable and C available, the result is [available header, A,
        // C, unavailable header, B]; each header appears only when its section has rows.
        val p2 = if (p1.isNullOrEmpty()) {
            emptyList()
        } else {
            mutableListOf<Any>().apply {
                val list = mutableListOf<Any>()

                p1.forEach { item ->
                    if (item.unavailable) {
                        list += item
                    } else {
                        add(item)
                    }
                }

                if (list.isNotEmpty()) {
                    list.add(
                        0, DeviceListHeader().apply {
                            title = getString(R.string.device_unavailable_list)
                        }
                    )
                }

                if (isNotEmpty()) {
                    add(
                        0, DeviceListHeader().apply {
                            title = getString(R.string.device_available_list)
                        }
                    )
                }

                addAll(list)
            }
        }
        rcvAdapter.submitList(p2, false, false)
        val binding = binding as FragmentBtFindDevicesWtBinding
        // The status text is cleared as soon as any row exists.
        if (p2.isNotEmpty()) binding.text.text = ""
        // The not-found text is shown only when the scan is finished and no row was built, so an
        // empty update in the middle of a scan leaves the scanning text in place.
        if (finished && p2.isEmpty()) {
            binding.text.setText(R.string.device_not_found)
        }
        if (finished) {
            binding.progressBar.hide()
            binding.devicesRefreshSearchBtn.isEnabled = true
        }
    }
}
