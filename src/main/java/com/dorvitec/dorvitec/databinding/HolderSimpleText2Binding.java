/*
 * Binds a layout whose root is a single DorvitecFontText. bind casts the root and stores it, and
 * getRoot returns it already typed as DorvitecFontText.
 */
package com.dorvitec.dorvitec.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvitec.module.base.dorvitec.view.DorvitecFontText;

public final class HolderSimpleText2Binding implements ViewBinding {
    public final DorvitecFontText textView;

    public HolderSimpleText2Binding(DorvitecFontText dorvitecFontText) {
        textView = dorvitecFontText;
    }

    /**
     * A null view throws NullPointerException with the message "rootView". A root of any other
     * type throws ClassCastException at the cast.
     */
    public static HolderSimpleText2Binding bind(View view) {
        if (view != null) {
            return new HolderSimpleText2Binding((DorvitecFontText) view);
        }
        throw new NullPointerException("rootView");
    }

    public static HolderSimpleText2Binding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static HolderSimpleText2Binding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // viewGroup gives the root its layout params. When z is true the view is added by hand,
        // and viewGroup must then be non-null.
        View inflate = layoutInflater.inflate(2131558555, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * The return type is narrowed to DorvitecFontText, so callers get the text view without a
     * cast. HolderSimpleTextBinding returns a plain View instead.
     */
    @Override
    public final DorvitecFontText getRoot() {
        return textView;
    }
}
