/*
 * Binds a screen rooted at a FrameLayout that holds a title text, a scroll view, four probe
 * panels, a footer text and four ViewStubPro children. bind first requires an image child to
 * exist, then fetches the others in a fixed order. Each probe child is bound with
 * FragmentOverheatOneProbeBinding.bind as soon as it is found, so that panel's own 34 lookups run
 * before the next child here is looked up. Any missing child ends the chain with a
 * NullPointerException naming it.
 */
package com.dorvitec.dorvitec.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.imageview.ShapeableImageView;
import com.dorvitec.module.android.view.ViewStubPro;
import com.dorvitec.module.base.dorvitec.view.DorvitecFontText;

public final class FragmentOverheatViewBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final DorvitecFontText titleText;
    public final NestedScrollView scrollView;
    /**
     * probe1 to probe4 are nested one-probe bindings, each rooted at a child found by ID; their
     * views are reached through those bindings, not through fields here.
     */
    public final FragmentOverheatOneProbeBinding probe1;
    public final FragmentOverheatOneProbeBinding probe2;
    public final FragmentOverheatOneProbeBinding probe3;
    public final FragmentOverheatOneProbeBinding probe4;
    public final DorvitecFontText footerText;
    /**
     * stub1 to stub4 are held exactly as found; this binding does nothing else with them.
     */
    public final ViewStubPro stub1;
    public final ViewStubPro stub2;
    public final ViewStubPro stub3;
    public final ViewStubPro stub4;

    public FragmentOverheatViewBinding(FrameLayout rootView, DorvitecFontText titleText, NestedScrollView scrollView, FragmentOverheatOneProbeBinding probe1, FragmentOverheatOneProbeBinding probe2, FragmentOverheatOneProbeBinding probe3, FragmentOverheatOneProbeBinding probe4, DorvitecFontText footerText, ViewStubPro stub1, ViewStubPro stub2, ViewStubPro stub3, ViewStubPro stub4) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.scrollView = scrollView;
        this.probe1 = probe1;
        this.probe2 = probe2;
        this.probe3 = probe3;
        this.probe4 = probe4;
        this.footerText = footerText;
        this.stub1 = stub1;
        this.stub2 = stub2;
        this.stub3 = stub3;
        this.stub4 = stub4;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * The first child only has to exist: it is cast to ShapeableImageView and checked for null,
     * but no field keeps it.
     */
    public static FragmentOverheatViewBinding bind(View view) {
        // i is set before each lookup; if the image and title are found but the scroll view lookup
        // returns null, i is 2131362523 at fall-through.
        int i = 2131361989;
        if (((ShapeableImageView) ViewBindings.findChildViewById(view, 2131361989)) != null) {
            i = 2131362055;
            DorvitecFontText titleText = (DorvitecFontText) ViewBindings.findChildViewById(view, 2131362055);
            if (titleText != null) {
                i = 2131362523;
                NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(view, 2131362523);
                if (scrollView != null) {
                    i = 2131362558;
                    View viewStub1View = ViewBindings.findChildViewById(view, 2131362558);
                    if (viewStub1View != null) {
                        // A missing child inside a probe panel makes the nested bind throw with
                        // that panel's own missing ID, before probe2 to probe4 are even looked up.
                        FragmentOverheatOneProbeBinding probe1 = FragmentOverheatOneProbeBinding.bind(viewStub1View);
                        i = 2131362559;
                        View viewStub2View = ViewBindings.findChildViewById(view, 2131362559);
                        if (viewStub2View != null) {
                            FragmentOverheatOneProbeBinding probe2 = FragmentOverheatOneProbeBinding.bind(viewStub2View);
                            i = 2131362560;
                            View viewStub3View = ViewBindings.findChildViewById(view, 2131362560);
                            if (viewStub3View != null) {
                                FragmentOverheatOneProbeBinding probe3 = FragmentOverheatOneProbeBinding.bind(viewStub3View);
                                i = 2131362561;
                                View viewStub4View = ViewBindings.findChildViewById(view, 2131362561);
                                if (viewStub4View != null) {
                                    FragmentOverheatOneProbeBinding probe4 = FragmentOverheatOneProbeBinding.bind(viewStub4View);
                                    i = 2131362756;
                                    DorvitecFontText footerText = (DorvitecFontText) ViewBindings.findChildViewById(view, 2131362756);
                                    if (footerText != null) {
                                        i = 2131362823;
                                        // Each stub is cast to ViewStubPro, so a child of another
                                        // type under this ID throws ClassCastException rather than
                                        // the missing-view message.
                                        ViewStubPro stub1 = (ViewStubPro) ViewBindings.findChildViewById(view, 2131362823);
                                        if (stub1 != null) {
                                            i = 2131362824;
                                            ViewStubPro stub2 = (ViewStubPro) ViewBindings.findChildViewById(view, 2131362824);
                                            if (stub2 != null) {
                                                i = 2131362825;
                                                ViewStubPro stub3 = (ViewStubPro) ViewBindings.findChildViewById(view, 2131362825);
                                                if (stub3 != null) {
                                                    i = 2131362826;
                                                    ViewStubPro stub4 = (ViewStubPro) ViewBindings.findChildViewById(view, 2131362826);
                                                    if (stub4 != null) {
                                                        // The root is cast to FrameLayout, so a root of
                                                        // another type fails with ClassCastException after
                                                        // all children were found.
                                                        return new FragmentOverheatViewBinding((FrameLayout) view, titleText, scrollView, probe1, probe2, probe3, probe4, footerText, stub1, stub2, stub3, stub4);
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
        // Reached only through a null lookup in this method; a failure inside a nested probe bind
        // never gets here.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static FragmentOverheatViewBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FragmentOverheatViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflates without attaching, then adds the view to the parent only when z is true; true
        // with a null parent throws from addView, and a later bind failure leaves the view already
        // added.
        View inflate = layoutInflater.inflate(2131558505, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
