/*
 * Binds the proxy settings layout: a BaseLinearLayout root with two email-style input rows, a
 * submit button and a switch. The two rows are included layouts, so bind wraps each one in its own
 * HolderInputEmailBinding instead of storing the raw view, and callers reach the inner widgets
 * through those nested bindings. Lookups run in a fixed order, stop at the first absent id and
 * report it by name.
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
import com.dorvitec.module.android.widget.BaseSwitch;
import com.dorvitec.module.base.dorvitec.view.DorvitecFontButton;
import com.dorvitec.dorvitec.R;

public final class FragmentSetProxyBinding implements ViewBinding
{
    @NonNull
    public final BaseLinearLayout rootView;

    /**
     * Built from the address_input include, so the field name and the id differ.
     */
    @NonNull
    public final HolderInputEmailBinding inputEmail;
    @NonNull
    public final DorvitecFontButton button;
    /**
     * Built from the input_email_alt include with the same HolderInputEmailBinding type as
     * inputEmail, so both rows expose the same inner fields.
     */
    @NonNull
    public final HolderInputEmailBinding inputEmailAlt;
    @NonNull
    public final BaseSwitch proxySwitch;

    public FragmentSetProxyBinding(@NonNull BaseLinearLayout rootView, @NonNull HolderInputEmailBinding inputEmail,
                                    @NonNull DorvitecFontButton button, @NonNull HolderInputEmailBinding inputEmailAlt,
                                    @NonNull BaseSwitch proxySwitch)
    {
        this.rootView = rootView;
        this.inputEmail = inputEmail;
        this.button = button;
        this.inputEmailAlt = inputEmailAlt;
        this.proxySwitch = proxySwitch;
    }

    @Override
    @NonNull
    public View getRoot() { return this.rootView; }

    @NonNull
    public static FragmentSetProxyBinding inflate(@NonNull LayoutInflater inflater)
    { return inflate(inflater, null, false); }

    @NonNull
    public static FragmentSetProxyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
    {
        // The parent is used only for layout params; attaching goes through addView, which needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_set_proxy, parent, false);
        if (attachToParent)
        { parent.addView(root); }
        return bind(root);
    }

    @NonNull
    public static FragmentSetProxyBinding bind(@NonNull View rootView)
    {
        int id;
        missingId:
        {
            View inputEmail;
            id = R.id.address_input;
            inputEmail = ViewBindings.findChildViewById(rootView, id);
            if (inputEmail != null)
            {
                // The nested binding is made before the next lookup, so any exception from
                // HolderInputEmailBinding.bind surfaces before button_submit is even looked up.
                HolderInputEmailBinding binding1 = HolderInputEmailBinding.bind(inputEmail);
                id = R.id.button_submit;
                DorvitecFontButton button = (DorvitecFontButton) ViewBindings.findChildViewById(rootView, id);
                if (button != null)
                {
                    id = R.id.input_email_alt;
                    View inputEmailAlt = ViewBindings.findChildViewById(rootView, id);
                    if (inputEmailAlt != null)
                    {
                        HolderInputEmailBinding binding2 = HolderInputEmailBinding.bind(inputEmailAlt);
                        id = R.id.proxy_switch;
                        BaseSwitch proxySwitch = (BaseSwitch)ViewBindings.findChildViewById(rootView, id);
                        if (proxySwitch != null)
                        { return new FragmentSetProxyBinding((BaseLinearLayout) rootView, binding1, button, binding2, proxySwitch); }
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
        // Reached by break with id still holding the failed lookup. For example, it holds
        // proxy_switch when the first three views were found.
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}
