/*
 * Binds a group header row: a ConstraintLayout root with one text under group_text, exposed as
 * nameText. The inflate overloads pass the new tree to bind, which returns the binding or throws
 * naming group_text.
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

public final class HolderBtDevicesFoundGroupWtBinding implements ViewBinding
{
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Found under group_text; the field name does not match the id.
     */
    @NonNull
    public final DorvitecFontText nameText;

    public HolderBtDevicesFoundGroupWtBinding(@NonNull ConstraintLayout rootView, @NonNull DorvitecFontText nameText)
    {
        this.rootView = rootView;
        this.nameText = nameText;
    }

    @Override
    @NonNull
    public View getRoot() { return this.rootView; }

    @NonNull
    public static HolderBtDevicesFoundGroupWtBinding inflate(@NonNull LayoutInflater inflater)
    { return inflate(inflater, null, false); }

    @NonNull
    public static HolderBtDevicesFoundGroupWtBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
    {
        // The parent supplies layout params only; addView does the attaching and needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.holder_bt_devices_found_group_wt, parent, false);
        if (attachToParent)
        { parent.addView(root); }
        return bind(root);
    }

    @NonNull
    public static HolderBtDevicesFoundGroupWtBinding bind(@NonNull View rootView)
    {
        int id;
        missingId:
        {
            id = R.id.group_text;
            DorvitecFontText nameText = (DorvitecFontText) ViewBindings.findChildViewById(rootView,id);
            if (nameText != null)
            { return new HolderBtDevicesFoundGroupWtBinding((ConstraintLayout) rootView, nameText); }
            else
            { break missingId; }
        }
        // group_text is the one id looked up, so when this line runs the message always names it.
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}
