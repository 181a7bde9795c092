/*
 * Binds a layout whose root is itself a single DorvitecFontText, so bind does no child lookups. It
 * casts the root and stores that one view in both rootText and headText, and getRoot returns it.
 * inflate inflates the layout, optionally attaches it to the given group, and then binds it.
 */
package com.dorvitec.dorvitec.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvitec.module.base.dorvitec.view.DorvitecFontText;

public final class HolderRecipeDetails6stepDonenessHeadBinding implements ViewBinding {
    public final DorvitecFontText rootText;

    public final DorvitecFontText headText;

    /**
     * bind passes the same view for both arguments, so rootText and headText refer to one object.
     * Anything set through one field shows through the other.
     */
    public HolderRecipeDetails6stepDonenessHeadBinding(DorvitecFontText rootText, DorvitecFontText headText) {
        this.rootText = rootText;
        this.headText = headText;
    }

    public static HolderRecipeDetails6stepDonenessHeadBinding bind(View view) {
        if (view != null) {
            // Throws ClassCastException if the root is not a DorvitecFontText.
            DorvitecFontText dorvitecFontText = (DorvitecFontText)view;
            return new HolderRecipeDetails6stepDonenessHeadBinding(dorvitecFontText, dorvitecFontText);
        }
        throw new NullPointerException("rootView");
    }

    public static HolderRecipeDetails6stepDonenessHeadBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static HolderRecipeDetails6stepDonenessHeadBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The group is passed only so the inflater can set the root's layout params. Attaching
        // happens by hand when z is true, which needs a non-null viewGroup, and the view is bound
        // afterwards.
        View inflate = layoutInflater.inflate(2131558550, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public final View getRoot() {
        return rootText;
    }
}
