/*
 * Each invoke replaces the receiver's shared callback with a new ActionHandler(25), dropping any
 * previous one.
 */
package ble

import app.mqtt.ActionHandler
import com.dorvitec.module.ble.scan.BleSwitchReceiver

/**
 * 设置蓝牙开关广播接收器的回调。
 */
internal class BleSwitchLambda {
    suspend operator fun invoke() {
        BleSwitchReceiver.callback = ActionHandler(25)
    }
}
