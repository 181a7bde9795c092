/*
 * Binds one probe panel of an inflated ConstraintLayout: a divider, six dot icons, an index image,
 * five line views, a probe image, six text views and six nested temperature bindings. The inflate
 * methods inflate a fixed layout and pass its root to bind, which fetches every child by ID in one
 * fixed order and fails on the first one missing. Each temperature child is wrapped by
 * OverheatTemperatureTextviewBinding.bind as soon as it is found, so that nested bind runs, and
 * can throw, before the next lookup here. Constructor parameter names differ from the field names,
 * and the field each argument lands in is fixed only by its position.
 */
package com.dorvitec.dorvitec.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.dorvitec.module.base.dorvitec.view.DorvitecFontText;

/**
 * All fields are final and set once by the constructor; when built through bind, every view-typed
 * field holds a child that was checked to be non-null.
 */
public final class FragmentOverheatOneProbeBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * Filled from the constructor's divider argument, which bind takes from its very first lookup.
     */
    public final View ambientLine;
    /**
     * dot1 to dot5 receive icon1 to icon5 in order; the sixth icon argument goes to dotAmbient, so
     * there is no dot6.
     */
    public final AppCompatImageView dot1;
    public final AppCompatImageView dot2;
    public final AppCompatImageView dot3;
    public final AppCompatImageView dot4;
    public final AppCompatImageView dot5;
    public final AppCompatImageView dotAmbient;
    /**
     * Receives icon7, the icon bind finds after the eight guidelines rather than one of the six
     * consecutive icon lookups.
     */
    public final AppCompatImageView indexImage;
    /**
     * line1 to line5 are held as plain Views and take their constructor arguments of the same
     * name.
     */
    public final View line1;
    public final View line2;
    public final View line3;
    public final View line4;
    public final View line5;
    /**
     * Set from the probeAdIcon argument.
     */
    public final AppCompatImageView probeImage;
    /**
     * t1Tv to t5Tv receive text1 to text5; text6 goes to tAmbientTv.
     */
    public final DorvitecFontText t1Tv;
    public final DorvitecFontText t2Tv;
    public final DorvitecFontText t3Tv;
    public final DorvitecFontText t4Tv;
    public final DorvitecFontText t5Tv;
    public final DorvitecFontText tAmbientTv;
    /**
     * The temperature fields are shifted against their parameter numbers: temperature1 lands in
     * tempAmbientTv and temperature2 to temperature6 land in tempT1Tv to tempT5Tv, so the first
     * temperature child bind finds becomes the ambient one.
     */
    public final OverheatTemperatureTextviewBinding tempAmbientTv;
    public final OverheatTemperatureTextviewBinding tempT1Tv;
    public final OverheatTemperatureTextviewBinding tempT2Tv;
    public final OverheatTemperatureTextviewBinding tempT3Tv;
    public final OverheatTemperatureTextviewBinding tempT4Tv;
    public final OverheatTemperatureTextviewBinding tempT5Tv;

    /**
     * Stores its arguments without any checks; only bind makes sure the views are non-null, so
     * code calling this constructor directly has to supply complete children itself.
     */
    public FragmentOverheatOneProbeBinding(ConstraintLayout rootView, View divider, AppCompatImageView icon1, AppCompatImageView icon2, AppCompatImageView icon3, AppCompatImageView icon4, AppCompatImageView icon5, AppCompatImageView icon6, AppCompatImageView icon7, View line1, View line2, View line3, View line4, View line5, AppCompatImageView probeAdIcon, DorvitecFontText text1, DorvitecFontText text2, DorvitecFontText text3, DorvitecFontText text4, DorvitecFontText text5, DorvitecFontText text6, OverheatTemperatureTextviewBinding temperature1, OverheatTemperatureTextviewBinding temperature2, OverheatTemperatureTextviewBinding temperature3, OverheatTemperatureTextviewBinding temperature4, OverheatTemperatureTextviewBinding temperature5, OverheatTemperatureTextviewBinding temperature6) {
        this.rootView = rootView;
        this.ambientLine = divider;
        this.dot1 = icon1;
        this.dot2 = icon2;
        this.dot3 = icon3;
        this.dot4 = icon4;
        this.dot5 = icon5;
        this.dotAmbient = icon6;
        this.indexImage = icon7;
        this.line1 = line1;
        this.line2 = line2;
        this.line3 = line3;
        this.line4 = line4;
        this.line5 = line5;
        this.probeImage = probeAdIcon;
        this.t1Tv = text1;
        this.t2Tv = text2;
        this.t3Tv = text3;
        this.t4Tv = text4;
        this.t5Tv = text5;
        this.tAmbientTv = text6;
        this.tempAmbientTv = temperature1;
        this.tempT1Tv = temperature2;
        this.tempT2Tv = temperature3;
        this.tempT3Tv = temperature4;
        this.tempT4Tv = temperature5;
        this.tempT5Tv = temperature6;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * Looks up 34 children, each inside its own null check, so the first null ends the chain; only
     * a layout that has all of them yields a binding.
     */
    public static FragmentOverheatOneProbeBinding bind(View view) {
        // i is reassigned before every lookup, so at fall-through it is the ID of the first child
        // that came back null; for example, if the divider and icon1 are found but the next lookup
        // returns null, i is 2131362094 when the error is built.
        int i = 2131361896;
        View divider = ViewBindings.findChildViewById(view, 2131361896);
        if (divider != null) {
            i = 2131362093;
            // This cast, and each one below, throws ClassCastException if a child with the ID
            // exists but has another type, which is a different error from the missing-view
            // message.
            AppCompatImageView icon1 = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362093);
            if (icon1 != null) {
                i = 2131362094;
                AppCompatImageView icon2 = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362094);
                if (icon2 != null) {
                    i = 2131362095;
                    AppCompatImageView icon3 = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362095);
                    if (icon3 != null) {
                        i = 2131362096;
                        AppCompatImageView icon4 = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362096);
                        if (icon4 != null) {
                            i = 2131362097;
                            AppCompatImageView icon5 = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362097);
                            if (icon5 != null) {
                                i = 2131362098;
                                // The sixth icon found here is stored as dotAmbient, not as a
                                // sixth dot.
                                AppCompatImageView icon6 = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362098);
                                if (icon6 != null) {
                                    // The eight guidelines are only checked for presence and their
                                    // references are dropped, so the layout must contain them even
                                    // though the binding exposes none.
                                    i = 2131362242;
                                    if (((Guideline) ViewBindings.findChildViewById(view, 2131362242)) != null) {
                                        i = 2131362243;
                                        if (((Guideline) ViewBindings.findChildViewById(view, 2131362243)) != null) {
                                            i = 2131362244;
                                            if (((Guideline) ViewBindings.findChildViewById(view, 2131362244)) != null) {
                                                i = 2131362245;
                                                if (((Guideline) ViewBindings.findChildViewById(view, 2131362245)) != null) {
                                                    i = 2131362246;
                                                    if (((Guideline) ViewBindings.findChildViewById(view, 2131362246)) != null) {
                                                        i = 2131362247;
                                                        if (((Guideline) ViewBindings.findChildViewById(view, 2131362247)) != null) {
                                                            i = 2131362248;
                                                            if (((Guideline) ViewBindings.findChildViewById(view, 2131362248)) != null) {
                                                                i = 2131362249;
                                                                if (((Guideline) ViewBindings.findChildViewById(view, 2131362249)) != null) {
                                                                    i = 2131362305;
                                                                    // Stored as indexImage once passed to the
                                                                    // constructor.
                                                                    AppCompatImageView icon7 = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362305);
                                                                    if (icon7 != null) {
                                                                        i = 2131362359;
                                                                        // line1 to line5 are fetched as plain Views with no
                                                                        // cast, so only their absence, never their type, can
                                                                        // fail here.
                                                                        View line1 = ViewBindings.findChildViewById(view, 2131362359);
                                                                        if (line1 != null) {
                                                                            i = 2131362360;
                                                                            View line2 = ViewBindings.findChildViewById(view, 2131362360);
                                                                            if (line2 != null) {
                                                                                i = 2131362361;
                                                                                View line3 = ViewBindings.findChildViewById(view, 2131362361);
                                                                                if (line3 != null) {
                                                                                    i = 2131362362;
                                                                                    View line4 = ViewBindings.findChildViewById(view, 2131362362);
                                                                                    if (line4 != null) {
                                                                                        i = 2131362363;
                                                                                        View line5 = ViewBindings.findChildViewById(view, 2131362363);
                                                                                        if (line5 != null) {
                                                                                            i = 2131362562;
                                                                                            // Stored as probeImage.
                                                                                            AppCompatImageView probeAdIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362562);
                                                                                            if (probeAdIcon != null) {
                                                                                                i = 2131362695;
                                                                                                DorvitecFontText text1 = (DorvitecFontText) ViewBindings.findChildViewById(view, 2131362695);
                                                                                                if (text1 != null) {
                                                                                                    i = 2131362696;
                                                                                                    DorvitecFontText text2 = (DorvitecFontText) ViewBindings.findChildViewById(view, 2131362696);
                                                                                                    if (text2 != null) {
                                                                                                        i = 2131362697;
                                                                                                        DorvitecFontText text3 = (DorvitecFontText) ViewBindings.findChildViewById(view, 2131362697);
                                                                                                        if (text3 != null) {
                                                                                                            i = 2131362698;
                                                                                                            DorvitecFontText text4 = (DorvitecFontText) ViewBindings.findChildViewById(view, 2131362698);
                                                                                                            if (text4 != null) {
                                                                                                                i = 2131362699;
                                                                                                                DorvitecFontText text5 = (DorvitecFontText) ViewBindings.findChildViewById(view, 2131362699);
                                                                                                                if (text5 != null) {
                                                                                                                    i = 2131362700;
                                                                                                                    // text6 becomes tAmbientTv, while text1 to text5 map
                                                                                                                    // to t1Tv to t5Tv.
                                                                                                                    DorvitecFontText text6 = (DorvitecFontText) ViewBindings.findChildViewById(view, 2131362700);
                                                                                                                    if (text6 != null) {
                                                                                                                        i = 2131362720;
                                                                                                                        // From here on each found child is passed straight
                                                                                                                        // to the nested bind, which treats that child as its
                                                                                                                        // own root and searches inside it.
                                                                                                                        View temperature = ViewBindings.findChildViewById(view, 2131362720);
                                                                                                                        if (temperature != null) {
                                                                                                                            // If the nested bind throws, its exception leaves
                                                                                                                            // this method unchanged and i is never read, so the
                                                                                                                            // error does not name any of this method's IDs.
                                                                                                                            OverheatTemperatureTextviewBinding temperature1 = OverheatTemperatureTextviewBinding.bind(temperature);
                                                                                                                            i = 2131362722;
                                                                                                                            // The second temperature child becomes tempT1Tv,
                                                                                                                            // because the constructor places the first one in
                                                                                                                            // the ambient slot.
                                                                                                                            View temperature2View = ViewBindings.findChildViewById(view, 2131362722);
                                                                                                                            if (temperature2View != null) {
                                                                                                                                OverheatTemperatureTextviewBinding temperature2 = OverheatTemperatureTextviewBinding.bind(temperature2View);
                                                                                                                                i = 2131362723;
                                                                                                                                View temperature3View = ViewBindings.findChildViewById(view, 2131362723);
                                                                                                                                if (temperature3View != null) {
                                                                                                                                    OverheatTemperatureTextviewBinding temperature3 = OverheatTemperatureTextviewBinding.bind(temperature3View);
                                                                                                                                    i = 2131362724;
                                                                                                                                    View temperature4View = ViewBindings.findChildViewById(view, 2131362724);
                                                                                                                                    if (temperature4View != null) {
                                                                                                                                        OverheatTemperatureTextviewBinding temperature4 = OverheatTemperatureTextviewBinding.bind(temperature4View);
                                                                                                                                        i = 2131362725;
                                                                                                                                        View temperature5View = ViewBindings.findChildViewById(view, 2131362725);
                                                                                                                                        if (temperature5View != null) {
                                                                                                                                            OverheatTemperatureTextviewBinding temperature5 = OverheatTemperatureTextviewBinding.bind(temperature5View);
                                                                                                                                            i = 2131362726;
                                                                                                                                            View temperature6View = ViewBindings.findChildViewById(view, 2131362726);
                                                                                                                                            if (temperature6View != null) {
                                                                                                                                                OverheatTemperatureTextviewBinding temperature6 = OverheatTemperatureTextviewBinding.bind(temperature6View);
                                                                                                                                                // The root is cast to ConstraintLayout here, so a
                                                                                                                                                // different root type throws ClassCastException only
                                                                                                                                                // after all 34 lookups have succeeded.
                                                                                                                                                return new FragmentOverheatOneProbeBinding((ConstraintLayout) view, divider, icon1, icon2, icon3, icon4, icon5, icon6, icon7, line1, line2, line3, line4, line5, probeAdIcon, text1, text2, text3, text4, text5, text6, temperature1, temperature2, temperature3, temperature4, temperature5, temperature6);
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
        // Reached only when some lookup returned null, since every successful path returns above;
        // getResourceName turns i into a readable name for the message.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Passes no parent and false, so the root gets no layout params from a parent and is never
     * attached.
     */
    public static FragmentOverheatOneProbeBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FragmentOverheatOneProbeBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is always false here; a non-null parent is still used by the inflater to
        // build the root's layout params.
        View inflate = layoutInflater.inflate(2131558504, viewGroup, false);
        // Attaching happens before bind runs, so if bind then throws, the inflated view has
        // already been added to the parent; true with a null parent throws NullPointerException
        // from addView.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
