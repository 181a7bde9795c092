/*
 * Gson type token; parseCommand uses it for setting-modify topics.
 */
package app.bt.cmd

import com.google.gson.reflect.TypeToken
import com.dorvitec.ui.module.bt_direct.wt_cmd.BtWTCmdData

class SettingModifyTypeToken : TypeToken<BtWTCmdData.SettingModify>()
