/*
 * Gson type token that captures BtWTCmdData.AlertDismiss for deserialization.
 */
package app.bt.cmd

import com.google.gson.reflect.TypeToken
import com.dorvitec.ui.module.bt_direct.wt_cmd.BtWTCmdData

class AlertDismissCmdTypeToken : TypeToken<BtWTCmdData.AlertDismiss>()
