/*
 * Binds a layout rooted in a LinearLayout with an edit field, three AppCompatImageView icons, a
 * HorizontalScale3View and several text views. inflate loads the layout and passes the root to
 * bind, which searches fourteen child ids in a fixed order. Two Guideline views are only required
 * to exist, and the other twelve are passed to the constructor. A missing child ends the search,
 * and its id is named in a NullPointerException.
 */
package com.dorvitec.dorvitec.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;

import com.dorvitec.module.base.dorvitec.view.HorizontalScale3View;
import com.dorvitec.module.base.dorvitec.view.DorvitecFontEdit;
import com.dorvitec.module.base.dorvitec.view.DorvitecFontText;

public final class DialogSetTargetTempNoteBinding implements ViewBinding {
    /**
     * The root passed to the constructor; getRoot returns it.
     */
    public final LinearLayout rootLayout;

    public final View divider;

    /**
     * Filled from closeIcon, the second lookup.
     */
    public final AppCompatImageView closeBtn;

    /**
     * Filled from tempEdit; the same id is looked up for the edit field in
     * DialogSetCookingTimeNoteBinding.
     */
    public final DorvitecFontEdit etText;

    /**
     * Filled from decreaseIcon, found after the first Guideline.
     */
    public final AppCompatImageView decreaseIcon;

    public final DorvitecFontText titleText;

    /**
     * Filled from the constructor's increaseIcon, found after titleText.
     */
    public final AppCompatImageView plusBtn;

    public final HorizontalScale3View tempScale;

    public final DorvitecFontText minLabel;

    public final DorvitecFontText maxLabel;

    /**
     * Filled from the constructor's unitText parameter, which bind supplies with the view it calls
     * unitPrefixText.
     */
    public final DorvitecFontText unitText;

    /**
     * Filled from the hintText parameter, which bind supplies with targetTempText.
     */
    public final DorvitecFontText toolbarConfirmBtn;

    /**
     * Filled from the noteText parameter, which bind supplies with the view it calls unitText, the
     * last lookup.
     */
    public final DorvitecFontText noteText;

    public static DialogSetTargetTempNoteBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogSetTargetTempNoteBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attachToRoot false; the following line attaches only when asked, and then
        // parent must be non-null.
        View root = inflater.inflate(2131558455, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * The last three parameters are all DorvitecFontText and are filled by position, so the names
     * they carry here differ from the names bind uses for the same views.
     */
    public DialogSetTargetTempNoteBinding(LinearLayout rootLayout, View divider,
            AppCompatImageView closeIcon, DorvitecFontEdit tempEdit,
            AppCompatImageView decreaseIcon, DorvitecFontText titleText,
            AppCompatImageView increaseIcon, HorizontalScale3View tempScale,
            DorvitecFontText minLabel, DorvitecFontText maxLabel, DorvitecFontText unitText,
            DorvitecFontText hintText, DorvitecFontText noteText) {
        this.rootLayout = rootLayout;
        this.divider = divider;
        this.closeBtn = closeIcon;
        this.etText = tempEdit;
        this.decreaseIcon = decreaseIcon;
        this.titleText = titleText;
        this.plusBtn = increaseIcon;
        this.tempScale = tempScale;
        this.minLabel = minLabel;
        this.maxLabel = maxLabel;
        this.unitText = unitText;
        this.toolbarConfirmBtn = hintText;
        this.noteText = noteText;
    }

    /**
     * Each found view is cast to its expected class; a child of another class throws
     * ClassCastException instead of the missing-view message.
     */
    public static DialogSetTargetTempNoteBinding bind(View view) {
        int id = 2131361953;
        View divider = ViewBindings.findChildViewById(view, id);
        if (divider == null) {
        } else {
            id = 2131362009;
            AppCompatImageView closeIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (closeIcon == null) {
            } else {
                id = 2131362143;
                DorvitecFontEdit tempEdit = (DorvitecFontEdit) ViewBindings.findChildViewById(view, id);
                if (tempEdit == null) {
                } else {
                    // The Guideline lookups only gate success; neither Guideline is kept in the
                    // binding.
                    id = 2131362352;
                    Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, id);
                    if (guideline == null) {
                    } else {
                        id = 2131362429;
                        AppCompatImageView decreaseIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                        if (decreaseIcon == null) {
                        } else {
                            // DialogSetCookingTimeNoteBinding looks up this same id and stores it
                            // as secondText.
                            id = 2131362491;
                            DorvitecFontText titleText = (DorvitecFontText) ViewBindings.findChildViewById(view, id);
                            if (titleText == null) {
                            } else {
                                id = 2131362551;
                                AppCompatImageView increaseIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                                if (increaseIcon == null) {
                                } else {
                                    id = 2131362587;
                                    Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(view, id);
                                    if (guideline2 == null) {
                                    } else {
                                        id = 2131362603;
                                        HorizontalScale3View tempScale = (HorizontalScale3View) ViewBindings.findChildViewById(view, id);
                                        if (tempScale == null) {
                                        } else {
                                            id = 2131362721;
                                            DorvitecFontText minLabel = (DorvitecFontText) ViewBindings.findChildViewById(view, id);
                                            if (minLabel == null) {
                                            } else {
                                                id = 2131362727;
                                                DorvitecFontText maxLabel = (DorvitecFontText) ViewBindings.findChildViewById(view, id);
                                                if (maxLabel == null) {
                                                } else {
                                                    // The three final lookups are passed on in this
                                                    // order and end up in unitText, toolbarConfirmBtn
                                                    // and noteText respectively.
                                                    id = 2131362759;
                                                    DorvitecFontText unitPrefixText = (DorvitecFontText) ViewBindings.findChildViewById(view, id);
                                                    if (unitPrefixText == null) {
                                                    } else {
                                                        id = 2131362763;
                                                        DorvitecFontText targetTempText = (DorvitecFontText) ViewBindings.findChildViewById(view, id);
                                                        if (targetTempText == null) {
                                                        } else {
                                                            id = 2131362764;
                                                            DorvitecFontText unitText = (DorvitecFontText) ViewBindings.findChildViewById(view, id);
                                                            if (unitText == null) {
                                                            } else {
                                                                // Thirteen positional arguments, most sharing a type
                                                                // with a neighbour; a reordering would still compile
                                                                // but bind views to the wrong fields.
                                                                return new DialogSetTargetTempNoteBinding((LinearLayout) view, divider, closeIcon, tempEdit, decreaseIcon, titleText, increaseIcon, tempScale, minLabel, maxLabel, unitPrefixText, targetTempText, unitText);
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
        }
        // id holds the lookup that returned null; if that id has no resource entry,
        // getResourceName throws Resources.NotFoundException instead.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
