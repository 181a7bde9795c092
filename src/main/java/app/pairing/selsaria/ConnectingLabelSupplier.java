/*
 * Supplies either a localized connection-status label or a float animator tied to a
 * BtConnectingV2Fragment, picked by an integer mode fixed at construction. Mode 0 returns the
 * Wi-Fi provisioning string and mode 1 the Bluetooth provisioning string, both resolved through
 * the fragment's getString, so the fragment must be attached when invoke runs.
 */
package app.pairing.selsaria;

import android.animation.ValueAnimator;

import androidx.fragment.app.Fragment;

import app.ui.widget.AnimatorDispatchListener;

import com.dorvitec.dorvitec.R;
import com.dorvitec.ui.module.pair_device_wt.connect.BtConnectingV2Fragment;

import kotlin.jvm.functions.Function0;

public final class ConnectingLabelSupplier implements Function0 {
    /**
     * Selects the branch in invoke: 0, 1, or any other value for the animator.
     */
    public final int mode;
    public final BtConnectingV2Fragment fragment;

    public ConnectingLabelSupplier(BtConnectingV2Fragment fragment, int i) {
        this.mode = i;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        BtConnectingV2Fragment btConnectingV2Fragment = this.fragment;
        switch (this.mode) {
            case 0: {
                BtConnectingV2Fragment.Companion appUtils = BtConnectingV2Fragment.Companion;
                Fragment fragment = btConnectingV2Fragment;
                return fragment.getString(R.string.page_connect_state_wifi_provisioning);
            }
            case 1: {
                BtConnectingV2Fragment.Companion appUtils2 = BtConnectingV2Fragment.Companion;
                Fragment fragment2 = btConnectingV2Fragment;
                return fragment2.getString(R.string.page_connect_state_bt_provisioning);
            }
            // Any value other than 0 or 1 lands here, for example 2 or -1.
            default: {
                BtConnectingV2Fragment.Companion appUtils3 = BtConnectingV2Fragment.Companion;
                Fragment fragment3 = btConnectingV2Fragment;
                // Each call builds a new animator with no values yet, so the caller holds and
                // drives its own instance.
                ValueAnimator valueAnimatorOfFloat = ValueAnimator.ofFloat();
                valueAnimatorOfFloat.addUpdateListener(new AnimatorDispatchListener(fragment3, 4));
                return valueAnimatorOfFloat;
            }
        }
    }
}
