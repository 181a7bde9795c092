/*
 * Binds a LinearLayout whose eight text children, tv21 through tv28, must all be present but are
 * not exposed. bind checks them one by one in numeric order and, if all exist, keeps only the
 * root. Callers that need one of these texts must find it from getRoot() themselves. The first
 * absent id is reported by name in a NullPointerException.
 */
package com.dorvitec.dorvitec.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorvitec.dorvitec.R;

public final class HideAccountLayoutBinding implements ViewBinding
{
    @NonNull
    public final LinearLayout rootView;

    /**
     * The root is the one reference kept; the eight required texts are checked in bind but stored
     * nowhere.
     */
    public HideAccountLayoutBinding(@NonNull LinearLayout rootView) { this.rootView = rootView; }

    @Override
    @NonNull
    public View getRoot() { return this.rootView; }

    @NonNull
    public static HideAccountLayoutBinding inflate(@NonNull LayoutInflater inflater)
    { return inflate(inflater, null, false); }

    @NonNull
    public static HideAccountLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
    {
        // The parent supplies layout params only; attaching is done by addView and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.hide_account_layout, parent, false);
        if (attachToParent)
        { parent.addView(root); }
        return bind(root);
    }

    @NonNull
    public static HideAccountLayoutBinding bind(@NonNull View rootView)
    {
        // Each step sets id before its lookup, so a failure leaves id at the first missing text.
        // For example, with tv21 to tv24 present and tv25 absent, the message names tv25, and tv26
        // to tv28 are never checked.
        int id;
        missingId:
        {
            id = R.id.tv21;
            // The cast to TextView exists only for the test. A view of another class under this id
            // throws ClassCastException instead of the missing-view error.
            if (((TextView) ViewBindings.findChildViewById(rootView, id)) != null)
            {
                id = R.id.tv22;
                if (((TextView) ViewBindings.findChildViewById(rootView, id)) != null)
                {
                    id = R.id.tv23;
                    if (((TextView) ViewBindings.findChildViewById(rootView, id)) != null)
                    {
                        id = R.id.tv24;
                        if (((TextView) ViewBindings.findChildViewById(rootView, id)) != null)
                        {
                            id = R.id.tv25;
                            if (((TextView) ViewBindings.findChildViewById(rootView, id)) != null)
                            {
                                id = R.id.tv26;
                                if (((TextView) ViewBindings.findChildViewById(rootView, id)) != null)
                                {
                                    id = R.id.tv27;
                                    if (((TextView) ViewBindings.findChildViewById(rootView, id)) != null)
                                    {
                                        id = R.id.tv28;
                                        // Last check. Passing it means all eight texts are
                                        // present, and the root is then cast to LinearLayout.
                                        if (((TextView) ViewBindings.findChildViewById(rootView, id)) != null)
                                        { return new HideAccountLayoutBinding((LinearLayout) rootView); }
                                        else
                                        { break missingId; }
                                    }
                                    else
                                    { break missingId; }
                                }
                                else
                                { break missingId; }
                            }
                            else
                            { break missingId; }
                        }
                        else
                        { break missingId; }
                    }
                    else
                    { break missingId; }
                }
                else
                { break missingId; }
            }
            else
            { break missingId; }
        }
        // Turns the failed int id into its resource name for the message.
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}
