package com.dorvitec.ui.module.devices

/** A trusted Bluetooth device and whether it is connected now. */
data class DeviceIDConnectedPair(val deviceID: String, var connected: Boolean)
