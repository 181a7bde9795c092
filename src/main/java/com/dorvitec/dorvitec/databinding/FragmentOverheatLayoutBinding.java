/*
 * Holds typed references to the children of one inflated layout rooted at a ConstraintLayout: an
 * image view, two plain views, a RecyclerView and a ViewPager2. The inflate methods inflate a
 * fixed layout and pass its root to bind. bind looks up each child by ID and either builds the
 * binding or throws an error naming the first child it could not find.
 */
package com.dorvitec.dorvitec.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public final class FragmentOverheatLayoutBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AppCompatImageView imageView;
    public final View firstView;
    public final View secondView;
    public final RecyclerView recyclerView;
    public final ViewPager2 viewPager;

    public FragmentOverheatLayoutBinding(ConstraintLayout rootView, AppCompatImageView imageView, View firstView, View secondView, RecyclerView recyclerView, ViewPager2 pager) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.firstView = firstView;
        this.secondView = secondView;
        this.recyclerView = recyclerView;
        this.viewPager = pager;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * Looks up the five children in a fixed order inside nested null checks, so the first null
     * ends the chain and nothing is partly bound.
     */
    public static FragmentOverheatLayoutBinding bind(View view) {
        // i is reassigned before every lookup, so at fall-through it holds the ID that came back
        // null; for example, if the image view is found but the next lookup returns null, i is
        // 2131362131.
        int i = 2131362009;
        AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362009);
        if (imageView != null) {
            i = 2131362131;
            View firstView = ViewBindings.findChildViewById(view, 2131362131);
            if (firstView != null) {
                i = 2131362256;
                View secondView = ViewBindings.findChildViewById(view, 2131362256);
                if (secondView != null) {
                    i = 2131362569;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131362569);
                    if (recyclerView != null) {
                        i = 2131362822;
                        ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(view, 2131362822);
                        if (pager != null) {
                            // The root itself is cast, so a root that is not a ConstraintLayout
                            // throws ClassCastException even after every child was found.
                            return new FragmentOverheatLayoutBinding((ConstraintLayout) view, imageView, firstView, secondView, recyclerView, pager);
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static FragmentOverheatLayoutBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FragmentOverheatLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is always false here, so a non-null parent only supplies layout params for
        // the root and attaching is done by hand below.
        View inflate = layoutInflater.inflate(2131558503, viewGroup, false);
        // Passing true with a null parent makes addView throw NullPointerException; the
        // one-argument inflate passes null and false, so it never attaches.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
