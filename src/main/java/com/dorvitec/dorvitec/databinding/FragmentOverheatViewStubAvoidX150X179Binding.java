/*
 * Checks that an inflated ConstraintLayout contains seventeen required children of fixed types,
 * and keeps only the root. bind looks them up in a fixed order and throws a NullPointerException
 * naming the first missing one. The inflate methods inflate a fixed layout and run bind on it, so
 * inflation fails the same way if that layout lacks any of them.
 */
package com.dorvitec.dorvitec.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.dorvitec.module.base.dorvitec.view.DorvitecFontButton;
import com.dorvitec.module.base.dorvitec.view.DorvitecFontText;

public final class FragmentOverheatViewStubAvoidX150X179Binding implements ViewBinding {
    /**
     * The only field; none of the checked children is stored, so any of them has to be reached
     * through getRoot.
     */
    public final ConstraintLayout rootView;

    public FragmentOverheatViewStubAvoidX150X179Binding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * Each child is cast to its expected type before the null check, so a child of the wrong type
     * throws ClassCastException instead of producing the missing-view message.
     */
    public static FragmentOverheatViewStubAvoidX150X179Binding bind(View view) {
        // i is set before each lookup; if the first three children are found but the fourth
        // returns null, i is 2131361916 when the chain falls through.
        int i = 2131361913;
        if (((DorvitecFontText) ViewBindings.findChildViewById(view, 2131361913)) != null) {
            i = 2131361914;
            if (((DorvitecFontButton) ViewBindings.findChildViewById(view, 2131361914)) != null) {
                i = 2131361915;
                if (((DorvitecFontButton) ViewBindings.findChildViewById(view, 2131361915)) != null) {
                    i = 2131361916;
                    if (((DorvitecFontText) ViewBindings.findChildViewById(view, 2131361916)) != null) {
                        i = 2131361917;
                        if (((AppCompatImageView) ViewBindings.findChildViewById(view, 2131361917)) != null) {
                            i = 2131361918;
                            if (((AppCompatImageView) ViewBindings.findChildViewById(view, 2131361918)) != null) {
                                i = 2131361919;
                                if (((AppCompatImageView) ViewBindings.findChildViewById(view, 2131361919)) != null) {
                                    i = 2131361920;
                                    if (((Guideline) ViewBindings.findChildViewById(view, 2131361920)) != null) {
                                        i = 2131361921;
                                        if (((Guideline) ViewBindings.findChildViewById(view, 2131361921)) != null) {
                                            i = 2131361922;
                                            if (((Guideline) ViewBindings.findChildViewById(view, 2131361922)) != null) {
                                                i = 2131361923;
                                                if (((Guideline) ViewBindings.findChildViewById(view, 2131361923)) != null) {
                                                    i = 2131361924;
                                                    // A nested ConstraintLayout child is required as
                                                    // well; this is separate from the cast of the root
                                                    // itself at the end.
                                                    if (((ConstraintLayout) ViewBindings.findChildViewById(view, 2131361924)) != null) {
                                                        i = 2131361925;
                                                        if (((AppCompatImageView) ViewBindings.findChildViewById(view, 2131361925)) != null) {
                                                            i = 2131361926;
                                                            if (((DorvitecFontText) ViewBindings.findChildViewById(view, 2131361926)) != null) {
                                                                i = 2131361927;
                                                                // A Space is required like any other child, so
                                                                // removing it from the layout makes bind throw.
                                                                if (((Space) ViewBindings.findChildViewById(view, 2131361927)) != null) {
                                                                    i = 2131361928;
                                                                    if (((AppCompatImageView) ViewBindings.findChildViewById(view, 2131361928)) != null) {
                                                                        i = 2131361929;
                                                                        if (((DorvitecFontText) ViewBindings.findChildViewById(view, 2131361929)) != null) {
                                                                            // Only the root reaches the constructor; the
                                                                            // seventeen checks serve only to reject a layout
                                                                            // that is missing a child or has one of the wrong
                                                                            // type.
                                                                            return new FragmentOverheatViewStubAvoidX150X179Binding((ConstraintLayout) view);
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
                }
            }
        }
        // Reached only through a null lookup, since the single success path returns above.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static FragmentOverheatViewStubAvoidX150X179Binding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FragmentOverheatViewStubAvoidX150X179Binding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is false; attaching happens below only when z is true, which needs a
        // non-null parent.
        View inflate = layoutInflater.inflate(2131558506, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
