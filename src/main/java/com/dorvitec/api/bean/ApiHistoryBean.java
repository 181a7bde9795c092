/*
 * Records one past cook session: its UUID, start and stop times, the device that ran it, a note,
 * the parameters set for each stage, and what was cooked. The device kind is read from the model's
 * prefix. CookingData tells manual, recipe, guide and custom sources apart by its type string.
 */
package com.dorvitec.api.bean;

import java.io.Serializable;
import java.util.List;

public class ApiHistoryBean implements Serializable {

    public String cookUuid;
    public long startTime;
    public long stopTime;
    public String deviceType;
    public String deviceModel;
    public String deviceId;
    public String historyNote;
    public CookParam cookParam;
    public CookingData cookingData;

    /**
     * A single shared instance whose fields all hold defaults; it is public and mutable, so any
     * change to it is seen by every holder.
     */
    public final static ApiHistoryBean Loading = new ApiHistoryBean();

    public boolean isAirFryer() {
        // The prefix test ignores case, so "AF100" and "af100" both match; a null model gives
        // false instead of throwing.
        return deviceModel != null && deviceModel.toLowerCase().startsWith("af");
    }
    public boolean isWirelessThermometer() {
        return deviceModel != null && deviceModel.toLowerCase().startsWith("wt");
    }
    public boolean isSousVide() {
        return deviceModel != null && deviceModel.toLowerCase().startsWith("sv");
    }

    public final static class CookParam {
        public List<SetParam> setParams;
        public int cookingStageNum;
    }

    public final static class SetParam {
        public String setDonenessC;
        public String setThickness;
        public String setDonenessF;
        public String setFreshness;
        public int setFanSpeed;
        public int setTemperature;
        /**
         * Boxed, unlike the other numeric fields, so it may hold null.
         */
        public Long peakTemperature;
        public long setTime;
        public long setScheduleTime;
        public int cookingMode;
    }

    public final static class CookingData {
        public String dataId;
        public String dataName;
        public String dataImgUrl;
        public String dataType;
        public boolean isManual() {
            // Calling equals on the literal makes a null dataType give false, so none of these
            // four checks throws.
            return "manual".equals(dataType);
        }
        public boolean isRecipeDataType() {
            return "recipe".equals(dataType);
        }

        public boolean isGuideDataType() {
            return "guide".equals(dataType);
        }

        public boolean isCustomDataType() {
            return "custom".equals(dataType);
        }
    }
}
