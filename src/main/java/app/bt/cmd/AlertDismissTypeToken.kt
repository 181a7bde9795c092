package app.bt.cmd

import com.google.gson.reflect.TypeToken
import com.dorvitec.ui.module.bt_direct.wt_cmd.BtWTCmdData

/**
 * 消警
 */
class AlertDismissTypeToken : TypeToken<BtWTCmdData.AlertDismiss>()
