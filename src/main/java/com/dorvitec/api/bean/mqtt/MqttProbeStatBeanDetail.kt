/*
 * Turns a raw MqttProbeStatBean reading into display values and overheat flags for one probe, and
 * compares such results. overheatDetail reads the Fahrenheit setting from AppSettings once. It
 * passes each tenth-degree reading and its hundredth-degree addition through
 * tempAndPercentileToStr, picking array slots by model. Each overheat flag comes either from debug
 * limits or from device error data. The resulting MqttProbeStatBeanDetail keeps both a formatted
 * string and the unconverted number. equals and hashCode cover every field, while myCompareTo and
 * compareProbeDetailList look only at probe index and numbers; isOverheatWithDebug builds on
 * overheatDetail.
 */
package com.dorvitec.api.bean.mqtt

import androidx.annotation.Keep
import java.math.BigDecimal
import java.math.RoundingMode
import app.mqtt2.AppSettings

/**
 * Holds one probe's ambient reading and five sensor readings T1 to T5, each as a display string,
 * an overheat flag and the unconverted Fahrenheit number.
 */
@Keep
data class MqttProbeStatBeanDetail(
        //插针线缆序号
        val probeIndex: Int,

        //当前环境温度
        val ambientTemp: String,
        //当前环境温度是否过热
        val ambientIsOverheat: Boolean,
        //当前环境温度 fahrenheit
        val ambientTempInF: Double,

        // T1温度
        val t1Temp: String,
        //T1当前是否过热
        val t1IsOverheat: Boolean,
        //T1温度 fahrenheit
        val t1TempInF: Double,

        //T2温度
        val t2Temp: String,
        //T2当前是否过热
        val t2IsOverheat: Boolean,
        //T2温度 fahrenheit
        val t2TempInF: Double,

        //T3温度
        val t3Temp: String,
        //T3当前是否过热
        val t3IsOverheat: Boolean,
        //T3温度 fahrenheit
        val t3TempInF: Double,

        //T4温度
        val t4Temp: String,
        //T4当前是否过热
        val t4IsOverheat: Boolean,
        //T4温度 fahrenheit
        val t4TempInF: Double,

        //T5温度
        val t5Temp: String,
        //T5当前是否过热
        val t5IsOverheat: Boolean,
        //T5温度 fahrenheit
        val t5TempInF: Double
) {

    /**
     * Compares all nineteen fields; strings and flags by value, doubles through compareTo, so the
     * result agrees with the Double hashing in hashCode.
     */
    override fun equals(other: Any?): Boolean {
        //比较对象是否一样（地址）
        if (this === other) return true
        if (other !is MqttProbeStatBeanDetail) return false

        if (this.probeIndex != other.probeIndex) return false

        if (this.ambientTemp != other.ambientTemp) return false
        if (this.ambientIsOverheat != other.ambientIsOverheat) return false
        //Double 使用 compareTo 比较（与 Double.compare 一致）
        if (this.ambientTempInF.compareTo(other.ambientTempInF) != 0) return false
        if (this.t1Temp != other.t1Temp) return false
        if (this.t1IsOverheat != other.t1IsOverheat) return false
        if (this.t1TempInF.compareTo(other.t1TempInF) != 0) return false
        if (this.t2Temp != other.t2Temp) return false
        if (this.t2IsOverheat != other.t2IsOverheat) return false
        if (this.t2TempInF.compareTo(other.t2TempInF) != 0) return false
        if (this.t3Temp != other.t3Temp) return false
        if (this.t3IsOverheat != other.t3IsOverheat) return false
        if (this.t3TempInF.compareTo(other.t3TempInF) != 0) return false

        if (this.t4Temp != other.t4Temp) return false
        if (this.t4IsOverheat != other.t4IsOverheat) return false
        if (this.t4TempInF.compareTo(other.t4TempInF) != 0) return false

        if (this.t5Temp != other.t5Temp) return false
        if (this.t5IsOverheat != other.t5IsOverheat) return false
        if (this.t5TempInF.compareTo(other.t5TempInF) != 0) return false

        return true
    }

    //重写hashCode 必须确保和equals的结果一致
    override fun hashCode(): Int {
        // Folds the same fields that equals checks, with the usual 31 multiplier; Int overflow
        // just wraps and does not fail.
        var result: Int = probeIndex.hashCode()

        result = result * 31 + ambientTemp.hashCode()
        result = result * 31 + ambientIsOverheat.hashCode()
        result = result * 31 + ambientTempInF.hashCode()
        result = result * 31 + t1Temp.hashCode()
        result = result * 31 + t1IsOverheat.hashCode()
        result = result * 31 + t1TempInF.hashCode()
        result = result * 31 + t2Temp.hashCode()
        result = result * 31 + t2IsOverheat.hashCode()
        result = result * 31 + t2TempInF.hashCode()
        result = result * 31 + t3Temp.hashCode()
        result = result * 31 + t3IsOverheat.hashCode()
        result = result * 31 + t3TempInF.hashCode()
        result = result * 31 + t4Temp.hashCode()
        result = result * 31 + t4IsOverheat.hashCode()
        result = result * 31 + t4TempInF.hashCode()
        result = result * 31 + t5Temp.hashCode()
        result = result * 31 + t5IsOverheat.hashCode()
        result = result * 31 + t5TempInF.hashCode()

        return result
    }

    /**
     * Looser than equals: same probe index and same six numbers are enough, so a change only in
     * the unit setting (strings) or in error data (flags) still counts as equal.
     */
    fun myCompareTo(other: MqttProbeStatBeanDetail): Boolean {
        if (this.probeIndex != other.probeIndex) return false

        //所有温度均相同时返回 true
        return this.t1TempInF == other.t1TempInF
                && this.t2TempInF == other.t2TempInF
                && this.t3TempInF == other.t3TempInF
                && this.t4TempInF == other.t4TempInF
                && this.t5TempInF == other.t5TempInF
                && this.ambientTempInF == other.ambientTempInF
    }

}

