/*
 * Binds a layout that has a LinearLayout root and three DorvitecFontText children. inflate
 * inflates the layout and passes the root to bind. bind looks up the three children in order and
 * hands them to the constructor. The first missing child stops bind with a NullPointerException
 * that names the resource of its ID, and getRoot returns the root given to bind.
 */
package com.dorvitec.dorvitec.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dorvitec.module.base.dorvitec.view.DorvitecFontText;

public final class HolderRecipeDetails6stepDonenessBinding implements ViewBinding {
    public final DorvitecFontText firstText;

    public final DorvitecFontText thirdText;

    public final LinearLayout rootLayout;

    public final DorvitecFontText secondText;

    public HolderRecipeDetails6stepDonenessBinding(LinearLayout linearLayout, DorvitecFontText firstText, DorvitecFontText secondText, DorvitecFontText thirdText) {
        this.rootLayout = linearLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    /**
     * i is updated before each lookup, so it names the first ID found absent. For example, if
     * 2131362351 is found but 2131362354 is not, the message carries the resource name of
     * 2131362354 and thirdText is never looked up.
     */
    public static HolderRecipeDetails6stepDonenessBinding bind(View view) {
        int i = 2131362351;
        DorvitecFontText firstText = (DorvitecFontText) ViewBindings.findChildViewById(view, 2131362351);
        if (firstText != null) {
            i = 2131362354;
            DorvitecFontText secondText = (DorvitecFontText) ViewBindings.findChildViewById(view, 2131362354);
            if (secondText != null) {
                i = 2131362589;
                DorvitecFontText thirdText = (DorvitecFontText) ViewBindings.findChildViewById(view, 2131362589);
                if (thirdText != null) {
                    // The root is cast to LinearLayout only after all three children are found, so
                    // a wrong root type throws ClassCastException here.
                    return new HolderRecipeDetails6stepDonenessBinding((LinearLayout) view, firstText, secondText, thirdText);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static HolderRecipeDetails6stepDonenessBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static HolderRecipeDetails6stepDonenessBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // viewGroup is passed only so the inflater can set the root's layout params. Attaching
        // happens below when z is true, and then viewGroup must be non-null.
        View inflate = layoutInflater.inflate(2131558549, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
