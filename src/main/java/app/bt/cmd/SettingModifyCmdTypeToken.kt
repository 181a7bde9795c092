/*
 * Gson type token that captures BtWTCmdData.SettingModify for deserialization.
 */
package app.bt.cmd

import com.google.gson.reflect.TypeToken
import com.dorvitec.ui.module.bt_direct.wt_cmd.BtWTCmdData

class SettingModifyCmdTypeToken : TypeToken<BtWTCmdData.SettingModify>()