/**
 * Both null counts as equal and exactly one null as different; otherwise sizes must match and
 * entries must match pairwise by position, so the same entries in another order differ. Two empty
 * lists give true.
 */
fun compareProbeDetailList(
    a: List<MqttProbeStatBeanDetail>?, b: List<MqttProbeStatBeanDetail>?,
): Boolean {
    if (a == null && b == null) {
        return true
    }
    if (a == null) {
        return false
    }
    if (b == null) {
        return false
    }
    val size = a.size
    if (size != b.size) {
        return false
    }
    for (index in 0 until size) {
        if (!a[index].myCompareTo(b[index])) {
            return false
        }
    }
    return true
}

/**
 * Example: temp 1234 and percentile 5 give about 123.45, returned as the number. With isTempF the
 * string is that number rounded HALF_UP to decimalNum places; otherwise it is treated as
 * Fahrenheit: (123.45 - 32) / 1.8 ≈ 50.806 gives "50.81". A null percentile counts as 0, and a
 * null temp yields "--" and -1.0.
 */
public fun tempAndPercentileToStr(
    temp: Int?,//温度值，单位0.1度
    percentile: Int?,//温度的补充值，单位0.01度
    isTempF: Boolean,
    decimalNum: Int = 2, //结果字符串保留的小数位数,默认2位
): Pair<String, Double> {
    if (temp != null) {
        // Int divided by 100f is a Float division, so a percentile such as 5 becomes 0.05 and is
        // not cut to 0.
        val floatResult = temp.toDouble() / 10 + (percentile ?: 0) / 100f
        val string = if (isTempF) {
            BigDecimal(floatResult).setScale(
                decimalNum, RoundingMode.HALF_UP
            ).toString()
        } else {
            BigDecimal((floatResult - 32) / 1.8).setScale(
                decimalNum, RoundingMode.HALF_UP
            ).toString()
        }
        return string to floatResult
    }
    return "--" to -1.0
}

/**
 * 转换温度单位后手否 过热/溢出 的温度与百分比字符串
 */
