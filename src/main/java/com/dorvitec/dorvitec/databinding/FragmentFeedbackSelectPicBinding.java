/*
 * Wraps the fragment_feedback_select_pic layout, whose root is a DorvitecSpringView, and binds no
 * child views. inflate builds the layout without attaching it, adds it to the parent when
 * attachToParent is true, and hands the root to bind, which stores it.
 */
package com.dorvitec.dorvitec.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvitec.module.base.dorvitec.view.DorvitecSpringView;
import com.dorvitec.dorvitec.R;

public final class FragmentFeedbackSelectPicBinding implements ViewBinding {
    /**
     * The only view held; getRoot returns it.
     */
    public final DorvitecSpringView rootView;

    public static FragmentFeedbackSelectPicBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentFeedbackSelectPicBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the root gets layout parameters from it. A null parent with
        // attachToParent true fails at addView.
        View inflate = inflater.inflate(R.layout.fragment_feedback_select_pic, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * No child views are required. A null root throws with the message "rootView", and a root that
     * is not a DorvitecSpringView throws ClassCastException.
     */
    public static FragmentFeedbackSelectPicBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new FragmentFeedbackSelectPicBinding((DorvitecSpringView) rootView);
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public FragmentFeedbackSelectPicBinding(DorvitecSpringView rootView) {
        this.rootView = rootView;
    }
}
