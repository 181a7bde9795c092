/*
 * Captures the full generic type List<CommandConstants> as a Gson TypeToken.
 */
package app.bt.cmd

import com.google.gson.reflect.TypeToken
import com.dorvitec.ui.module.bt_direct.wt_cmd.CommandConstants

class WtCommandListType : TypeToken<List<CommandConstants>>() {
}
