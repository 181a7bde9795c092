/*
 * Holds a refresh coordinator layout as a RefreshCallback; it declares no methods, so its
 * behaviour comes from RefreshCallback itself.
 */
package app.widget;

import com.dorvitec.module.base.dorvitec.view.DorvitecRefreshCoordinatorLayout;

import app.refresh.RefreshCallback;

public final class RefreshLayoutBinder implements RefreshCallback {
    public final DorvitecRefreshCoordinatorLayout layout;

    public RefreshLayoutBinder(DorvitecRefreshCoordinatorLayout layout) {
        this.layout = layout;
    }
}
