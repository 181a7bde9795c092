/*
 * Binds a layout rooted in a BaseConstraintLayout and keeps direct references to five of its
 * children. inflate loads the layout and passes the root to bind. bind looks up six child ids in
 * order, stores five and checks the sixth only for presence, then builds the binding or throws
 * naming the first id not found.
 */
package com.dorvitec.dorvitec.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.imageview.ShapeableImageView;
import com.dorvitec.module.android.widget.BaseConstraintLayout;
import com.dorvitec.module.base.dorvitec.view.DorvitecFontText;

public final class DialogApplyTrustBinding implements ViewBinding {
    public final BaseConstraintLayout rootLayout;

    public final View scrim;

    public final DorvitecFontText messageText;

    public final ShapeableImageView avatarImage;

    public final ShapeableImageView iconImage;

    public final View footerDivider;

    public static DialogApplyTrustBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true with a null parent throws NullPointerException at addView; the
     * one-argument overload is safe because it passes false.
     */
    public static DialogApplyTrustBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(2131558451, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public DialogApplyTrustBinding(BaseConstraintLayout rootLayout, View scrim,
            DorvitecFontText messageText, ShapeableImageView avatarImage,
            ShapeableImageView iconImage, View footerDivider) {
        this.rootLayout = rootLayout;
        this.scrim = scrim;
        this.messageText = messageText;
        this.avatarImage = avatarImage;
        this.iconImage = iconImage;
        this.footerDivider = footerDivider;
    }

    /**
     * Each view is cast to its expected type as soon as it is found, so a child of another type
     * fails with ClassCastException before the null test runs.
     */
    public static DialogApplyTrustBinding bind(View view) {
        int id = 2131361949;
        View scrim = ViewBindings.findChildViewById(view, id);
        // The empty branches fall through to the throw at the end, with id still set to the lookup
        // that failed.
        if (scrim == null) {
        } else {
            id = 2131362056;
            DorvitecFontText messageText = (DorvitecFontText) ViewBindings.findChildViewById(view, id);
            if (messageText == null) {
            } else {
                id = 2131362063;
                ShapeableImageView avatarImage = (ShapeableImageView) ViewBindings.findChildViewById(view, id);
                if (avatarImage == null) {
                } else {
                    id = 2131362064;
                    ShapeableImageView iconImage = (ShapeableImageView) ViewBindings.findChildViewById(view, id);
                    if (iconImage == null) {
                    } else {
                        id = 2131362065;
                        View footerDivider = ViewBindings.findChildViewById(view, id);
                        if (footerDivider == null) {
                        } else {
                            id = 2131362759;
                            // This view must exist for bind to succeed, but it is not passed to
                            // the constructor and has no field.
                            DorvitecFontText needApplyTrustText = (DorvitecFontText) ViewBindings.findChildViewById(view, id);
                            if (needApplyTrustText == null) {
                            } else {
                                // Arguments follow the constructor's order; scrim and
                                // footerDivider are both plain View, so swapping them would
                                // compile unnoticed.
                                return new DialogApplyTrustBinding((BaseConstraintLayout) view, scrim, messageText, avatarImage, iconImage, footerDivider);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
