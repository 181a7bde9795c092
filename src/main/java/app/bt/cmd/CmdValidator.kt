/*
 * Decides whether a command type names a supported Bluetooth command: eight fixed names pass,
 * otherwise the type must equal its device's probe search, cooking action, setting modify or alert
 * dismiss topic.
 */
package app.bt.cmd

import app.mqtt2.DeviceTypes

object CmdValidator {

    /**
     * 校验指令类型是否为支持的蓝牙指令
     * @param type String? 指令类型
     * @return Boolean true -- 校验通过，false -- 校验不通过
     */
    @JvmStatic
    fun isSupportedCmd(type: String?): Boolean {
        // Null, or no device found, gives false.
        return when(type) {
            "BT:apply:trust", "BT:user:unbind", "BT:Config:WIFI", "BT:WIFI:request",
            "BT:Probe:Request", "BT:Probe:Pair", "BT:Pair:Result",
            "BT:Probe:Unpair" -> true
            else -> DeviceTypes.findDeviceByModel(type)?.run {
                type == this.probeSearchTopic || type == this.cookingActionTopic || type == this.settingModifyTopic || type == this.alertDismissTopic
            } ?: false
        }
    }
}
