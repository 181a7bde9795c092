/*
 * Binds a layout rooted in a SwipeNestedLayout and exposes two buttons, an edit field, an image
 * view and a text view. inflate loads the layout and passes the root to bind. bind looks up six
 * children in order and stores five of them. A missing child stops the chain, and its id is named
 * in the thrown NullPointerException.
 */
package com.dorvitec.dorvitec.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.dorvitec.module.android.view.SwipeNestedLayout;
import com.dorvitec.module.android.widget.BaseTextInputLayout;
import com.dorvitec.module.base.dorvitec.view.DorvitecFontButton;
import com.dorvitec.module.base.dorvitec.view.DorvitecFontEdit;
import com.dorvitec.module.base.dorvitec.view.DorvitecFontText;

public final class DialogEditTextBinding implements ViewBinding {
    public final SwipeNestedLayout rootLayout;

    /**
     * Filled from the constructor's cancelButton, the first lookup in bind.
     */
    public final DorvitecFontButton btCancel;

    /**
     * Filled from confirmButton, the second lookup.
     */
    public final DorvitecFontButton btSave;

    /**
     * Filled from inputEdit; bind looks it up only after the BaseTextInputLayout has been found.
     */
    public final DorvitecFontEdit etText;

    /**
     * Filled from clearIcon.
     */
    public final AppCompatImageView ivSearchClear;

    public final DorvitecFontText hintText;

    public static DialogEditTextBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogEditTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching, so the caller's attachToParent choice decides; with true,
        // parent must be non-null.
        View root = inflater.inflate(2131558453, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public DialogEditTextBinding(SwipeNestedLayout rootLayout, DorvitecFontButton cancelButton,
            DorvitecFontButton confirmButton, DorvitecFontEdit inputEdit,
            AppCompatImageView clearIcon, DorvitecFontText hintText) {
        this.rootLayout = rootLayout;
        this.btCancel = cancelButton;
        this.btSave = confirmButton;
        this.etText = inputEdit;
        this.ivSearchClear = clearIcon;
        this.hintText = hintText;
    }

    /**
     * A found view of the wrong class fails its cast with ClassCastException, which bypasses the
     * missing-view message.
     */
    public static DialogEditTextBinding bind(View view) {
        int id = 2131361958;
        DorvitecFontButton cancelButton = (DorvitecFontButton) ViewBindings.findChildViewById(view, id);
        if (cancelButton == null) {
        } else {
            id = 2131361968;
            DorvitecFontButton confirmButton = (DorvitecFontButton) ViewBindings.findChildViewById(view, id);
            if (confirmButton == null) {
            } else {
                id = 2131362113;
                // Only checked for presence; the BaseTextInputLayout is not kept in the binding.
                BaseTextInputLayout inputLayout = (BaseTextInputLayout) ViewBindings.findChildViewById(view, id);
                if (inputLayout == null) {
                } else {
                    id = 2131362143;
                    DorvitecFontEdit inputEdit = (DorvitecFontEdit) ViewBindings.findChildViewById(view, id);
                    if (inputEdit == null) {
                    } else {
                        id = 2131362338;
                        AppCompatImageView clearIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                        if (clearIcon == null) {
                        } else {
                            id = 2131362759;
                            DorvitecFontText hintText = (DorvitecFontText) ViewBindings.findChildViewById(view, id);
                            if (hintText == null) {
                            } else {
                                // The root is cast to SwipeNestedLayout; any other root type
                                // throws ClassCastException.
                                return new DialogEditTextBinding((SwipeNestedLayout) view, cancelButton, confirmButton, inputEdit, clearIcon, hintText);
                            }
                        }
                    }
                }
            }
        }
        // id is advanced only after the previous view was found, so here it names the one that was
        // missing.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
