/*
 * Carries a boolean to one of three receivers, chosen by kind, so the call can be posted or run
 * later. Kinds 0 and 1 cast the target to FirebaseInstallations and pass it with the flag to that
 * class's static c and b methods. Any other kind treats the target as a FeatureController and
 * forwards the flag to its delegate's onSkipSilenceEnabledChanged.
 */
package app.state;

import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.firebase.installations.FirebaseInstallations;

import app.common.FeatureController;

public final class StateRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean state;

    public StateRunnable(boolean state, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.state = state;
    }

    @Override
    public final void run() {
        boolean enabled = state;
        Object target = this.target;

        switch (kind) {
            case 0: {
                FirebaseInstallations forwarder = (FirebaseInstallations) target;
                FirebaseInstallations.c(forwarder, enabled);
                break;
            }
            case 1: {
                FirebaseInstallations forwarder = (FirebaseInstallations) target;
                FirebaseInstallations.b(forwarder, enabled);
                break;
            }
            default: {
                FeatureController controller = (FeatureController) target;

                // Throws NullPointerException on a null target before the delegate is read.
                controller.getClass();

                // The player's listener sends event 23 only on an actual change, so repeated runs
                // with the same value are silent.
                AudioRendererEventListener featureAdapter = (AudioRendererEventListener) controller.delegate;
                featureAdapter.onSkipSilenceEnabledChanged(enabled);
            }
        }
    }
}
