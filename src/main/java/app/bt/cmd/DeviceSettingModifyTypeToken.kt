/*
 * Type token that deviceSettingModifyRequest uses to parse its payload.
 */
package app.bt.cmd

import com.google.gson.reflect.TypeToken
import com.dorvitec.ui.module.bt_direct.wt_cmd.BtWTCmdData

class DeviceSettingModifyTypeToken : TypeToken<BtWTCmdData.DeviceSettingModify>()
