/*
 * Handles a tap on one action of a history item's sheet, chosen by index. Index 0 opens a chart
 * web page for the item's device model, and any other index sends a cook-by-history request to the
 * devices screen. The chart URL is read from the "view_chart" dictionary in the user settings,
 * keyed by device model, and gets the cook id and temperature unit as query parameters. Both
 * branches close the sheet at the end, even when nothing was opened.
 */
package app.history

import android.view.View
import app.h5.H5JumpAction
import app.json.JsonUtils.toJson
import app.mqtt2.AppSettings
import app.mqtt2.SessionManager2
import app.support.trackClickEvent
import app.ui.callbacks.DeferredFactory
import app.analytics.util.AppUtils.Companion.jump
import bluetooth.pair.ApiDictHelper
import com.google.gson.internal.LinkedTreeMap
import com.dorvitec.ui.module.history.HistoryFragment

class HistoryActionClickHandler(val fragment: HistoryActionSheet, val index: Int) : Function1<View, Unit> {
    override fun invoke(it: View) {
        val item = fragment.historyBean
        // Only index 0 is the chart action, and every other index is treated as cook again.
        when (index) {
            0 -> {
                var currentDeviceModel = item?.deviceModel
                if (currentDeviceModel != null) {
                    val settings = SessionManager2.getUserSettings()
                    if (settings != null) {
                        // The dictionary value must be a map from device model to a map holding a
                        // "url" entry, and any other shape leaves chartUrl null.
                        val dictMap = ApiDictHelper.findDictBean("view_chart", settings)?.dictValue as? LinkedTreeMap<*, *>
                        var chartUrl: String? = null
                        if (dictMap != null) {
                            // unknown "WT" models fall back to the first "WT" entry
                            if (!dictMap.containsKey(currentDeviceModel) && currentDeviceModel.startsWith("WT")) {
                                // first needs at least one key starting with "WT" and throws
                                // NoSuchElementException when there is none.
                                currentDeviceModel = dictMap.keys.first { key -> (key as String).startsWith("WT") } as String
                            }
                            chartUrl = (dictMap[currentDeviceModel] as? LinkedTreeMap<*, *>)?.entries
                                ?.firstOrNull { entry -> entry.key == "url" }?.value as String?
                        }
                        if (chartUrl != null) {
                            val cookUuid = fragment.historyBean?.cookUuid
                            // For a chart URL U and cook id abc with Fahrenheit set, the result is
                            // U?cookUUID=abc&temperatureUnit=F, and a null cook id is written as
                            // the text null.
                            val alertUrl = if (AppSettings.isFahrenheit()) "$chartUrl?cookUUID=$cookUuid&temperatureUnit=F" else "$chartUrl?cookUUID=$cookUuid&temperatureUnit=C"
                            jump(alertUrl) { DeferredFactory(alertUrl, 12)() }
                        }
                    }
                }
                // Runs whether or not a chart URL was found.
                fragment.dismissSheet()
            }
            else -> {
                // A missing cook id is sent as an empty string.
                val cookUuid = item?.cookUuid ?: ""
                // Without a device model nothing is sent or tracked, and when
                // HistoryFragment.devicesRealFragment is null no request is sent but the click is
                // still tracked.
                item?.deviceModel?.let { currentDeviceModel ->
                    HistoryFragment.devicesRealFragment?.let { devicesFragment ->
                        devicesFragment.state
                        // The request is an action name plus a params map, serialized to JSON and
                        // handed to H5JumpAction together with the devices fragment.
                        val jsData = hashMapOf<String, Any>().apply {
                            this["action"] = "cookByHistory"
                            this["params"] = hashMapOf("deviceModel" to currentDeviceModel, "cookUUID" to cookUuid)
                        }
                        val jsDataText = toJson(jsData)
                        jump(jsDataText, H5JumpAction(devicesFragment, jsDataText, 0))
                    }
                    fragment.context?.let { context -> trackClickEvent(context, "history_pop_cook_click", "history_id" to cookUuid) }
                }
                fragment.dismissSheet()
            }
        }
    }
}
