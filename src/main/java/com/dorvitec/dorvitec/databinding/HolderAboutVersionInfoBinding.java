/*
 * Binds the version info row: a BaseLinearLayout root with one required text, found under
 * h_title_text and exposed as versionText. Inflation ends in bind, which returns the binding or
 * throws naming the missing id.
 */
package com.dorvitec.dorvitec.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorvitec.module.android.widget.BaseLinearLayout;
import com.dorvitec.module.base.dorvitec.view.DorvitecFontText;
import com.dorvitec.dorvitec.R;

public final class HolderAboutVersionInfoBinding implements ViewBinding
{
    @NonNull
    public final BaseLinearLayout rootView;

    /**
     * Comes from h_title_text, the same id HolderBaseItemPageBinding uses for its title. Each
     * binding looks it up under its own root.
     */
    @NonNull
    public final DorvitecFontText versionText;

    public HolderAboutVersionInfoBinding(@NonNull BaseLinearLayout rootView, @NonNull DorvitecFontText versionText)
    {
        this.rootView = rootView;
        this.versionText = versionText;
    }

    @Override
    @NonNull
    public View getRoot() { return this.rootView; }

    @NonNull
    public static HolderAboutVersionInfoBinding inflate(@NonNull LayoutInflater inflater)
    { return inflate(inflater, null, false); }

    @NonNull
    public static HolderAboutVersionInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
    {
        // The parent supplies layout params only; addView does the attaching and needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.holder_about_version_info, parent, false);
        if (attachToParent)
        { parent.addView(root); }
        return bind(root);
    }

    @NonNull
    public static HolderAboutVersionInfoBinding bind(@NonNull View rootView)
    {
        int id;
        // With a single check the labelled block is simple: a null lookup breaks out to the throw,
        // with id set to h_title_text.
        missingId:
        {
            id = R.id.h_title_text;
            DorvitecFontText versionText = (DorvitecFontText) ViewBindings.findChildViewById(rootView, id);
            if (versionText != null)
            { return new HolderAboutVersionInfoBinding((BaseLinearLayout) rootView, versionText); }
            else
            { break missingId; }
        }
        // The message can only name h_title_text, the sole id looked up here.
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}
