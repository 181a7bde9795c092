/*
 * Binds a layout that has a LinearLayout root with three DorvitecFontText children. inflate
 * inflates the layout and hands the root to bind. bind looks up the three children in order and
 * passes them to the constructor, or throws a NullPointerException naming the resource of the
 * first missing ID. getRoot returns the root.
 */
package com.dorvitec.dorvitec.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dorvitec.module.base.dorvitec.view.DorvitecFontText;

public final class OverheatTemperatureTextviewBinding implements ViewBinding {

    public final DorvitecFontText firstText;

    public final DorvitecFontText secondText;

    public final DorvitecFontText thirdText;

    public final LinearLayout rootLayout;

    public OverheatTemperatureTextviewBinding(LinearLayout linearLayout, DorvitecFontText firstText, DorvitecFontText secondText, DorvitecFontText thirdText) {
        this.rootLayout = linearLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    /**
     * i moves to each ID before that ID is looked up, so the thrown message names the first absent
     * child. For example, if 2131362210 and 2131362627 are found but 2131362753 is not, the
     * message carries the resource name of 2131362753.
     */
    public static OverheatTemperatureTextviewBinding bind(View view) {
        int i = 2131362210;
        DorvitecFontText firstText = (DorvitecFontText) ViewBindings.findChildViewById(view, 2131362210);
        if (firstText != null) {
            i = 2131362627;
            DorvitecFontText secondText = (DorvitecFontText) ViewBindings.findChildViewById(view, 2131362627);
            if (secondText != null) {
                i = 2131362753;
                DorvitecFontText thirdText = (DorvitecFontText) ViewBindings.findChildViewById(view, 2131362753);
                if (thirdText != null) {
                    // The root is cast to LinearLayout only after all three children are found, so
                    // a root of another type throws ClassCastException here.
                    return new OverheatTemperatureTextviewBinding((LinearLayout) view, firstText, secondText, thirdText);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static OverheatTemperatureTextviewBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static OverheatTemperatureTextviewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // viewGroup is passed so the root gets layout params, but the inflater does not attach the
        // view. That is done below when z is true and needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(2131558633, viewGroup, false);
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
