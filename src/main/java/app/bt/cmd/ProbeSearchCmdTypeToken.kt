/*
 * Gson type token that captures BtWTCmdData.ProbeSearch as its full type.
 */
package app.bt.cmd

import com.google.gson.reflect.TypeToken
import com.dorvitec.ui.module.bt_direct.wt_cmd.BtWTCmdData

class ProbeSearchCmdTypeToken : TypeToken<BtWTCmdData.ProbeSearch>()
