/*
 * Binds a layout whose root is a single DorvitecFontText. inflate inflates the layout resource and
 * optionally attaches it. bind casts the root into rootText, and getRoot returns that same view.
 */
package com.dorvitec.dorvitec.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvitec.module.base.dorvitec.view.DorvitecFontText;

public final class HolderSwitchEnvironmentBinding implements ViewBinding {
    public final DorvitecFontText rootText;

    public HolderSwitchEnvironmentBinding(DorvitecFontText dorvitecFontText) {
        rootText = dorvitecFontText;
    }

    /**
     * Null fails with the message "rootView". A root that is not a DorvitecFontText throws
     * ClassCastException at the cast.
     */
    public static HolderSwitchEnvironmentBinding bind(View view) {
        if (view != null) {
            return new HolderSwitchEnvironmentBinding((DorvitecFontText) view);
        }
        throw new NullPointerException("rootView");
    }

    public static HolderSwitchEnvironmentBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static HolderSwitchEnvironmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The inflater gets viewGroup only to set the root's layout params. Attaching is left to
        // the addView below, which needs a non-null viewGroup when z is true.
        View inflate = layoutInflater.inflate(2131558556, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public final View getRoot() {
        // Typed as View, so callers that need the text methods use rootText.
        return rootText;
    }
}
