/*
 * Binds the fragment_main layout, rooted at a ConstraintLayout, to a fragment container, a
 * progress bar, a bottom navigation view, a blur view and a ViewPager2. inflate builds the layout
 * and optionally attaches it. bind then checks five child IDs in order and keeps every one found.
 * If any is absent, it throws a NullPointerException naming the first such ID.
 */
package com.dorvitec.dorvitec.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dorvitec.module.android.view.BottomNavigateView;
import com.dorvitec.module.android.widget.BaseProgressBar;
import com.dorvitec.dorvitec.R;

import eightbitlab.com.blurview.BlurView;

public final class FragmentMainBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final FragmentContainerView fragmentContainer;

    /**
     * Holds the view found under the ID fragmentProgress.
     */
    public final BaseProgressBar progressBar;

    /**
     * Holds the view found under the ID navigationBar.
     */
    public final BottomNavigateView bottomNavigation;

    public final BlurView blurView;

    /**
     * Holds the ViewPager2 found under the ID view_pager.
     */
    public final ViewPager2 viewPage;

    public static FragmentMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is used for layout parameters only; the attach is done by addView, which
        // throws for a null parent when attachToParent is true.
        View inflate = inflater.inflate(R.layout.fragment_main, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    public static FragmentMainBinding bind(View rootView) {
        // i is set to each ID before its lookup, so after a failed lookup it names the view that
        // was not found.
        int i = R.id.fragmentContainer;
        FragmentContainerView fragmentContainerView = (FragmentContainerView) ViewBindings.findChildViewById(rootView, R.id.fragmentContainer);
        if (fragmentContainerView != null) {
            i = R.id.fragmentProgress;
            BaseProgressBar progressBar = (BaseProgressBar) ViewBindings.findChildViewById(rootView, R.id.fragmentProgress);
            if (progressBar != null) {
                i = R.id.navigationBar;
                BottomNavigateView bottomNavigateView = (BottomNavigateView) ViewBindings.findChildViewById(rootView, R.id.navigationBar);
                if (bottomNavigateView != null) {
                    i = R.id.blurView;
                    BlurView blurView = (BlurView) ViewBindings.findChildViewById(rootView, R.id.blurView);
                    if (blurView != null) {
                        i = R.id.view_pager;
                        ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(rootView, R.id.view_pager);
                        if (viewPager2 != null) {
                            // The root cast throws ClassCastException if the layout's root is not
                            // a ConstraintLayout.
                            return new FragmentMainBinding((ConstraintLayout) rootView, fragmentContainerView, progressBar, bottomNavigateView, blurView, viewPager2);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public FragmentMainBinding(ConstraintLayout rootView, FragmentContainerView fragmentContainer, BaseProgressBar progressBar, BottomNavigateView navigationBar, BlurView blurView, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
        this.progressBar = progressBar;
        this.bottomNavigation = navigationBar;
        this.blurView = blurView;
        this.viewPage = viewPager;
    }
}
