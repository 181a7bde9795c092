/*
 * Binds a layout whose root is one DorvitecFontText. inflate inflates it and optionally attaches
 * it to the given group. bind casts the root into rootText, which getRoot returns.
 */
package com.dorvitec.dorvitec.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvitec.module.base.dorvitec.view.DorvitecFontText;

public final class HolderSimpleTextBinding implements ViewBinding {
    public final DorvitecFontText rootText;

    public HolderSimpleTextBinding(DorvitecFontText dorvitecFontText) {
        rootText = dorvitecFontText;
    }

    /**
     * A null view fails with "rootView". A view that is not a DorvitecFontText fails at the cast with
     * ClassCastException.
     */
    public static HolderSimpleTextBinding bind(View view) {
        if (view != null) {
            return new HolderSimpleTextBinding((DorvitecFontText) view);
        }
        throw new NullPointerException("rootView");
    }

    public static HolderSimpleTextBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static HolderSimpleTextBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Passing viewGroup while attaching is false lets the inflater set the root's layout
        // params without adding the view. When z is true the view is then added by hand, which
        // needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(2131558554, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public final View getRoot() {
        // Typed as a plain View, unlike HolderSimpleText2Binding, so callers that need the text
        // view use rootText.
        return rootText;
    }
}
