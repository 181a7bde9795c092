/*
 * Holds the string keys for the Bluetooth-direct and device command messages, plus the mode,
 * result and probe appearance values that travel with them. It also exposes one shared
 * CmdValidator reference as Companion. The static initializer copies CmdValidator.INSTANCE into
 * that field once, when the class loads. Every reader therefore gets the same object.
 */
package com.dorvitec.ui.module.bt_direct.wt_cmd;

import app.bt.cmd.CmdValidator;

import org.jetbrains.annotations.NotNull;

public abstract class CommandConstants {

    @NotNull
    public static final CmdValidator Companion;
    @NotNull
    public static final String BT_WIFI_REQUEST = "BT:WIFI:request";
    @NotNull
    public static final String BT_PAIR_RESULT = "BT:Pair:Result";
    @NotNull
    public static final String BT_WIFI_LIST = "BT:WIFI:List";
    @NotNull
    public static final String BT_CONFIG_WIFI = "BT:Config:WIFI";
    @NotNull
    public static final String BT_PROBE_REQUEST = "BT:Probe:Request";
    @NotNull
    public static final String BT_PROBE_LIST = "BT:Probe:List";
    @NotNull
    public static final String BT_PROBE_PAIR = "BT:Probe:Pair";
    @NotNull
    public static final String BT_PROBE_UNPAIR = "BT:Probe:Unpair";
    @NotNull
    public static final String BT_COOKING_DATA_REQUEST = "BT:cooking:data:request";
    @NotNull
    public static final String BT_COOKING_DATA = "BT:cooking:data";
    @NotNull
    public static final String BT_APPLY_TRUST = "BT:apply:trust";
    @NotNull
    public static final String BT_USER_UNBIND = "BT:user:unbind";
    @NotNull
    public static final String DEVICE_STATUS_REQUEST = "device:status:request";
    @NotNull
    public static final String DEVICE_SETTING_MODIFY = "device:setting:modify";
    @NotNull
    public static final String DEVICE_CMD_RECEIPT = "device:cmd:receipt";
    @NotNull
    public static final String DEVICE_USER_UNBIND = "device:user:unbind";
    @NotNull
    public static final String MODE_PAIR = "pair";
    @NotNull
    public static final String MODE_DIRECT = "direct";
    @NotNull
    public static final String RESULT_SUC = "success";
    @NotNull
    public static final String RESULT_FAIL = "failure";
    @NotNull
    public static final String PROBE_BRIGHT = "bright";
    @NotNull
    public static final String PROBE_DARK = "dark";


    static  {
        // Class initialization runs this block before any code can read Companion, so the field is
        // never seen unset.
        CmdValidator companion = CmdValidator.INSTANCE;
        Companion = companion;
    }


}
