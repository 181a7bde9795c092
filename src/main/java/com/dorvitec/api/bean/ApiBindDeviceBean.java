/*
 * Holds one bound device's IDs, serial numbers, display name, logo and warranty flag as public
 * fields. @Keep stops code shrinking from removing or renaming them.
 */
package com.dorvitec.api.bean;

import androidx.annotation.Keep;

@Keep
public class ApiBindDeviceBean {

    public String deviceId;
    public String deviceModelLogo;
    public String deviceName;
    public String deviceSn;
    public boolean haveWarrantyReg;
    public String machineSn;

    @Override
    public String toString() {
        // Prints only the ID, logo and name; both serial numbers and the warranty flag are left
        // out of the text.
        return "ApiBindDeviceBean{" +
                "deviceId='" + deviceId + '\'' +
                ", deviceModelLogo='" + deviceModelLogo + '\'' +
                ", deviceName='" + deviceName + '\'' +
                '}';
    }
}
