package app.bt.cmd

import com.google.gson.reflect.TypeToken
import com.dorvitec.ui.module.bt_direct.wt_cmd.BtWTCmdData

/**
 * BT 回执类型
 */
class BtReceiptTypeToken : TypeToken<BtWTCmdData.BtReceipt>()
