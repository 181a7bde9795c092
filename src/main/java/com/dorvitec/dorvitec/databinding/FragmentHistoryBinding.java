/*
 * Binds the fragment_history layout, whose root is a NestedRecyclerViewLayout, to typed fields for
 * a text, an image tag, a progress bar, a refresh button and a frame container. bind checks six
 * child IDs in order and throws naming the first one not found. When all six are present, it keeps
 * five of them and the root. getRoot returns the root with its specific type, so callers need no
 * cast.
 */
package com.dorvitec.dorvitec.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;

import com.dorvitec.module.android.widget.BaseProgressBar;
import com.dorvitec.module.base.dorvitec.view.DorvitecFontButton;
import com.dorvitec.module.base.dorvitec.view.DorvitecFontText;
import com.dorvitec.module.nested.layout.NestedRecyclerViewLayout;
import com.dorvitec.dorvitec.R;

public final class FragmentHistoryBinding implements ViewBinding {
    public final NestedRecyclerViewLayout rootView;

    public final DorvitecFontText more;

    public final AppCompatImageView newTag;

    /**
     * Holds the view found under the ID progress, not under an ID named progressBar.
     */
    public final BaseProgressBar progressBar;

    public final DorvitecFontButton refresh;

    public final FrameLayout tagContainer;

    public static FragmentHistoryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attach is false here even when attachToParent is true. The parent only supplies layout
        // parameters, and addView does the attaching; with a null parent, addView throws.
        View inflate = inflater.inflate(R.layout.fragment_history, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    public static FragmentHistoryBinding bind(View rootView) {
        // id tracks the ID being looked up, so the exception after a failed lookup names that
        // view.
        int id = R.id.more;
        DorvitecFontText more = (DorvitecFontText) ViewBindings.findChildViewById(rootView, R.id.more);
        if (more != null) {
            id = R.id.newTag;
            AppCompatImageView newTag = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.newTag);
            if (newTag != null) {
                id = R.id.resultEnd;
                // resultEnd, a Guideline, is required to be present but is not stored.
                Guideline resultEnd = (Guideline) ViewBindings.findChildViewById(rootView, R.id.resultEnd);
                if (resultEnd != null) {
                    id = R.id.progress;
                    BaseProgressBar progress = (BaseProgressBar) ViewBindings.findChildViewById(rootView, R.id.progress);
                    if (progress != null) {
                        id = R.id.refresh;
                        DorvitecFontButton refresh = (DorvitecFontButton) ViewBindings.findChildViewById(rootView, R.id.refresh);
                        if (refresh != null) {
                            id = R.id.tagContainer;
                            FrameLayout tagContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.tagContainer);
                            if (tagContainer != null) {
                                // The root is cast to NestedRecyclerViewLayout and throws
                                // ClassCastException if the layout's root is another type.
                                return new FragmentHistoryBinding((NestedRecyclerViewLayout) rootView, more, newTag, progress, refresh, tagContainer);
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
    public final NestedRecyclerViewLayout getRoot() {
        return rootView;
    }

    public FragmentHistoryBinding(NestedRecyclerViewLayout rootView, DorvitecFontText more, AppCompatImageView newTag, BaseProgressBar progressBar, DorvitecFontButton refresh, FrameLayout tagContainer) {
        this.rootView = rootView;
        this.more = more;
        this.newTag = newTag;
        this.progressBar = progressBar;
        this.refresh = refresh;
        this.tagContainer = tagContainer;
    }
}
