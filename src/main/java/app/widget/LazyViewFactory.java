/*
 * Builds one of two helper objects for a refresh coordinator layout when invoked, chosen by kind.
 * Each call creates a new instance, so any caching is up to the caller.
 */
package app.widget;

import android.view.GestureDetector;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.dorvitec.module.base.dorvitec.view.DorvitecRefreshCoordinatorLayout;

import kotlin.jvm.functions.Function0;

public final class LazyViewFactory implements Function0 {
    public final DorvitecRefreshCoordinatorLayout layout;
    public final int kind;

    public LazyViewFactory(DorvitecRefreshCoordinatorLayout owner, int switchingField) {
        this.kind = switchingField;
        this.layout = owner;
    }

    @Override
    public final Object invoke() {
        DorvitecRefreshCoordinatorLayout owner = layout;
        switch (kind) {
            // Kind 0 gives a circular progress indicator built from the layout's context with no
            // attribute set.
            case 0: {
                int i = DorvitecRefreshCoordinatorLayout.CLASS_STATE;
                CircularProgressIndicator circularProgressIndicator = new CircularProgressIndicator(owner.getContext(), null);
                return circularProgressIndicator;
            }
            default: {
                int i = DorvitecRefreshCoordinatorLayout.CLASS_STATE;
                // Any other kind gives a GestureDetector with the layout itself as the listener.
                GestureDetector gestureDetectorCompat = new GestureDetector(owner.getContext(), owner);
                return gestureDetectorCompat;
            }
        }
    }
}
