/*
 * Reads one value from a TrustDialog's argument bundle each time it is invoked. Mode 0 returns the
 * "deviceModel" string and any other mode returns "delayTimeSec" boxed as an Integer. Either mode
 * returns null when the dialog has no arguments.
 */
package app.pairing.selsaria;

import android.os.BaseBundle;

import com.dorvitec.ui.module.pair_device_wt.connect.TrustDialog;

import kotlin.jvm.functions.Function0;

public final class DeviceArgumentsSupplier implements Function0 {
    public final int mode;
    public final TrustDialog dialog;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        TrustDialog trustDialog = this.dialog;
        switch (this.mode) {
            case 0:
                BaseBundle arguments = trustDialog.getArguments();
                if (arguments != null) {
                    // A bundle without this key yields null here as well.
                    return arguments.getString("deviceModel");
                }
                return null;
            default:
                BaseBundle arguments2 = trustDialog.getArguments();
                if (arguments2 != null) {
                    // A bundle without this key yields 0 rather than null.
                    return Integer.valueOf(arguments2.getInt("delayTimeSec"));
                }
                return null;
        }
    }

    public DeviceArgumentsSupplier(TrustDialog dialog, int i) {
        this.mode = i;
        this.dialog = dialog;
    }
}
