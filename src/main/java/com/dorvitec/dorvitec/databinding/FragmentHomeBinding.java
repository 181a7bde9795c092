/*
 * Binds the fragment_home layout, rooted at a NestedCoordinatorLayout, to typed fields for a
 * content view, a progress indicator, a recycler view, a status view and a text. bind runs nine
 * lookups in a fixed order, each nested inside the success of the one before. Only when all nine
 * are found does it build the binding, which keeps five of them and the root. Otherwise the first
 * ID not found is named in a NullPointerException. getRoot returns the coordinator type directly.
 */
package com.dorvitec.dorvitec.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.dorvitec.module.base.dorvitec.view.DorvitecFontText;
import com.dorvitec.module.nested.layout.NestedCoordinatorLayout;
import com.dorvitec.module.nested.widget.NoTopEffectRecyclerView;
import com.dorvitec.dorvitec.R;

public final class FragmentHomeBinding implements ViewBinding {
    public final NestedCoordinatorLayout rootView;

    /**
     * Typed as plain View, so any view with ID content satisfies bind without a cast.
     */
    public final View content;

    public final CircularProgressIndicator progressIndicator;

    public final NoTopEffectRecyclerView recyclerView;

    /**
     * Also a plain View, found under statusLayout.
     */
    public final View statusLayout;

    /**
     * Holds the view found under the ID textView.
     */
    public final DorvitecFontText textOption;

    public static FragmentHomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attach is passed as false so the parent, when given, only supplies layout parameters;
        // the addView below attaches it. A null parent with attachToParent true throws at addView.
        View inflate = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    public static FragmentHomeBinding bind(View rootView) {
        // id is set to each ID just before its lookup. For example, if everything through
        // toolbar_add is found but toolbar_layout is not, id holds R.id.toolbar_layout and the
        // message names it.
        int id = R.id.appBarLayout;
        // appBarLayout, homeTitle, toolbar, toolbar_add and toolbar_layout must all be present but
        // are not stored in any field.
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.appBarLayout);
        if (appBarLayout != null) {
            id = R.id.content;
            View content = ViewBindings.findChildViewById(rootView, R.id.content);
            if (content != null) {
                id = R.id.homeTitle;
                DorvitecFontText title = (DorvitecFontText) ViewBindings.findChildViewById(rootView, R.id.homeTitle);
                if (title != null) {
                    id = R.id.progressIndicator;
                    CircularProgressIndicator progressIndicator = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, R.id.progressIndicator);
                    if (progressIndicator != null) {
                        id = R.id.recyclerView;
                        NoTopEffectRecyclerView recyclerView = (NoTopEffectRecyclerView) ViewBindings.findChildViewById(rootView, R.id.recyclerView);
                        if (recyclerView != null) {
                            id = R.id.toolbar;
                            LinearLayout toolbar = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.toolbar);
                            if (toolbar != null) {
                                id = R.id.toolbar_add;
                                AppCompatImageView toolbarAdd = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.toolbar_add);
                                if (toolbarAdd != null) {
                                    id = R.id.toolbar_layout;
                                    RelativeLayout toolbarLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.toolbar_layout);
                                    if (toolbarLayout != null) {
                                        id = R.id.statusLayout;
                                        View statusLayout = ViewBindings.findChildViewById(rootView, R.id.statusLayout);
                                        if (statusLayout != null) {
                                            id = R.id.textView;
                                            DorvitecFontText textView = (DorvitecFontText) ViewBindings.findChildViewById(rootView, R.id.textView);
                                            if (textView != null) {
                                                // The root cast throws ClassCastException if the
                                                // layout's root is not a NestedCoordinatorLayout.
                                                return new FragmentHomeBinding((NestedCoordinatorLayout) rootView, content, progressIndicator, recyclerView, statusLayout, textView);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:id/entry name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final NestedCoordinatorLayout getRoot() {
        return rootView;
    }

    public FragmentHomeBinding(NestedCoordinatorLayout rootView, View content, CircularProgressIndicator progressIndicator, NoTopEffectRecyclerView recyclerView, View statusLayout, DorvitecFontText textOption) {
        this.rootView = rootView;
        this.content = content;
        this.progressIndicator = progressIndicator;
        this.recyclerView = recyclerView;
        this.statusLayout = statusLayout;
        this.textOption = textOption;
    }
}
