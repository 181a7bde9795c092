package com.dorvitec.api.bean.mqtt

import androidx.annotation.Keep

/**
 * The equals and hashCode below replace the generated ones, while copy, toString and componentN
 * are still generated.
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
     * Checks every field. Double fields go through compareTo, so NaN equals NaN and 0.0 differs
     * from -0.0; this matches Double.hashCode, keeping equal objects on equal hashes.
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
        // Multiply-by-31 chain over the same fields equals checks, and Int overflow just wraps.
        // For example, probeIndex 1 starts at 1, then becomes 1*31 + ambientTemp.hashCode().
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
     * True only for the same probeIndex and the same six Fahrenheit values; text temperatures and
     * overheat flags are ignored. Here == is IEEE comparison, so any NaN gives false while 0.0 and
     * -0.0 match, unlike equals.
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
