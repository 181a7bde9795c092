/*
 * Binds the fragment_login_layout layout, rooted at a ConstraintLayout, to typed fields for two
 * buttons, a header image, a flow container and two texts. It is built by its own inflate or by
 * FragmentGuideBinding.bind from an included child. bind checks eight child IDs in order and keeps
 * six of them. email_entry and bottomLayout must exist but are not stored. The first ID not found
 * is named in a NullPointerException.
 */
package com.dorvitec.dorvitec.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.dorvitec.module.android.widget.FlowLayout;
import com.dorvitec.module.base.dorvitec.view.DorvitecFontButton;
import com.dorvitec.module.base.dorvitec.view.DorvitecFontText;
import com.dorvitec.dorvitec.R;

public final class FragmentLoginLayoutBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final DorvitecFontButton button;

    public final DorvitecFontButton button2;

    public final ShapeableImageView headerImage;

    public final FlowLayout layoutContainer;

    /**
     * Holds the view found under the ID subtitle, as bind passes it in this constructor slot.
     */
    public final DorvitecFontText subtitle2;

    /**
     * Holds the view found under the ID subtitle2, as bind passes it in this constructor slot.
     */
    public final DorvitecFontText title;

    public static FragmentLoginLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentLoginLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies only layout parameters here, since attach is false; the optional
        // addView below attaches the root. A null parent with attachToParent true throws at
        // addView.
        View inflate = inflater.inflate(R.layout.fragment_login_layout, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    public static FragmentLoginLayoutBinding bind(View rootView) {
        // id follows the lookup in progress, so the message at the end names the first view not
        // found.
        int id = R.id.email_entry;
        DorvitecFontText emailEntry = (DorvitecFontText) ViewBindings.findChildViewById(rootView, R.id.email_entry);
        if (emailEntry != null) {
            id = R.id.button;
            DorvitecFontButton button = (DorvitecFontButton) ViewBindings.findChildViewById(rootView, R.id.button);
            if (button != null) {
                id = R.id.button2;
                DorvitecFontButton button2 = (DorvitecFontButton) ViewBindings.findChildViewById(rootView, R.id.button2);
                if (button2 != null) {
                    id = R.id.bottomLayout;
                    LinearLayout bottomLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.bottomLayout);
                    if (bottomLayout != null) {
                        id = R.id.headerImage;
                        ShapeableImageView headerImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, R.id.headerImage);
                        if (headerImage != null) {
                            id = R.id.layoutContainer;
                            FlowLayout layoutContainer = (FlowLayout) ViewBindings.findChildViewById(rootView, R.id.layoutContainer);
                            if (layoutContainer != null) {
                                id = R.id.subtitle;
                                DorvitecFontText subtitle = (DorvitecFontText) ViewBindings.findChildViewById(rootView, R.id.subtitle);
                                if (subtitle != null) {
                                    id = R.id.subtitle2;
                                    DorvitecFontText subtitle2 = (DorvitecFontText) ViewBindings.findChildViewById(rootView, R.id.subtitle2);
                                    if (subtitle2 != null) {
                                        // The arguments follow constructor order, so subtitle goes
                                        // into the subtitle2 field and subtitle2 into title. The
                                        // root cast throws ClassCastException for a
                                        // non-ConstraintLayout root.
                                        return new FragmentLoginLayoutBinding((ConstraintLayout) rootView, button, button2, headerImage, layoutContainer, subtitle, subtitle2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public FragmentLoginLayoutBinding(ConstraintLayout rootView, DorvitecFontButton button, DorvitecFontButton button2, ShapeableImageView headerImage, FlowLayout layoutContainer, DorvitecFontText subtitle2, DorvitecFontText title) {
        this.rootView = rootView;
        this.button = button;
        this.button2 = button2;
        this.headerImage = headerImage;
        this.layoutContainer = layoutContainer;
        this.subtitle2 = subtitle2;
        this.title = title;
    }
}
