package app.bt.cmd

import com.google.gson.reflect.TypeToken
import com.dorvitec.ui.module.bt_direct.wt_cmd.BtWTCmdData

/**
 * 烹饪动作
 */
class CookingActionTypeToken : TypeToken<BtWTCmdData.CookingAction>()
