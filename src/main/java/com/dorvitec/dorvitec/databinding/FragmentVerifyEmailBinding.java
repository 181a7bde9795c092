/*
 * Binds the email verification layout: a BaseConstraintLayout root with one button and two texts.
 * bind looks up button, tv_remind and tv_sms_tooltip_format in that order and passes them to the
 * constructor under generic names. The field names therefore do not show which id each one holds.
 */
package com.dorvitec.dorvitec.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorvitec.module.android.widget.BaseConstraintLayout;
import com.dorvitec.module.base.dorvitec.view.DorvitecFontButton;
import com.dorvitec.module.base.dorvitec.view.DorvitecFontText;
import com.dorvitec.dorvitec.R;

public final class FragmentVerifyEmailBinding implements ViewBinding
{
    @NonNull
    public final BaseConstraintLayout rootView;

    @NonNull
    public final DorvitecFontButton button;
    /**
     * Holds the view with id tv_remind.
     */
    @NonNull
    public final DorvitecFontText firstText;
    /**
     * Holds the view with id tv_sms_tooltip_format.
     */
    @NonNull
    public final DorvitecFontText secondText;

    public FragmentVerifyEmailBinding(@NonNull BaseConstraintLayout rootView, @NonNull DorvitecFontButton button,
                                       @NonNull DorvitecFontText firstText, @NonNull DorvitecFontText secondText)
    {
        this.rootView = rootView;
        this.button = button;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    @NonNull
    public View getRoot() { return this.rootView; }

    @NonNull
    public static FragmentVerifyEmailBinding inflate(@NonNull LayoutInflater inflater)
    { return inflate(inflater, null, false); }

    @NonNull
    public static FragmentVerifyEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
    {
        // The parent supplies layout params only; attaching is done by addView and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.fragment_verify_email, parent, false);
        if (attachToParent)
        { parent.addView(root); }
        return bind(root);
    }

    @NonNull
    public static FragmentVerifyEmailBinding bind(@NonNull View rootView)
    {
        // id is set before each lookup, so after a failure it names the view that was not found.
        int id;
        missingId:
        {
            id = R.id.button;
            DorvitecFontButton button = (DorvitecFontButton) ViewBindings.findChildViewById(rootView, id);
            if (button != null)
            {
                id = R.id.tv_remind;
                DorvitecFontText remind = (DorvitecFontText) ViewBindings.findChildViewById(rootView, id);
                if (remind != null)
                {
                    id = R.id.tv_sms_tooltip_format;
                    DorvitecFontText signTooltip = (DorvitecFontText) ViewBindings.findChildViewById(rootView, id);
                    if (signTooltip != null)
                    { return new FragmentVerifyEmailBinding((BaseConstraintLayout)rootView, button, remind /* firstText */, signTooltip /* secondText */); }
                    else
                    { break missingId; }
                }
                else
                { break missingId; }
            }
            else
            { break missingId; }
        }
        // Reached after the first failed lookup. For example, if tv_remind is absent, the message
        // names tv_remind and tv_sms_tooltip_format is never looked up.
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}
