package app.bt.cmd

import com.google.gson.reflect.TypeToken
import com.dorvitec.ui.module.bt_direct.wt_cmd.BtWTCmdData

/**
 * BT 解绑类型
 */
class BtUnbindTypeToken : TypeToken<BtWTCmdData.BTUnbind>()
