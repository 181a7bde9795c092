/*
 * Maps between the six WT model names, their numeric type codes and one shared DeviceTopics
 * instance per model. Names map to codes and back through two when-tables that must stay inverse.
 * findDeviceByModel reduces a longer model string to its four-character prefix before looking up
 * the topics.
 */
package app.mqtt2

import java.lang.IllegalAccessException

object DeviceTypes {
    val wt02Device = DeviceTopics(
        deviceModel = "WT02",
        lowerDeviceModel = "wt02"
    )

    val wt06Device = DeviceTopics(
        deviceModel = "WT06",
        lowerDeviceModel = "wt06"
    )

    val wt10Device = DeviceTopics(
        deviceModel = "WT10",
        lowerDeviceModel = "wt10"
    )

    val wt07Device = DeviceTopics(
        deviceModel = "WT07",
        lowerDeviceModel = "wt07"
    )

    val wt09Device = DeviceTopics(
        deviceModel = "WT09",
        lowerDeviceModel = "wt09"
    )

    val wt11Device = DeviceTopics(
        deviceModel = "WT11",
        lowerDeviceModel = "wt11"
    )

    /**
     * Resolved once when the object initializes, from the WT06 instance.
     */
    val wt06RemoveTopic: String = wt06Device.removeTopic

    /**
     * Exact, case-sensitive match; null or "wt10" gives false.
     */
    fun isWt10OrWt11(code: String?): Boolean {
        return code == "WT10" || code == "WT11"
    }

    /**
     * Codes are not in model order: WT10 is 7 and WT07 is 9. Any unlisted code throws
     * IllegalAccessException rather than returning null.
     */
    fun getDeviceTypeName(deviceTypeCode: Int): String{
        return when(deviceTypeCode){
            2 -> "WT02"
            5 -> "WT06"
            7 -> "WT10"
            13 -> "WT11"
            9 -> "WT07"
            10 -> "WT09"
            else -> throw IllegalAccessException()
        }
    }

    /**
     * Each !! holds because every listed name has a branch in getDeviceTypeCode. The result is [2,
     * 5, 9, 10, 7, 13], a new list on each call.
     */
    fun getDeviceTypeCodes(): List<Int>{
        return listOf(
            getDeviceTypeCode("WT02")!!,
            getDeviceTypeCode("WT06")!!,
            getDeviceTypeCode("WT07")!!,
            getDeviceTypeCode("WT09")!!,
            getDeviceTypeCode("WT10")!!,
            getDeviceTypeCode("WT11")!!,
        )
    }

    @get:JvmName("deviceTypeCodesValue")
    val deviceTypeCodes: List<Int> get() = getDeviceTypeCodes()

    /** The type codes that scanning accepts: every known WT model. */
    fun getSupportedTypes(): List<Int> = getDeviceTypeCodes()

    /** The model name of a type code, as getDeviceTypeName gives it. */
    fun getModelName(deviceTypeCode: Int): String = getDeviceTypeName(deviceTypeCode)

    /**
     * Inverse of getDeviceTypeName; unknown or lowercase names give null.
     */
    fun getDeviceTypeCode(deviceType: String): Int? {
        return when(deviceType){
            "WT02" -> 2
            "WT06" -> 5
            "WT07" -> 9
            "WT09" -> 10
            "WT10" -> 7
            "WT11" -> 13
            else -> null
        }
    }

    fun findDeviceByType(type: String?): DeviceTopics? {
        return when (type) {
            "WT02" -> wt02Device
            "WT06" -> wt06Device
            "WT07" -> wt07Device
            "WT09" -> wt09Device
            "WT10" -> wt10Device
            "WT11" -> wt11Device
            else -> null
        }
    }

    /**
     * Keeps the first four characters only when the string is longer than four, so "WT02-A1" finds
     * WT02. Exactly "WT02", or null, gives null.
     */
    fun findDeviceByModel(model: String?): DeviceTopics? {
        val typeName = if (model == null){
            null
        } else {
            if (model.length > 4){
                model.substring(0, 4)
            } else {
                null
            }
        }
        return findDeviceByType(typeName)
    }
}
