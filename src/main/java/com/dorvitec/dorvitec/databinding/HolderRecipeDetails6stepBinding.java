/*
 * Binds one inflated row layout to typed fields. inflate inflates the layout resource and hands
 * its root to bind. bind looks up each required child by ID in a fixed order and passes the views
 * it found to the constructor, which stores them in public final fields. The first child that
 * cannot be found stops bind with a NullPointerException that names the resource of that ID.
 * getRoot returns the same view that bind was given, cast to ConstraintLayout, and the object
 * keeps no other state.
 */
package com.dorvitec.dorvitec.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.dorvitec.module.android.view.ViewStubPro;
import com.dorvitec.module.base.dorvitec.view.DorvitecFontText;

public final class HolderRecipeDetails6stepBinding implements ViewBinding {
    public final AppCompatImageView arrowImage;

    /**
     * Set from the constructor's stubView argument, which bind reads from ID 2131362686. That ID
     * is the last one bind checks, so it is found only after every earlier lookup has succeeded.
     */
    public final ViewStubPro stepVideoStub;

    public final Space spaceView;

    public final DorvitecFontText text;

    public final DorvitecFontText text3;

    /**
     * Set from the constructor argument named descriptionText, which bind reads from ID
     * 2131362679. The field and argument names differ, so match them by their position in the
     * constructor.
     */
    public final DorvitecFontText stepIdTv;

    public final LinearLayout detailsLayout;

    public final View dividerView;

    public final DorvitecFontText hintText;

    /**
     * Set from the constructor argument imageView, a ShapeableImageView that bind reads from ID
     * 2131362680.
     */
    public final ShapeableImageView stepImage;

    public final AppCompatImageView iconImage;

    public final DorvitecFontText labelText;

    public final DorvitecFontText subtitleText;

    public final DorvitecFontText extraSubtitleText;

    public final DorvitecFontText titleText;

    public final DorvitecFontText unitText;

    public final DorvitecFontText valueText;

    public final DorvitecFontText stepNumberText;

    public final ConstraintLayout contentLayout;

    public final LinearLayout footerLayout;

    /**
     * Holds the view passed to bind, cast to ConstraintLayout. getRoot returns it, and every other
     * view field was found among its descendants.
     */
    public final ConstraintLayout rootLayout;

    public final RecyclerView recyclerView;

    public final View separatorView;

    /**
     * Stores each argument in the field of the same name, except descriptionText, imageView and
     * stubView, which go to stepIdTv, stepImage and stepVideoStub. No argument is checked for null
     * here, because bind only calls this after every lookup has returned a view. The argument
     * order differs from the field order, so a new view must go in the same position here and in
     * bind's final call.
     */
    public HolderRecipeDetails6stepBinding(ConstraintLayout rootLayout, DorvitecFontText text, DorvitecFontText text3, DorvitecFontText hintText, ConstraintLayout contentLayout, DorvitecFontText titleText, DorvitecFontText subtitleText, LinearLayout detailsLayout, View dividerView, View separatorView, DorvitecFontText valueText, DorvitecFontText unitText, LinearLayout footerLayout, RecyclerView recyclerView, DorvitecFontText stepNumberText, DorvitecFontText descriptionText, ShapeableImageView imageView, Space spaceView, AppCompatImageView iconImage, DorvitecFontText labelText, AppCompatImageView arrowImage, DorvitecFontText extraSubtitleText, ViewStubPro stubView) {
        this.rootLayout = rootLayout;
        this.text = text;
        this.text3 = text3;
        this.hintText = hintText;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailsLayout = detailsLayout;
        this.dividerView = dividerView;
        this.separatorView = separatorView;
        this.valueText = valueText;
        this.unitText = unitText;
        this.footerLayout = footerLayout;
        this.recyclerView = recyclerView;
        this.stepNumberText = stepNumberText;
        this.stepIdTv = descriptionText;
        this.stepImage = imageView;
        this.spaceView = spaceView;
        this.iconImage = iconImage;
        this.labelText = labelText;
        this.arrowImage = arrowImage;
        this.extraSubtitleText = extraSubtitleText;
        this.stepVideoStub = stubView;
    }

