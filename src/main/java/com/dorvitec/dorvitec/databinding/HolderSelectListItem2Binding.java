/*
 * Binds a row that has a ConstraintLayout root with an icon, a title and a subtitle. inflate
 * inflates the layout and calls bind, which finds the three children in that order. bind throws a
 * NullPointerException naming the resource of the first missing ID, and getRoot returns the root.
 */
package com.dorvitec.dorvitec.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorvitec.module.base.dorvitec.view.DorvitecFontText;

public final class HolderSelectListItem2Binding implements ViewBinding {
    public final AppCompatImageView iconImage;

    public final ConstraintLayout rootLayout;

    public final DorvitecFontText subtitleText;

    public final DorvitecFontText titleText;

    /**
     * The icon comes first in the argument list, but rootLayout is the field getRoot returns. bind
     * passes the cast root as the second argument.
     */
    public HolderSelectListItem2Binding(AppCompatImageView iconImage, ConstraintLayout rootLayout, DorvitecFontText titleText, DorvitecFontText subtitleText) {
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * missingId moves to each ID before that ID is looked up. If the icon at 2131362000 is present
     * but 2131362055 is not, the message names 2131362055 and the subtitle is never searched for.
     * The root is cast to ConstraintLayout only after all three children are found.
     */
    public static HolderSelectListItem2Binding bind(View view) {
        int missingId = 2131362000;
        AppCompatImageView appCompatImageView = (AppCompatImageView)ViewBindings.findChildViewById(view, 2131362000);
        if (appCompatImageView != null) {
            missingId = 2131362055;
            DorvitecFontText titleText = (DorvitecFontText)ViewBindings.findChildViewById(view, 2131362055);
            if (titleText != null) {
                missingId = 2131362465;
                DorvitecFontText subtitleText = (DorvitecFontText)ViewBindings.findChildViewById(view, 2131362465);
                if (subtitleText != null)
                    return new HolderSelectListItem2Binding(appCompatImageView, (ConstraintLayout)view, titleText, subtitleText);
            }
        }
        String str = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }

    public static HolderSelectListItem2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HolderSelectListItem2Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params, and attaching is done by hand below. That step
        // needs a non-null parent when attachToParent is true.
        View view = inflater.inflate(2131558553, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
