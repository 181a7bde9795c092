/*
 * Captures the type CommandConstants as a Gson TypeToken for parsing.
 */
package app.bt.cmd

import com.google.gson.reflect.TypeToken
import com.dorvitec.ui.module.bt_direct.wt_cmd.CommandConstants

class WtCommandType : TypeToken<CommandConstants>() {
}
