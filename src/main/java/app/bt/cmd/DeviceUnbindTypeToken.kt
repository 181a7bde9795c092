package app.bt.cmd

import com.google.gson.reflect.TypeToken
import com.dorvitec.ui.module.bt_direct.wt_cmd.BtWTCmdData

/**
 * 设备解绑类型
 */
class DeviceUnbindTypeToken : TypeToken<BtWTCmdData.DeviceUnbind>()
