/*
 * Holds one temperature probe's status as reported over MQTT. Helpers classify its cooking-state
 * string, decode its error bitmask per sensor and map its color string to a probe number from 1 to
 * 4. The static state tests take a raw string, so callers can classify a state without an
 * instance; the instance versions pass cookingState to them. MqttProbeStatBeans groups a device ID
 * with a list of these statuses.
 */
package com.dorvitec.api.bean.mqtt;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public final class MqttProbeStatBean {
    public static final String PROBE_COLOR_1 = "probe1";
    public static final String PROBE_COLOR_2 = "probe2";
    public static final String PROBE_COLOR_3 = "probe3";
    public static final String PROBE_COLOR_4 = "probe4";
    /**
     * These run 0–4 for NTC1–4 and NTC6; NTC5 has no entry here.
     */
    public static final int AREA_TEMP_NTC1 = 0;
    public static final int AREA_TEMP_NTC2 = 1;
    public static final int AREA_TEMP_NTC3 = 2;
    public static final int AREA_TEMP_NTC4 = 3;
    public static final int AREA_TEMP_NTC6 = 4;
    /**
     * These are not in NTC order: NTC5 is 1, NTC1–4 are 2–5 and NTC6 is 6.
     */
    public static final int TEMP_PERCENT_TILE_NTC1 = 2;
    public static final int TEMP_PERCENT_TILE_NTC2 = 3;
    public static final int TEMP_PERCENT_TILE_NTC3 = 4;
    public static final int TEMP_PERCENT_TILE_NTC4 = 5;
    public static final int TEMP_PERCENT_TILE_NTC5 = 1;
    public static final int TEMP_PERCENT_TILE_NTC6 = 6;
    //最高支持ntc6
    private final static int[] ERROR_NTC_MASK = new int[]{
            1<<0, 1<<1,  1<<2, 1<<3, 1<<4,  1<<5
    };

    public List<Integer> areaTemperature;
    public Integer batteryValue;
    public String cookUuid;
    public String cookingState;
    public Integer curAmbientTemperature;
    public long curRemainedSec;
    public Integer curTemperature;
    public Integer errorCode;
    public String probeColor;
    public List<Integer> temperaturePercentile;
    public String deviceSn;

    public static boolean isCookingStateCharge(String str) {
        // A null string gives false because each literal is the receiver.
        return "charged".equals(str) || "charging".equals(str);
    }

    public static boolean isCookingStateDisconnected(String str) {
        if (str != null) {
            return str.equals("disconnected") || str.equals("searching");
        }
        return false;
    }

    /**
     * ready, remove and resting count as working alongside cooking; null or any other string,
     * including "disconnected", gives false.
     */
    public static boolean isCookingStateWorking(String str) {
        if (str != null) {
            switch (str) {
                case "cooking":
                case "ready":
                case "remove":
                case "resting":
                    return true;
            }
        }
        return false;
    }

    public boolean isCookingStateDisconnected() {
        return isCookingStateDisconnected(cookingState);
    }

    public boolean isCookingStateError() {
        return "error".equals(cookingState);
    }

    public boolean isCookingStateLost() {
        return "lost".equals(cookingState);
    }

    public boolean isCookingStateReady() {
        return "ready".equals(cookingState);
    }

    public boolean isCookingStateRemove() {
        return "remove".equals(cookingState);
    }

    public boolean isCookingStateWorking() {
        return isCookingStateWorking(cookingState);
    }

    public boolean isOverHeat() {
        return MqttProbeStatBeanDetailKt.isOverheatWithDebug(this);
    }


    public boolean isProbe1() {
        return PROBE_COLOR_1.equals(this.probeColor);
    }


    public boolean isProbe2() {
        return PROBE_COLOR_2.equals(this.probeColor);
    }

    public boolean isProbe3() {
        return PROBE_COLOR_3.equals(this.probeColor);
    }

    public boolean isProbe4() {
        return PROBE_COLOR_4.equals(this.probeColor);
    }

    public boolean isWTG() {
        return this.deviceSn != null && deviceSn.startsWith("WTG");
    }

    public boolean isWTT() {
        // Unlike isWTG, a null serial counts as WTT, so a status without a deviceSn is treated as
        // WTT.
        return this.deviceSn == null || deviceSn.startsWith("WTT");
    }

    /**
     * NTC1   NTC6有问题
     */
    public boolean ntcError(int ntc) {
        // ntc is 1-based: ntc 1 tests bit 0 and ntc 6 tests bit 5. For example, errorCode 33
        // (binary 100001) flags NTC1 and NTC6. A value outside 1–6 throws
        // ArrayIndexOutOfBoundsException. The "> 0" test holds because no mask reaches the sign
        // bit.
        if (this.errorCode == null) return false;
        return (this.errorCode & ERROR_NTC_MASK[ntc - 1]) > 0;
    }

    /**
     * A null or unrecognized color falls through to 1, so "probe1" and unknown colors give the
     * same result.
     */
    public int probeIndex() {
        if (isProbe4())
            return 4;
        else if (isProbe2())
            return 2;
        else if (isProbe3())
            return 3;
        else
            return 1;
    }

    @Override
    public String toString() {
        return this.probeColor + ", cur " + this.curTemperature + " curAmb " + this.curAmbientTemperature + " cookingState " + this.cookingState;
    }

    @Keep
    public final static class MqttProbeStatBeans {
        public String deviceId;
        public List<MqttProbeStatBean> list;
    }
}
