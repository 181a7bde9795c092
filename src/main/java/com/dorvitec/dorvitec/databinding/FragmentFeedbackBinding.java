/*
 * Binds the fragment_feedback layout, rooted at a NestedScrollView, to typed fields for a button,
 * two edit fields, a fragment container and a title. inflate builds the layout without attaching
 * it, adds it to the parent when asked, then calls bind. bind checks five child IDs one after
 * another, and each check runs only if the one before succeeded. When all are found it returns the
 * binding; the first absent ID is reported in a NullPointerException.
 */
package com.dorvitec.dorvitec.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;

import com.dorvitec.module.base.dorvitec.view.DorvitecFontButton;
import com.dorvitec.module.base.dorvitec.view.DorvitecFontEdit;
import com.dorvitec.module.base.dorvitec.view.DorvitecFontText;
import com.dorvitec.dorvitec.R;

public final class FragmentFeedbackBinding implements ViewBinding {
    public final NestedScrollView rootView;

    public final DorvitecFontButton button;

    public final DorvitecFontEdit contentEdit;

    public final DorvitecFontEdit contactEdit;

    /**
     * This binding holds only the container view, not any fragment placed inside it.
     */
    public final FragmentContainerView picContainer;

    public final DorvitecFontText title;

    public static FragmentFeedbackBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentFeedbackBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false, then calling addView, gives the root layout parameters from
        // the parent while leaving the attach to this method. A null parent with attachToParent
        // true throws at addView.
        View inflate = inflater.inflate(R.layout.fragment_feedback, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    public static FragmentFeedbackBinding bind(View rootView) {
        // The view with ID feedbackButton is stored in the field named button. id records the
        // lookup in progress so the message at the end names the right view.
        int id = R.id.feedbackButton;
        DorvitecFontButton button = (DorvitecFontButton) ViewBindings.findChildViewById(rootView, R.id.feedbackButton);
        if (button != null) {
            id = R.id.contentEdit;
            DorvitecFontEdit contentEdit = (DorvitecFontEdit) ViewBindings.findChildViewById(rootView, R.id.contentEdit);
            if (contentEdit != null) {
                id = R.id.contactEdit;
                DorvitecFontEdit contactEdit = (DorvitecFontEdit) ViewBindings.findChildViewById(rootView, R.id.contactEdit);
                if (contactEdit != null) {
                    id = R.id.picContainer;
                    FragmentContainerView picContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, R.id.picContainer);
                    if (picContainer != null) {
                        id = R.id.title;
                        DorvitecFontText title = (DorvitecFontText) ViewBindings.findChildViewById(rootView, R.id.title);
                        if (title != null) {
                            // Casting the root throws ClassCastException if the layout's root is
                            // not a NestedScrollView.
                            return new FragmentFeedbackBinding((NestedScrollView) rootView, button, contentEdit, contactEdit, picContainer, title);
                        }
                    }
                }
            }
        }
        // getResourceName yields the full resource name, such as package:id/title, for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public FragmentFeedbackBinding(NestedScrollView rootView, DorvitecFontButton button, DorvitecFontEdit contentEdit, DorvitecFontEdit contactEdit, FragmentContainerView picContainer, DorvitecFontText title) {
        this.rootView = rootView;
        this.button = button;
        this.contentEdit = contentEdit;
        this.contactEdit = contactEdit;
        this.picContainer = picContainer;
        this.title = title;
    }
}
