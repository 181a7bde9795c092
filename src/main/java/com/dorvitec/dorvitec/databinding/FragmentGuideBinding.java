/*
 * Binds the fragment_guide layout, rooted at a ConstraintLayout, to a background image, a progress
 * bar, a version label and a nested login-layout binding. bind checks six child IDs in order and
 * returns the binding only if every one is found. The loginLayout child is passed to
 * FragmentLoginLayoutBinding.bind, so the guide binding holds the login binding's views under its
 * loginLayout field. guideline and v_circle must exist but are not kept.
 */
package com.dorvitec.dorvitec.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorvitec.module.android.widget.BaseProgressBar;
import com.dorvitec.module.base.dorvitec.view.DorvitecFontImageText;
import com.dorvitec.module.base.dorvitec.view.DorvitecFontText;
import com.dorvitec.dorvitec.R;

public final class FragmentGuideBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ImageView backgroundImage;

    public final BaseProgressBar progressBar;

    /**
     * A nested binding built from the loginLayout child, not a plain view; its own fields reach
     * the login views.
     */
    public final FragmentLoginLayoutBinding loginLayout;

    public final DorvitecFontImageText version;

    public static FragmentGuideBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentGuideBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View inflate = inflater.inflate(R.layout.fragment_guide, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    public static FragmentGuideBinding bind(View rootView) {
        // id is set before each lookup, so a failed lookup leaves it naming that view for the
        // exception at the end.
        int id = R.id.backgroundImage;
        ImageView backgroundImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.backgroundImage);
        if (backgroundImage != null) {
            id = R.id.guideline;
            DorvitecFontText guideline = (DorvitecFontText) ViewBindings.findChildViewById(rootView, R.id.guideline);
            if (guideline != null) {
                id = R.id.progressBar;
                BaseProgressBar progressBar = (BaseProgressBar) ViewBindings.findChildViewById(rootView, R.id.progressBar);
                if (progressBar != null) {
                    id = R.id.loginLayout;
                    View loginLayout = ViewBindings.findChildViewById(rootView, R.id.loginLayout);
                    if (loginLayout != null) {
                        // If a required child of the login layout is absent, the exception comes
                        // from FragmentLoginLayoutBinding and names that child. The v_circle and
                        // version checks are then never reached.
                        FragmentLoginLayoutBinding basicLayoutBinding = FragmentLoginLayoutBinding.bind(loginLayout);
                        id = R.id.v_circle;
                        // v_circle is only checked for presence.
                        ImageView vCircle = (ImageView) ViewBindings.findChildViewById(rootView, R.id.v_circle);
                        if (vCircle != null) {
                            id = R.id.version;
                            DorvitecFontImageText version = (DorvitecFontImageText) ViewBindings.findChildViewById(rootView, R.id.version);
                            if (version != null) {
                                // The root cast throws ClassCastException if the layout's root is
                                // not a ConstraintLayout.
                                return new FragmentGuideBinding((ConstraintLayout) rootView, backgroundImage, progressBar, basicLayoutBinding, version);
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

    public FragmentGuideBinding(ConstraintLayout rootView, ImageView backgroundImage, BaseProgressBar progressBar, FragmentLoginLayoutBinding loginLayout, DorvitecFontImageText version) {
        this.rootView = rootView;
        this.backgroundImage = backgroundImage;
        this.progressBar = progressBar;
        this.loginLayout = loginLayout;
        this.version = version;
    }
}
