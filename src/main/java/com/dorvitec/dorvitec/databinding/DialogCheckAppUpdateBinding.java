/*
 * Binds a layout rooted in a RelativeLayout and exposes eight of its children as fields. inflate
 * loads the layout and hands the root to bind, which probes ten child ids one after another. Eight
 * found views go to the constructor, and two are only required to exist. The first missing id ends
 * the chain and is named in a NullPointerException.
 */
package com.dorvitec.dorvitec.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.dorvitec.module.android.widget.BaseImageView;
import com.dorvitec.module.android.widget.BaseNestedScrollView;
import com.dorvitec.module.base.dorvitec.view.DorvitecFontButton;
import com.dorvitec.module.base.dorvitec.view.DorvitecFontText;

public final class DialogCheckAppUpdateBinding implements ViewBinding {
    public final RelativeLayout rootLayout;

    /**
     * Holds the view that bind finds first and passes as closeButton.
     */
    public final DorvitecFontButton btCancel;

    /**
     * Holds the view passed as iconImage, looked up second.
     */
    public final BaseImageView ivLogo;

    public final AppCompatImageView bannerImage;

    public final AppCompatImageView logoImage;

    public final DorvitecFontText titleText;

    public final DorvitecFontText contentText;

    /**
     * Holds the view passed as negativeButton, the second-to-last lookup in bind.
     */
    public final DorvitecFontButton tvUpdate;

    /**
     * Holds the view passed as positiveButton, the last lookup in bind.
     */
    public final DorvitecFontButton tvUpdateForce;

    public static DialogCheckAppUpdateBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogCheckAppUpdateBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is passed as false, so parent only supplies layout params; addView on the
        // next line attaches when asked, which requires a non-null parent.
        View root = inflater.inflate(2131558452, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Parameter names differ from the fields they fill: closeButton goes to btCancel, iconImage to
     * ivLogo, negativeButton to tvUpdate and positiveButton to tvUpdateForce.
     */
    public DialogCheckAppUpdateBinding(RelativeLayout rootLayout, DorvitecFontButton closeButton,
            BaseImageView iconImage, AppCompatImageView bannerImage,
            AppCompatImageView logoImage, DorvitecFontText titleText, DorvitecFontText contentText,
            DorvitecFontButton negativeButton, DorvitecFontButton positiveButton) {
        this.rootLayout = rootLayout;
        this.btCancel = closeButton;
        this.ivLogo = iconImage;
        this.bannerImage = bannerImage;
        this.logoImage = logoImage;
        this.titleText = titleText;
        this.contentText = contentText;
        this.tvUpdate = negativeButton;
        this.tvUpdateForce = positiveButton;
    }

    /**
     * id is reassigned before every lookup, so the throw at the end names whichever child was
     * missing first.
     */
    public static DialogCheckAppUpdateBinding bind(View view) {
        int id = 2131361958;
        DorvitecFontButton closeButton = (DorvitecFontButton) ViewBindings.findChildViewById(view, id);
        if (closeButton == null) {
        } else {
            id = 2131362332;
            BaseImageView iconImage = (BaseImageView) ViewBindings.findChildViewById(view, id);
            if (iconImage == null) {
            } else {
                id = 2131362333;
                AppCompatImageView bannerImage = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                if (bannerImage == null) {
                } else {
                    id = 2131362334;
                    AppCompatImageView logoImage = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                    if (logoImage == null) {
                    } else {
                        // svContent and logPrefixText below must be present for bind to succeed,
                        // but neither reaches the constructor.
                        id = 2131362609;
                        BaseNestedScrollView svContent = (BaseNestedScrollView) ViewBindings.findChildViewById(view, id);
                        if (svContent == null) {
                        } else {
                            id = 2131362732;
                            DorvitecFontText logPrefixText = (DorvitecFontText) ViewBindings.findChildViewById(view, id);
                            if (logPrefixText == null) {
                            } else {
                                id = 2131362785;
                                DorvitecFontText titleText = (DorvitecFontText) ViewBindings.findChildViewById(view, id);
                                if (titleText == null) {
                                } else {
                                    id = 2131362794;
                                    DorvitecFontText contentText = (DorvitecFontText) ViewBindings.findChildViewById(view, id);
                                    if (contentText == null) {
                                    } else {
                                        id = 2131362803;
                                        DorvitecFontButton negativeButton = (DorvitecFontButton) ViewBindings.findChildViewById(view, id);
                                        if (negativeButton == null) {
                                        } else {
                                            id = 2131362804;
                                            DorvitecFontButton positiveButton = (DorvitecFontButton) ViewBindings.findChildViewById(view, id);
                                            if (positiveButton == null) {
                                            } else {
                                                // Several arguments share DorvitecFontText or
                                                // DorvitecFontButton types with their neighbours, so
                                                // their order here must match the constructor's
                                                // parameter order exactly.
                                                return new DialogCheckAppUpdateBinding((RelativeLayout) view, closeButton, iconImage, bannerImage, logoImage, titleText, contentText, negativeButton, positiveButton);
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
        // Reached only after a null lookup; if id has no resource entry, getResourceName throws
        // Resources.NotFoundException instead.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