    /**
     * Each step first records the ID it is about to look for in missingId. It then looks that ID
     * up among the root's descendants and moves into the next nested step only when the result is
     * non-null. Control therefore leaves the nesting at the first miss, with missingId still
     * naming it. For example, if 2131362029 and 2131362030 are found but 2131362031 is not, the
     * message is "Missing required view with ID: " followed by the resource name of 2131362031.
     * Each result is cast to its view type, so a child of another type throws ClassCastException
     * instead.
     */
    public static HolderRecipeDetails6stepBinding bind(View view) {
        // The ID is set before each lookup, so when the nesting is left it always holds the ID
        // whose lookup just failed.
        int missingId = 2131362029;
        DorvitecFontText text = (DorvitecFontText)ViewBindings.findChildViewById(view, 2131362029);
        if (text != null) {
            missingId = 2131362030;
            DorvitecFontText text3 = (DorvitecFontText)ViewBindings.findChildViewById(view, 2131362030);
            if (text3 != null) {
                missingId = 2131362031;
                DorvitecFontText hintText = (DorvitecFontText)ViewBindings.findChildViewById(view, 2131362031);
                if (hintText != null) {
                    missingId = 2131362032;
                    if ((LinearLayout)ViewBindings.findChildViewById(view, 2131362032) != null) {
                        missingId = 2131362033;
                        ConstraintLayout contentLayout = (ConstraintLayout)ViewBindings.findChildViewById(view, 2131362033);
                        if (contentLayout != null) {
                            missingId = 2131362034;
                            DorvitecFontText titleText = (DorvitecFontText)ViewBindings.findChildViewById(view, 2131362034);
                            if (titleText != null) {
                                missingId = 2131362035;
                                DorvitecFontText subtitleText = (DorvitecFontText)ViewBindings.findChildViewById(view, 2131362035);
                                if (subtitleText != null) {
                                    missingId = 2131362036;
                                    LinearLayout detailsLayout = (LinearLayout)ViewBindings.findChildViewById(view, 2131362036);
                                    if (detailsLayout != null) {
                                        missingId = 2131362037;
                                        View dividerView = ViewBindings.findChildViewById(view, 2131362037);
                                        if (dividerView != null) {
                                            missingId = 2131362038;
                                            View separatorView = ViewBindings.findChildViewById(view, 2131362038);
                                            if (separatorView != null) {
                                                missingId = 2131362039;
                                                DorvitecFontText valueText = (DorvitecFontText)ViewBindings.findChildViewById(view, 2131362039);
                                                if (valueText != null) {
                                                    missingId = 2131362040;
                                                    DorvitecFontText unitText = (DorvitecFontText)ViewBindings.findChildViewById(view, 2131362040);
                                                    if (unitText != null) {
                                                        missingId = 2131362041;
                                                        LinearLayout footerLayout = (LinearLayout)ViewBindings.findChildViewById(view, 2131362041);
                                                        if (footerLayout != null) {
                                                            // The checked IDs jump from 2131362041 to 2131362092
                                                            // here. The order only decides which ID is reported
                                                            // when several views are absent.
                                                            missingId = 2131362092;
                                                            RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(view, 2131362092);
                                                            if (recyclerView != null) {
                                                                missingId = 2131362678;
                                                                DorvitecFontText stepNumberText = (DorvitecFontText)ViewBindings.findChildViewById(view, 2131362678);
                                                                if (stepNumberText != null) {
                                                                    missingId = 2131362679;
                                                                    DorvitecFontText descriptionText = (DorvitecFontText)ViewBindings.findChildViewById(view, 2131362679);
                                                                    if (descriptionText != null) {
                                                                        missingId = 2131362680;
                                                                        ShapeableImageView imageView = (ShapeableImageView)ViewBindings.findChildViewById(view, 2131362680);
                                                                        if (imageView != null) {
                                                                            missingId = 2131362681;
                                                                            Space space = (Space)ViewBindings.findChildViewById(view, 2131362681);
                                                                            if (space != null) {
                                                                                missingId = 2131362682;
                                                                                AppCompatImageView iconImage = (AppCompatImageView)ViewBindings.findChildViewById(view, 2131362682);
                                                                                if (iconImage != null) {
                                                                                    missingId = 2131362683;
                                                                                    DorvitecFontText labelText = (DorvitecFontText)ViewBindings.findChildViewById(view, 2131362683);
                                                                                    if (labelText != null) {
                                                                                        missingId = 2131362684;
                                                                                        AppCompatImageView arrowImage = (AppCompatImageView)ViewBindings.findChildViewById(view, 2131362684);
                                                                                        if (arrowImage != null) {
                                                                                            missingId = 2131362685;
                                                                                            DorvitecFontText extraSubtitleText = (DorvitecFontText)ViewBindings.findChildViewById(view, 2131362685);
                                                                                            if (extraSubtitleText != null) {
                                                                                                missingId = 2131362686;
                                                                                                ViewStubPro viewStubPro = (ViewStubPro)ViewBindings.findChildViewById(view, 2131362686);
                                                                                                // Reached only when all 23 lookups above returned
                                                                                                // non-null. The root is cast to ConstraintLayout
                                                                                                // only at this point, so a root of another type
                                                                                                // throws ClassCastException here.
                                                                                                if (viewStubPro != null)
                                                                                                    return new HolderRecipeDetails6stepBinding((ConstraintLayout)view, text, text3, hintText, contentLayout, titleText, subtitleText, detailsLayout, dividerView, separatorView, valueText, unitText, footerLayout, recyclerView, stepNumberText, descriptionText, imageView, space, iconImage, labelText, arrowImage, extraSubtitleText, viewStubPro);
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
                        }
                    }
                }
            }
        }
        // The ID is resolved to its resource name only on failure, so the message shows that name
        // rather than the raw integer.
        String str = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }

    /**
     * Inflates without a parent, so the root gets no layout params from a parent and is not
     * attached to anything.
     */
    public static HolderRecipeDetails6stepBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HolderRecipeDetails6stepBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build layout params for the root. Attaching is
        // always false here, so the returned view is the layout's own root rather than the parent.
        // Attaching is done by hand below.
        View view = inflater.inflate(2131558548, parent, false);
        // When attachToParent is true, parent must be non-null because addView is called on it.
        // The view is added before bind runs, so it stays attached even if bind then throws.
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
