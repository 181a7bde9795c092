/*
 * Binds a layout rooted in a LinearLayout and exposes eleven of its children, including two
 * ViewStubPro views, an edit field and several text views. inflate loads the layout and passes the
 * root to bind, which searches thirteen child ids in a fixed order. Eleven found views go to the
 * constructor, and two are only required to exist. The first id that cannot be found is named in a
 * NullPointerException, and no binding is created.
 */
package com.dorvitec.dorvitec.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatImageView;

import com.dorvitec.module.android.view.ViewStubPro;
import com.dorvitec.module.base.dorvitec.view.DorvitecFontEdit;
import com.dorvitec.module.base.dorvitec.view.DorvitecFontText;

public final class DialogSetCookingTimeNoteBinding implements ViewBinding {
    public final LinearLayout rootLayout;

    public final View divider;

    /**
     * Filled from closeIcon, the second lookup in bind.
     */
    public final AppCompatImageView closeBtn;

    /**
     * Filled from timeEdit; DialogEditTextBinding looks up the same id for its edit field.
     */
    public final DorvitecFontEdit etText;

    /**
     * Filled from firstStub, the first ViewStubPro found in bind.
     */
    public final ViewStubPro hourPicker;

    public final DorvitecFontText firstText;

    /**
     * Filled from secondStub, the second ViewStubPro found in bind.
     */
    public final ViewStubPro minutePicker;

    public final DorvitecFontText secondText;

    /**
     * Filled from the Space found by the ninth lookup.
     */
    public final Space spacer;

    public final DorvitecFontText labelText;

    /**
     * Filled from the constructor's valueText, the second-to-last lookup in bind.
     */
    public final DorvitecFontText toolbarConfirmBtn;

    public final DorvitecFontText unitText;

    /**
     * Calls the three-argument overload with a null parent and attachToParent false, so no parent
     * is needed.
     */
    public static DialogSetCookingTimeNoteBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogSetCookingTimeNoteBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflation itself never attaches; attaching happens only through addView below when
        // attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(2131558454, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Some parameter names differ from the fields they fill: closeIcon fills closeBtn, timeEdit
     * etText, firstStub hourPicker, secondStub minutePicker and valueText toolbarConfirmBtn.
     */
    public DialogSetCookingTimeNoteBinding(LinearLayout rootLayout, View divider,
            AppCompatImageView closeIcon, DorvitecFontEdit timeEdit, ViewStubPro firstStub,
            DorvitecFontText firstText, ViewStubPro secondStub, DorvitecFontText secondText,
            Space spacer, DorvitecFontText labelText, DorvitecFontText valueText,
            DorvitecFontText unitText) {
        this.rootLayout = rootLayout;
        this.divider = divider;
        this.closeBtn = closeIcon;
        this.etText = timeEdit;
        this.hourPicker = firstStub;
        this.firstText = firstText;
        this.minutePicker = secondStub;
        this.secondText = secondText;
        this.spacer = spacer;
        this.labelText = labelText;
        this.toolbarConfirmBtn = valueText;
        this.unitText = unitText;
    }

    /**
     * Lookups are nested, so each id is searched only after all earlier ones were found, and id
     * holds the id of the lookup in progress.
     */
    public static DialogSetCookingTimeNoteBinding bind(View view) {
        int id = 2131361953;
        View divider = ViewBindings.findChildViewById(view, id);
        if (divider == null) {
        } else {
            id = 2131362009;
            AppCompatImageView closeIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (closeIcon == null) {
            } else {
                id = 2131362143;
                DorvitecFontEdit timeEdit = (DorvitecFontEdit) ViewBindings.findChildViewById(view, id);
                if (timeEdit == null) {
                } else {
                    // The ViewStubPro views are located like ordinary children and must be present
                    // under view when bind runs.
                    id = 2131362287;
                    ViewStubPro firstStub = (ViewStubPro) ViewBindings.findChildViewById(view, id);
                    if (firstStub == null) {
                    } else {
                        id = 2131362288;
                        DorvitecFontText firstText = (DorvitecFontText) ViewBindings.findChildViewById(view, id);
                        if (firstText == null) {
                        } else {
                            id = 2131362430;
                            ViewStubPro secondStub = (ViewStubPro) ViewBindings.findChildViewById(view, id);
                            if (secondStub == null) {
                            } else {
                                id = 2131362431;
                                // Required but not stored; this text view has no field.
                                DorvitecFontText secondPrefixText = (DorvitecFontText) ViewBindings.findChildViewById(view, id);
                                if (secondPrefixText == null) {
                                } else {
                                    id = 2131362491;
                                    DorvitecFontText secondText = (DorvitecFontText) ViewBindings.findChildViewById(view, id);
                                    if (secondText == null) {
                                    } else {
                                        id = 2131362544;
                                        Space spacer = (Space) ViewBindings.findChildViewById(view, id);
                                        if (spacer == null) {
                                        } else {
                                            id = 2131362545;
                                            // The FrameLayout is likewise required but not kept.
                                            FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                            if (container == null) {
                                            } else {
                                                // This id is also looked up in
                                                // DialogApplyTrustBinding, DialogEditTextBinding and
                                                // DialogSetTargetTempNoteBinding, each within its
                                                // own layout.
                                                id = 2131362759;
                                                DorvitecFontText labelText = (DorvitecFontText) ViewBindings.findChildViewById(view, id);
                                                if (labelText == null) {
                                                } else {
                                                    id = 2131362763;
                                                    DorvitecFontText valueText = (DorvitecFontText) ViewBindings.findChildViewById(view, id);
                                                    if (valueText == null) {
                                                    } else {
                                                        id = 2131362764;
                                                        DorvitecFontText unitText = (DorvitecFontText) ViewBindings.findChildViewById(view, id);
                                                        if (unitText == null) {
                                                        } else {
                                                            // Positional arguments; most are DorvitecFontText, so
                                                            // swapping labelText, valueText or unitText would
                                                            // compile and bind the wrong view.
                                                            return new DialogSetCookingTimeNoteBinding((LinearLayout) view, divider, closeIcon, timeEdit, firstStub, firstText, secondStub, secondText, spacer, labelText, valueText, unitText);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; if id has no resource entry, getResourceName
        // throws Resources.NotFoundException instead.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Returns the LinearLayout root given to the constructor, the same object bind received.
     */
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
