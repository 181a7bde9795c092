/*
 * Binds the overheat overlay layout: a ConstraintLayout root with a plain View and a text. bind
 * finds overheatView, then overheatText, and throws for the first one missing. A returned binding
 * holds the three references.
 */
package com.dorvitec.dorvitec.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorvitec.module.base.dorvitec.view.DorvitecFontText;
import com.dorvitec.dorvitec.R;

public final class GlobalFloatingOverheatLayoutBinding implements ViewBinding
{
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Typed as a plain View, so any widget class under the overheatView id is accepted.
     */
    @NonNull
    public final View overheatView;
    @NonNull
    public final DorvitecFontText overheatText;

    public GlobalFloatingOverheatLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View overheatView,
                                                @NonNull DorvitecFontText overheatText)
    {
        this.rootView = rootView;
        this.overheatView = overheatView;
        this.overheatText = overheatText;
    }

    @Override
    @NonNull
    public View getRoot() { return this.rootView; }

    @NonNull
    public static GlobalFloatingOverheatLayoutBinding inflate(@NonNull LayoutInflater inflater)
    { return inflate(inflater, null, false); }

    @NonNull
    public static GlobalFloatingOverheatLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
    {
        // The parent supplies layout params only; attaching relies on addView with a non-null
        // parent.
        View root = inflater.inflate(R.layout.global_floating_overheat_layout, parent, false);
        if (attachToParent)
        { parent.addView(root); }
        return bind(root);
    }

    @NonNull
    public static GlobalFloatingOverheatLayoutBinding bind(@NonNull View rootView)
    {
        int id;
        missingId:
        {
            id = R.id.overheatView;
            // No cast here, so this step can fail only because the id is absent, never because of
            // the view's class.
            View overheatView = ViewBindings.findChildViewById(rootView, id);
            if (overheatView != null)
            {
                id = R.id.overheatText;
                DorvitecFontText overheatText = (DorvitecFontText) ViewBindings.findChildViewById(rootView, id);
                if (overheatText != null)
                { return new GlobalFloatingOverheatLayoutBinding((ConstraintLayout) rootView, overheatView, overheatText); }
                else
                { break missingId; }
            }
            else
            { break missingId; }
        }
        // id still holds the failed lookup's id, either overheatView or overheatText.
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}
