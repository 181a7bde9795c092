/*
 * Builds a typed handle over an inflated layout. Both inflate overloads create the view tree and
 * end in bind. bind looks up the two required children by id, stops at the first one absent and
 * throws, which makes it the one place that checks the layout's shape. A returned object holds
 * three final references and no other state.
 */
package com.dorvitec.dorvitec.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorvitec.module.android.widget.BaseFrameLayout;
import com.dorvitec.dorvitec.R;
import com.dorvitec.ui.view.DorvitecWebView;

/**
 * View binding over fragment_dorvitec_web_view. A BaseFrameLayout root holds the container frame and
 * the wb_webView web view.
 */
public final class FragmentDorvitecWebViewBinding implements ViewBinding
{
    @NonNull
    public final BaseFrameLayout rootView;

    @NonNull
    public final FrameLayout container;
    @NonNull
    public final DorvitecWebView webView;

    public FragmentDorvitecWebViewBinding(@NonNull BaseFrameLayout rootView, @NonNull FrameLayout container,
                                        @NonNull DorvitecWebView webView)
    {
        this.rootView = rootView;
        this.container = container;
        this.webView = webView;
    }

    @Override
    @NonNull
    public View getRoot() { return this.rootView; }

    /**
     * A shortcut for a tree that is not attached to any parent, so the inflater gets no parent
     * layout params.
     */
    @NonNull
    public static FragmentDorvitecWebViewBinding inflate(@NonNull LayoutInflater inflater)
    { return inflate(inflater, null, false); }

    @NonNull
    public static FragmentDorvitecWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
    {
        // Passing the parent with attachToRoot false lets the inflater use the parent's layout
        // params without adding the view. Attaching is done by hand on the next line, so parent
        // must be non-null whenever attachToParent is true, or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.fragment_dorvitec_web_view, parent, false);
        if (attachToParent)
        { parent.addView(root); }
        return bind(root);
    }

    @NonNull
    public static FragmentDorvitecWebViewBinding bind(@NonNull View rootView)
    {
        // id is set before each lookup, so when a lookup fails it still names that view. For
        // example, if container is found but wb_webView is not, the message names wb_webView.
        int id;
        missingId:
        {
            id = R.id.container;
            FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (container != null)
            {
                id = R.id.wb_webView;
                DorvitecWebView webView = (DorvitecWebView) ViewBindings.findChildViewById(rootView, id);
                if (webView != null)
                { return new FragmentDorvitecWebViewBinding((BaseFrameLayout) rootView, container, webView); }
                else
                { break missingId; }
            }
            else
            { break missingId; }
        }
        // getResourceName turns the int id into its full resource name, so a layout mismatch
        // surfaces as a readable NullPointerException rather than a null binding.
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}
