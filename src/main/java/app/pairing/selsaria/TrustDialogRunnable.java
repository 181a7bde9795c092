/*
 * Runs one of two jobs for a TrustDialog, picked by an integer mode fixed at construction. Mode 0
 * chooses a device picture from the dialog's deviceModel value and puts it in one of two image
 * views, depending on the footer divider's shape. Any other mode is one countdown tick: it
 * refreshes the countdown text, lowers remainingSeconds and reposts the dialog's countdownTask on
 * the app handler while the count has not gone below zero.
 */
package app.pairing.selsaria;

import com.dorvitec.dorvitec.R;
import app.core2.AppContext;
import app.mqtt2.DeviceTypes;

import com.dorvitec.module.android.mvvm.binding.MvvmBindingImpl;
import com.dorvitec.dorvitec.databinding.DialogApplyTrustBinding;
import com.dorvitec.ui.module.pair_device_wt.connect.TrustDialog;

public final class TrustDialogRunnable implements Runnable {
    /**
     * 0 selects the device-picture job; any other value selects the countdown tick.
     */
    public final int mode;
    public final TrustDialog dialog;

    @Override // java.lang.Runnable
    public final void run() {
        TrustDialog trustDialog = this.dialog;
        switch (this.mode) {
            case 0: {
                // The divider's measured size decides where the picture goes; before layout both
                // sizes are 0, so the width test below fails and the icon image is used.
                int width = ((DialogApplyTrustBinding) trustDialog.getBindingImpl().getBinding()).footerDivider.getWidth();
                MvvmBindingImpl binding = trustDialog.getBindingImpl();
                int height = ((DialogApplyTrustBinding) binding.getBinding()).footerDivider.getHeight();
                String deviceModel = (String) trustDialog.deviceModel.getValue();
                DeviceTypes companion = DeviceTypes.INSTANCE;
                // Device picture for the known models
                Number imageRes;
                // A null model, or one not in the list below, leaves both images untouched.
                if (deviceModel != null) {
                    switch (deviceModel) {
                        case "WT02":
                            imageRes = R.drawable.trust_new_wt02;
                            break;
                        case "WT06":
                            imageRes = R.drawable.trust_new_wt06;
                            break;
                        case "WT07":
                            imageRes = R.drawable.trust_new_wt07;
                            break;
                        case "WT09":
                            imageRes = R.drawable.trust_new_wt09;
                            break;
                        case "WT10":
                            imageRes = R.drawable.trust_new_wt10;
                            break;
                        case "WT11":
                            imageRes = R.drawable.trust_new_wt11;
                            break;
                        default:
                            imageRes = null;
                            break;
                    }
                } else {
                    imageRes = null;
                }
                if (imageRes != null) {
                    int resId = imageRes.intValue();
                    // A divider wider than tall, for example 300 by 1, puts the picture in the
                    // avatar image; otherwise it goes to the icon image.
                    if (width > height) {
                        ((DialogApplyTrustBinding) binding.getBinding()).avatarImage.setImageResource(resId);
                    } else {
                        ((DialogApplyTrustBinding) binding.getBinding()).iconImage.setImageResource(resId);
                    }
                }
                return;
            }
            default:
                // The text is only refreshed while the dialog is resumed, but the count below
                // still drops on every tick, so time keeps running while the dialog is paused.
                if (trustDialog.isResumed()) {
                    trustDialog.updateCountdownText();
                }
                // With remainingSeconds at 1, this tick leaves 0 and posts once more; the next run
                // leaves -1 and posts nothing, which ends the chain.
                int remaining = trustDialog.remainingSeconds - 1;
                trustDialog.remainingSeconds = remaining;
                if (remaining >= 0) {
                    // The delay is slightly under one second.
                    AppContext.getHandler().postDelayed(trustDialog.countdownTask, 995L);
                    return;
                }
                return;
        }
    }

    public TrustDialogRunnable(TrustDialog dialog, int i) {
        this.mode = i;
        this.dialog = dialog;
    }
}
