package app.bt.cmd

import com.google.gson.reflect.TypeToken
import com.dorvitec.ui.module.bt_direct.wt_cmd.BtWTCmdData

/**
 * 状态上报
 */
class StatusReportTypeToken : TypeToken<BtWTCmdData.StatusReport>()
