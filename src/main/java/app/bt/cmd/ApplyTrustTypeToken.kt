/*
 * Gson type token; parseCommand uses it for "BT:apply:trust" payloads.
 */
package app.bt.cmd

import com.google.gson.reflect.TypeToken
import com.dorvitec.ui.module.bt_direct.wt_cmd.BtWTCmdData

class ApplyTrustTypeToken : TypeToken<BtWTCmdData.ApplyTrust>()