public fun MqttProbeStatBean.overheatDetail(): MqttProbeStatBeanDetail {
    val isFahrenheit = AppSettings.isFahrenheit()

    var isAmbientTempOverheat: Boolean //环境温度是否过热
    // Ambient uses percentile slot 1 and one decimal place; the five sensors below use the default
    // two.
    val (ambientTempStr, ambientTemperature) = tempAndPercentileToStr(
        curAmbientTemperature, temperaturePercentile?.getOrNull(1) ?: 0,
        isFahrenheit, 1
    )
    val isDebugWTOverheat = getIsDebugWTOverheat()
    // In debug mode the number times 10, back in tenths, is checked against debug limit slot 6;
    // all six flags reuse the debug check read once above.
    isAmbientTempOverheat = if (isDebugWTOverheat) {
        ambientTemperature * 10 > getDebugProbeTxLimitTemp(6)
    } else {
        // errorCode 的 0x10 位表示环境温度过热
        ((errorCode?.and(0x10) ?: 0) > 0)
    }

    // WTG 的区域温度与百分比下标顺序与其他型号不同
    val wtg = isWTG()

    // Each sensor reads percentile slot equal to its area slot plus 2. Non-WTG maps T1 to T5 onto
    // area slots 0 to 4 and ntcError indices 1, 2, 3, 4, 6. WTG maps them onto area slots 0, 4, 3,
    // 2, 1 and indices 1, 6, 4, 3, 2, so both T1 branches read the same slots.
    var isT1Overheat: Boolean
    val (t1Temp: String, t1Temperature: Double) = if (wtg) {
        tempAndPercentileToStr(
            areaTemperature?.getOrNull(0),
            temperaturePercentile?.getOrNull(2),
            isFahrenheit
        )
    } else {
        tempAndPercentileToStr(
            areaTemperature?.getOrNull(0),
            temperaturePercentile?.getOrNull(2),
            isFahrenheit
        )
    }
    // Debug example: 200.5 becomes 2005 and is flagged only if above limit 1. A missing reading
    // (-1.0) becomes -10.
    isT1Overheat =
        if (isDebugWTOverheat) t1Temperature * 10 > getDebugProbeTxLimitTemp(1)
        else ntcError(1)

    var isT2Overheat: Boolean
    val (t2Temp: String, t2Temperature: Double) = if (wtg) {
        tempAndPercentileToStr(
            areaTemperature?.getOrNull(4),
            temperaturePercentile?.getOrNull(6),
            isFahrenheit
        )
    } else {
        tempAndPercentileToStr(
            areaTemperature?.getOrNull(1),
            temperaturePercentile?.getOrNull(3),
            isFahrenheit
        )
    }
    // The debug limit slot follows the sensor number, while the ntcError index follows the model
    // mapping.
    isT2Overheat =
        if (isDebugWTOverheat) t2Temperature * 10 > getDebugProbeTxLimitTemp(2)
        else ntcError(if (wtg) 6 else 2)

    var isT3Overheat: Boolean
    val (t3Temp: String, t3Temperature: Double) = if (wtg) {
        tempAndPercentileToStr(
            areaTemperature?.getOrNull(3),
            temperaturePercentile?.getOrNull(5),
            isFahrenheit
        )
    } else {
        tempAndPercentileToStr(
            areaTemperature?.getOrNull(2),
            temperaturePercentile?.getOrNull(4),
            isFahrenheit
        )
    }
    isT3Overheat =
        if (isDebugWTOverheat) t3Temperature * 10 > getDebugProbeTxLimitTemp(3)
        else ntcError(if (wtg) 4 else 3)

    var isT4Overheat: Boolean
    val (t4Temp: String, t4Temperature: Double) = if (wtg) {
        tempAndPercentileToStr(
            areaTemperature?.getOrNull(2),
            temperaturePercentile?.getOrNull(4),
            isFahrenheit
        )
    } else {
        tempAndPercentileToStr(
            areaTemperature?.getOrNull(3),
            temperaturePercentile?.getOrNull(5),
            isFahrenheit
        )
    }
    isT4Overheat =
        if (isDebugWTOverheat) t4Temperature * 10 > getDebugProbeTxLimitTemp(4)
        else ntcError(if (wtg) 3 else 4)

    var isT5Overheat: Boolean
    val (t5Temp: String, t5Temperature: Double) = if (wtg) {
        tempAndPercentileToStr(
            areaTemperature?.getOrNull(1),
            temperaturePercentile?.getOrNull(3),
            isFahrenheit
        )
    } else {
        tempAndPercentileToStr(
            areaTemperature?.getOrNull(4),
            temperaturePercentile?.getOrNull(6),
            isFahrenheit
        )
    }
    isT5Overheat =
        if (isDebugWTOverheat) t5Temperature * 10 > getDebugProbeTxLimitTemp(5)
        else ntcError(if (wtg) 2 else 6)

    // Strings follow the unit setting and numbers stay unconverted. The positional order must
    // match the constructor.
    return MqttProbeStatBeanDetail(
        probeIndex(),
        ambientTempStr,//转换单位后的环境温度
        isAmbientTempOverheat,//环境温度是否过热
        ambientTemperature,//环境温度值（未转换单位）
        t1Temp,//转换单位后的t1温度
        isT1Overheat,//t1是否过热
        t1Temperature,//t1温度值（未转换单位）
        t2Temp,//转换单位后的t2温度
        isT2Overheat,//t2是否过热
        t2Temperature,//t2温度值（未转换单位）
        t3Temp,//转换单位后的t3温度
        isT3Overheat,//t3是否过热
        t3Temperature,//t3温度值（未转换单位）
        t4Temp,//转换单位后的t4温度
        isT4Overheat,//t4是否过热
        t4Temperature,//t4温度值（未转换单位）
        t5Temp,//转换单位后的t5温度
        isT5Overheat,//t5是否过热
        t5Temperature,//t5温度值（未转换单位）
    )
}


/**
 * 探针是否过热；调试模式下还会按调试温度上限检查各传感器温度
 */
public fun MqttProbeStatBean.isOverheatWithDebug(): Boolean {
    // The detail is built only while the debug check holds, and any of its six flags gives true.
    // Otherwise, or when no flag is set, only a cookingState of "overheat" gives true.
    if (getIsDebugWTOverheat()) {
        val overheatDetail = overheatDetail()
        if (overheatDetail.ambientIsOverheat
            || overheatDetail.t1IsOverheat
            || overheatDetail.t2IsOverheat
            || overheatDetail.t3IsOverheat
            || overheatDetail.t4IsOverheat
            || overheatDetail.t5IsOverheat
        ) {
            return true
        }
    }
    return cookingState == "overheat"
}
