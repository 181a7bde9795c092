/*
 * Wraps the root of a layout that has no required children. bind accepts any non-null View, and
 * inflate inflates the layout resource, optionally attaches it, and binds it.
 */
package com.dorvitec.dorvitec.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class HolderRecipeDetailsMargin24Binding implements ViewBinding {
    public final View rootView;

    public HolderRecipeDetailsMargin24Binding(View view) {
        rootView = view;
    }

    /**
     * No cast is made, unlike the other bindings here, so a root of any type is accepted. A null
     * view throws NullPointerException with the message "rootView".
     */
    public static HolderRecipeDetailsMargin24Binding bind(View view) {
        if (view != null) {
            return new HolderRecipeDetailsMargin24Binding(view);
        }
        throw new NullPointerException("rootView");
    }

    public static HolderRecipeDetailsMargin24Binding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static HolderRecipeDetailsMargin24Binding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // viewGroup supplies the root's layout params. When z is true the view is added by hand,
        // and viewGroup must then be non-null.
        View inflate = layoutInflater.inflate(2131558551, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
