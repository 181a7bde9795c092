/*
 * Converts Fahrenheit readings in tenths of a degree into Celsius, split into a whole part and one
 * tenth digit. It also hands out notification ids per device, model and probe color. The ids live
 * in a stored list under "liveNotifyIds" that is read, extended and saved back within one
 * synchronized call.
 */
package app.mqtt2

import com.dorvitec.api.bean.LiveNotifyBean
import com.dorvitec.api.bean.NotifyIdInfo
import kotlin.math.abs
import kotlin.math.roundToInt
import app.sort.SortComparator
import app.analytics.util.AppUtils.Companion.getObjectList
import app.analytics.util.AppUtils.Companion.saveList

class LiveNotifyHelper {
    companion object {
        /**
         * Converts a Fahrenheit value given in tenths of a degree to Celsius,
         * split into the integer part and one rounded decimal digit.
         */
        @JvmStatic
        fun Int.toFahrenheitFractional(): Pair<String, Int> {
            val scale = 10.0
            // For example 1000 tenths is 100.0 °F, which gives 37.78 °C.
            val celsius = (this / scale - 32) / 1.8
            var decimal = 0
            if (celsius > 0.0) {
                var intPart = celsius.toInt()
                val roundedDecimal = ((celsius - intPart) * scale).roundToInt()
                // A tenth that rounds up to 10 carries into the integer: 37.96 gives 38 and 0,
                // while 37.78 gives 37 and 8.
                if (roundedDecimal == 10) {
                    intPart++
                } else {
                    decimal = roundedDecimal
                }
                return intPart.toString() to decimal
            }
            if (celsius == 0.0) {
                return "0" to 0
            }
            // toInt truncates toward zero, so -1.11 gives -1, and the tenth comes from the
            // absolute remainder, 1; a carry moves the integer away from zero, so -1.96 becomes -2
            // and 0.
            var intPart = celsius.toInt()
            val roundedDecimal = (abs(celsius - intPart) * scale).roundToInt()
            if (roundedDecimal == 10) {
                intPart--
            } else {
                decimal = roundedDecimal
            }
            if (intPart == 0) {
                // Between 0 and -1 the integer part is 0 and would lose the sign, so "-0" keeps
                // it: 319 tenths gives about -0.06 °C, returned as "-0" and 1.
                return "-0" to decimal
            }
            return intPart.toString() to decimal
        }
    }

    /**
     * Returns the stored notification id for this probe, or allocates and saves
     * the next one (starting at 100).
     */
    @Synchronized
    fun LiveNotifyBean.getOrCreateNotifyId(): Int? {
        // @Synchronized locks this helper instance, so two calls on it can't both read the list
        // before either saves and hand out the same id.
        val notifyIdInfoMap = getObjectList(NotifyIdInfo::class.java, "liveNotifyIds")
        val find = notifyIdInfoMap.find {
            it.deviceId == deviceId
                && it.deviceModel == deviceModel
                && it.probeColor == probeColor
        }
        if (find != null) {
            return find.notifyId
        }
        // The new id is one more than the notifyId of the last entry after sorting, or 100 when
        // nothing is stored yet.
        if (notifyIdInfoMap.size > 1) {
            notifyIdInfoMap.sortWith(SortComparator(9))
        }
        val lastNotifyId =
            if (notifyIdInfoMap.isEmpty()) {
                100
            } else {
                notifyIdInfoMap[notifyIdInfoMap.size - 1].notifyId + 1
            }
        val idInfo = toNotifyIdInfo(lastNotifyId)
        // When toNotifyIdInfo gives null, nothing is saved and the caller gets null.
        if (idInfo == null) {
            return null
        } else {
            notifyIdInfoMap.add(idInfo)
            saveList("liveNotifyIds", notifyIdInfoMap)

            return lastNotifyId
        }
    }
}
