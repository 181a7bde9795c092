/*
 * Immutable view type and title for one group entry, with a transient placeholder flag left out of
 * serialization.
 */
package com.dorvitec.ui.module.home.beans;

import androidx.annotation.Keep;

@Keep
public class OneGroupBean {
    public final int viewType;

    public final String title;

    public transient boolean isPlaceHolder;

    public OneGroupBean(int viewType, String title) {
        this.viewType = viewType;
        this.title = title;
    }

    public static final int VIEW_TYPE_RECIPE = 101;
}
