/*
 * Binds a small layout whose LinearLayout root carries one required text, the tv_region_topright
 * view exposed as regionText. The inflate overloads create the tree and delegate to bind, which
 * either returns a binding or throws.
 */
package com.dorvitec.dorvitec.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorvitec.module.base.dorvitec.view.DorvitecFontText;
import com.dorvitec.dorvitec.R;

public final class FragmentSignEmailRegionToprightBinding implements ViewBinding
{
    @NonNull
    public final LinearLayout rootView;

    /**
     * Bound to tv_region_topright, the one child this binding checks.
     */
    @NonNull
    public final DorvitecFontText regionText;

    public FragmentSignEmailRegionToprightBinding(@NonNull LinearLayout view, @NonNull DorvitecFontText textView)
    {
        this.rootView = view;
        this.regionText = textView;
    }

    @Override
    @NonNull
    public View getRoot()
    {
        return this.rootView;
    }

    @NonNull
    public static FragmentSignEmailRegionToprightBinding inflate(@NonNull LayoutInflater layoutInflater)
    {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentSignEmailRegionToprightBinding inflate(@NonNull LayoutInflater layoutInflater,
                                                                 @Nullable ViewGroup viewGroup, boolean withParent)
    {
        // The parent supplies layout params only. addView does the attaching, so viewGroup must be
        // non-null when withParent is true.
        View view = layoutInflater.inflate(R.layout.fragment_sign_email_region_topright, viewGroup, false);
        if (withParent)
        {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static FragmentSignEmailRegionToprightBinding bind(@NonNull View view)
    {
        // With one required view no labelled block is needed. The if/else reports
        // tv_region_topright's full resource name when a layout lacks it.
        int id = R.id.tv_region_topright;
        DorvitecFontText tfText = (DorvitecFontText) ViewBindings.findChildViewById(view, id);
        if (tfText != null)
        {
            // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
            return new FragmentSignEmailRegionToprightBinding((LinearLayout)view, tfText);
        }
        else
        {
            String resourceId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceId));
        }
    }
}
