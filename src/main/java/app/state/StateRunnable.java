package app.state;

import platform.H5State;

import com.google.firebase.installations.FirebaseInstallations;

import app.common.FeatureController;

import engine.EnabledChangedEvent;
import engine.EngineImpl;
import engine.SurfaceListener;

/**
 * Applies a boolean to target, choosing the action by kind.
 */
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
                // Every kind other than 0 and 1 lands here; target must then be a
                // FeatureController.
                FeatureController controller = (FeatureController) target;

                // Throws NullPointerException at this point when target is null.
                controller.getClass();
                int level = H5State.LEVEL;

                SurfaceListener featureAdapter = (SurfaceListener) controller.delegate;
                EngineImpl feature = featureAdapter.owner;
                boolean current = feature.enabled;
                // Sends event 23 only on an actual change, so repeated runs with the same value
                // are silent.
                if (current != enabled) {
                    feature.enabled = enabled;
                    EnabledChangedEvent handler = new EnabledChangedEvent(enabled);
                    feature.events.send(23, handler);
                }
            }
        }
    }
}
