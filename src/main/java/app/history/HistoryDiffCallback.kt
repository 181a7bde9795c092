/*
 * Decides whether two history entries render the same. Equal beans match at once. Otherwise device
 * fields, start and stop times, cookUuid, and the cooking data's name, type and image URL must all
 * match.
 */
package app.history

import app.list.DiffCallback
import com.dorvitec.api.bean.ApiHistoryBean

class HistoryDiffCallback(oldList: List<*>, newList: List<*>) : DiffCallback(oldList, newList) {

    /**
     * Both items must be non-null ApiHistoryBean. The casts throw for anything else.
     */
    override fun compareItems(oldItem: Any?, newItem: Any?): Boolean {
        val old = oldItem as ApiHistoryBean
        val new = newItem as ApiHistoryBean

        if (old == new) return true
        return old.deviceModel == new.deviceModel &&
                old.deviceId == new.deviceId &&
                old.deviceType == new.deviceType &&
                old.startTime == new.startTime &&
                old.stopTime == new.stopTime &&
                old.cookUuid == new.cookUuid &&
                old.cookingData.let { oldData ->
                    new.cookingData.let { newData ->
                        oldData == null && newData == null || oldData != null && newData != null && oldData.dataName == newData.dataName && oldData.dataType == newData.dataType && oldData.dataImgUrl == newData.dataImgUrl
                    }
                }
    }
}
