/*
 * Keeps List<BtWTCmdData.WifiBean> so Gson knows the element type of the array.
 */
package app.bt.cmd

import com.google.gson.reflect.TypeToken
import com.dorvitec.ui.module.bt_direct.wt_cmd.BtWTCmdData

class WifiBeanListTypeToken : TypeToken<List<BtWTCmdData.WifiBean>>()
