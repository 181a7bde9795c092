package app.bt.cmd

import com.google.gson.reflect.TypeToken
import com.dorvitec.ui.module.bt_direct.wt_cmd.BtWTCmdData

/**
 * 烹饪数据请求
 */
class CookingDataRequestTypeToken : TypeToken<BtWTCmdData.CookingDataRequest>()
