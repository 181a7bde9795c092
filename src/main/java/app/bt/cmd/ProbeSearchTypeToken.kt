package app.bt.cmd

import com.google.gson.reflect.TypeToken
import com.dorvitec.ui.module.bt_direct.wt_cmd.BtWTCmdData

/**
 * 探针搜索
 */
class ProbeSearchTypeToken : TypeToken<BtWTCmdData.ProbeSearch>()
