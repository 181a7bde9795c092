/*
 * Binds the fragment_env_custom layout, rooted at a ConstraintLayout, to typed fields for two
 * SwitchButtons and an EditText. The three-argument inflate builds the layout and passes its root
 * to bind. bind looks up five child IDs in a fixed order and builds the binding only when all five
 * are found. Otherwise it throws, naming the first ID that was not found.
 */
package com.dorvitec.dorvitec.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorvitec.module.base.dorvitec.view.SwitchButton;
import com.dorvitec.dorvitec.R;

public final class FragmentEnvCustomBinding implements ViewBinding {
    /**
     * Returned by getRoot; the other fields are descendants found under this view.
     */
    public final ConstraintLayout rootView;

    public final SwitchButton switchButton;

    public final EditText editText;

    public final SwitchButton switchButton2;

    public static FragmentEnvCustomBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentEnvCustomBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is given the parent but told not to attach, so a non-null parent still
        // supplies layout parameters while the add happens in the next step. A null parent with
        // attachToParent true throws a NullPointerException at addView.
        View inflate = inflater.inflate(R.layout.fragment_env_custom, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    public static FragmentEnvCustomBinding bind(View rootView) {
        // id is set before each lookup, so when a lookup fails it names that view. For example, if
        // switchButton and text are found but textItem is not, the message ends with the resource
        // name of textItem.
        int id = R.id.switchButton;
        SwitchButton switchButton = (SwitchButton) ViewBindings.findChildViewById(rootView, R.id.switchButton);
        if (switchButton != null) {
            id = R.id.text;
            EditText editText = (EditText) ViewBindings.findChildViewById(rootView, R.id.text);
            if (editText != null) {
                id = R.id.textItem;
                // textItem and textItem2 must be present but are kept in no field.
                TextView textItem = (TextView) ViewBindings.findChildViewById(rootView, R.id.textItem);
                if (textItem != null) {
                    id = R.id.switchButton2;
                    SwitchButton switchButton2 = (SwitchButton) ViewBindings.findChildViewById(rootView, R.id.switchButton2);
                    if (switchButton2 != null) {
                        id = R.id.textItem2;
                        TextView textItem2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.textItem2);
                        if (textItem2 != null) {
                            // The cast throws ClassCastException if the root is not a
                            // ConstraintLayout. The view found under text is stored as editText.
                            return new FragmentEnvCustomBinding((ConstraintLayout) rootView, switchButton, editText, switchButton2);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public FragmentEnvCustomBinding(ConstraintLayout rootView, SwitchButton switchButton, EditText editText, SwitchButton switchButton2) {
        this.rootView = rootView;
        this.switchButton = switchButton;
        this.editText = editText;
        this.switchButton2 = switchButton2;
    }
}
