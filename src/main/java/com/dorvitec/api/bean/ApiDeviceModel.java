/*
 * Describes a device model with its type and display names, plus a nested config holding one icon
 * value. @Keep keeps the fields intact under code shrinking.
 */
package com.dorvitec.api.bean;

import androidx.annotation.Keep;

@Keep
public final class ApiDeviceModel {
    public ExtraConfig extraConfig;
    public String deviceModel;
    public String deviceModelLogo;
    public String deviceModelName;
    public String deviceType;
    public String deviceTypeName;

    public static final class ExtraConfig {
        public String deviceModelIcon;
    }
}
