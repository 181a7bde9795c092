/*
 * Dismisses a bottom-sheet dialog by first trying to slide the sheet to STATE_HIDDEN, and falls
 * back to the base fragment's immediate dismissal only when the dialog or its behaviour does not
 * allow that. Both public dismiss entry points go through dismissWithAnimation. It records in
 * dismissing whether state loss is allowed, so dismissWithoutAnimation can later call the matching
 * base method.
 */
package app.sheet;

import android.app.Dialog;
import android.os.Bundle;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

import app.adapter.DialogFragmentBase;
import bottomsheet.SheetCallbackAdapter;

public class BottomSheetDialogFragment extends DialogFragmentBase {

    /**
     * Set by dismissWithAnimation from its argument; true makes dismissWithoutAnimation use
     * dismissAllowingStateLoss instead of dismiss.
     */
    public boolean dismissing;

    @Override
    public final void dismiss() {
        if (!dismissWithAnimation(false)) {
            super.dismiss();
        }
    }

    @Override
    public final void dismissAllowingStateLoss() {
        if (!dismissWithAnimation(true)) {
            super.dismissAllowingStateLoss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new BottomSheetDialog(getContext(), getTheme());
    }

    /**
     * Calls the base methods directly, because calling this class's dismiss would re-enter
     * dismissWithAnimation and try to animate again.
     */
    public final void dismissWithoutAnimation() {
        if (dismissing) {
            super.dismissAllowingStateLoss();
        } else {
            super.dismiss();
        }
    }

    public final boolean dismissWithAnimation(boolean allowingStateLoss) {
        Dialog dialog = getDialog();
        if (dialog instanceof BottomSheetDialog) {
            BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog;
            BottomSheetBehavior behavior = bottomSheetDialog.getBehavior();
            if (behavior.I && bottomSheetDialog.getDismissWithAnimation()) {
                dismissing = allowingStateLoss;
                // Already hidden, so there is nothing to animate and the dialog is dismissed right
                // away.
                if (behavior.L == BottomSheetBehavior.STATE_HIDDEN) {
                    dismissWithoutAnimation();
                } else {
                    if (getDialog() instanceof BottomSheetDialog) {
                        BottomSheetDialog bottomSheetDialog1 = (BottomSheetDialog) getDialog();
                        BottomSheetBehavior bottomSheetBehavior = bottomSheetDialog1.p;
                        SheetCallbackAdapter bottomSheetCallbackAdapter = bottomSheetDialog1.A;
                        bottomSheetBehavior.W.remove(bottomSheetCallbackAdapter);
                    }
                    SheetCallbackAdapter callback = new SheetCallbackAdapter(this, 2);
                    ArrayList callbacks = behavior.W;
                    if (!callbacks.contains(callback)) {
                        callbacks.add(callback);
                    }
                    behavior.q(BottomSheetBehavior.STATE_HIDDEN);
                }
                return true;
            }
        }
        return false;
    }
}
