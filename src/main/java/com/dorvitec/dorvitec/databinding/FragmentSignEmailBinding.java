/*
 * Binds the email sign-in screen: a NestedScrollView holding buttons, tooltip texts, a region
 * selector and four included input rows. bind walks twenty-three ids in one fixed order and keeps
 * each found view in a local. It wraps each included row in its own holder binding and passes
 * everything to the constructor at the end. Four ids (iv_close, viewstub_fake_region, input_layout
 * and tv_region_arrow) are checked for presence but not kept, so the layout must still contain
 * them. The first id not found is named in the thrown NullPointerException.
 */
package com.dorvitec.dorvitec.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.dorvitec.module.android.view.ViewStubPro;
import com.dorvitec.module.android.widget.FlowLayout;
import com.dorvitec.module.base.dorvitec.view.DorvitecFontButton;
import com.dorvitec.module.base.dorvitec.view.DorvitecFontText;
import com.dorvitec.dorvitec.R;

public final class FragmentSignEmailBinding implements ViewBinding
{
    @NonNull
    public final NestedScrollView rootView;
    /**
     * Found under R.id.button, the first lookup in bind.
     */
    @NonNull
    public final DorvitecFontButton button;
    /**
     * Found under R.id.button_second.
     */
    @NonNull
    public final DorvitecFontButton secondButton;
    /**
     * Found under R.id.text.
     */
    @NonNull
    public final DorvitecFontText text;
    /**
     * Nested binding over the input_email include; the row's own child views are reached through
     * this object.
     */
    @NonNull
    public final HolderInputEmailBinding inputEmail;
    /**
     * Nested binding over the input_password include.
     */
    @NonNull
    public final HolderInputPasswordBinding inputPassword;
    /**
     * Nested binding over the input_fake_region include. The separate viewstub_fake_region stub is
     * checked in bind but not exposed.
     */
    @NonNull
    public final HolderInputFakeRegionBinding inputFakeRegion;
    /**
     * Nested binding over the input_normal include.
     */
    @NonNull
    public final HolderInputNormalBinding inputNormal;
    /**
     * Found under R.id.layout. The FlowLayout under input_layout, checked just before it, is not
     * kept.
     */
    @NonNull
    public final LinearLayout layout;
    /**
     * Bound to tv_previous. The ordinal names firstText to fifthText do not follow the ids, so
     * check bind before relying on one.
     */
    @NonNull
    public final DorvitecFontText firstText;
    /**
     * Bound to tv_region.
     */
    @NonNull
    public final DorvitecFontText secondText;
    /**
     * Bound to tv_region_layout. The tv_region_arrow image checked just before it is not stored.
     */
    @NonNull
    public final ConstraintLayout regionLayout;
    /**
     * Bound to tv_sign_tooltip.
     */
    @NonNull
    public final DorvitecFontText thirdText;
    /**
     * Bound to tv_sms_tooltip.
     */
    @NonNull
    public final DorvitecFontText fourthText;
    /**
     * Bound to tv_sms_tooltip_format.
     */
    @NonNull
    public final DorvitecFontText fifthText;
    /**
     * This field and the next four come from the last five lookups, whose ids match the field
     * names exactly.
     */
    @NonNull
    public final DorvitecFontButton btCommit;
    @NonNull
    public final DorvitecFontButton btCommitDisabled;
    @NonNull
    public final DorvitecFontText tvSignWayBtn;
    @NonNull
    public final DorvitecFontText forgotPassWord;
    @NonNull
    public final DorvitecFontText pleaseIncludeNumbers;
    /**
     * Parameters come in the order bind finds the views, with the root first. The constructor
     * stores them without checks, so a caller building a binding directly must pass matching views
     * itself.
     */
    public FragmentSignEmailBinding(@NonNull NestedScrollView view, @NonNull DorvitecFontButton buttonView,
                                     @NonNull DorvitecFontButton secondButtonView, @NonNull DorvitecFontText textView,
                                     @NonNull HolderInputEmailBinding inputEmailView, @NonNull HolderInputPasswordBinding inputPasswordView,
                                     @NonNull HolderInputFakeRegionBinding inputFakeRegionView, @NonNull HolderInputNormalBinding inputNormalView,
                                     @NonNull LinearLayout layoutView, @NonNull DorvitecFontText firstTextView, @NonNull DorvitecFontText secondTextView,
                                     @NonNull ConstraintLayout regionLayoutView, @NonNull DorvitecFontText thirdTextView,
                                     @NonNull DorvitecFontText fourthTextView, @NonNull DorvitecFontText fifthTextView, @NonNull DorvitecFontButton btCommitView, @NonNull DorvitecFontButton btCommitDisabledView, @NonNull DorvitecFontText tvSignWayBtnView, @NonNull DorvitecFontText forgotPassWordView, @NonNull DorvitecFontText pleaseIncludeNumbersView)
    {
        this.rootView = view;
        this.button = buttonView;
        this.secondButton = secondButtonView;
        this.text = textView;
        this.inputEmail = inputEmailView;
        this.inputPassword = inputPasswordView;
        this.inputFakeRegion = inputFakeRegionView;
        this.inputNormal = inputNormalView;
        this.layout = layoutView;
        this.firstText = firstTextView;
        this.secondText = secondTextView;
        this.regionLayout = regionLayoutView;
        this.thirdText = thirdTextView;
        this.fourthText = fourthTextView;
        this.fifthText = fifthTextView;
        this.btCommit = btCommitView;
        this.btCommitDisabled = btCommitDisabledView;
        this.tvSignWayBtn = tvSignWayBtnView;
        this.forgotPassWord = forgotPassWordView;
        this.pleaseIncludeNumbers = pleaseIncludeNumbersView;
    }
    @Override
    @NonNull
    public View getRoot()
    {
        return this.rootView;
    }
    @NonNull
    public static FragmentSignEmailBinding inflate(@NonNull LayoutInflater layoutInflater)
    {
        return inflate(layoutInflater, null, false);
    }
    @NonNull
    public static FragmentSignEmailBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup,
                                                   boolean withParent)
    {
        // The parent supplies layout params only; attaching happens through addView, which needs a
        // non-null viewGroup when withParent is true.
        View view = layoutInflater.inflate(R.layout.fragment_sign_email, viewGroup, false);
        if (withParent)
        {
            viewGroup.addView(view);
        }
        return bind(view);
    }
    @NonNull
    public static FragmentSignEmailBinding bind(@NonNull View view)
    {
        // id is overwritten before every lookup, including inside the long && chain, so whichever
        // lookup first returns null leaves its id here for the error message.
        int id;
        // Holds the viewstub_fake_region lookup only to test for presence; bind never passes it
        // on, inflates it or keeps it.
        View viewStub;
        View inputEmailView;
        View inputPasswordView;
        View inputFakeRegionView;
        View inputNormalView;
        missingId:
        {
            id = R.id.button;
            DorvitecFontButton firstButton = (DorvitecFontButton) ViewBindings.findChildViewById(view, id);
            if (firstButton != null)
            {
                id = R.id.button_second;
                DorvitecFontButton second = (DorvitecFontButton) ViewBindings.findChildViewById(view, id);
                if (second != null)
                {
                    id = R.id.iv_close;
                    // iv_close must exist, but its reference is dropped once checked.
                    AppCompatImageView iv_close = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                    if (iv_close != null)
                    {
                        id = R.id.text;
                        DorvitecFontText tfText = (DorvitecFontText) ViewBindings.findChildViewById(view, id);
                        if (tfText != null)
                        {
                            id = R.id.viewstub_fake_region;
                            viewStub = (ViewStubPro) ViewBindings.findChildViewById(view, id);
                            // Unlike the other steps, this test breaks early instead of nesting.
                            // It ends the same way, at the throw, with viewstub_fake_region in id.
                            if (viewStub == null)
                            {
                                break missingId;
                            }
                            id = R.id.input_email;
                            inputEmailView = ViewBindings.findChildViewById(view, id);
                            if (inputEmailView != null)
                            {
                                // Wrapping right after the lookup means any exception from
                                // HolderInputEmailBinding.bind surfaces before input_password is
                                // looked up; the other three includes follow the same pattern.
                                HolderInputEmailBinding inputEmail = HolderInputEmailBinding.bind(inputEmailView);
                                id = R.id.input_password;
                                inputPasswordView = ViewBindings.findChildViewById(view, id);
                                if (inputPasswordView != null)
                                {
                                    HolderInputPasswordBinding inputPassword = HolderInputPasswordBinding.bind(inputPasswordView);
                                    id = R.id.input_fake_region;
                                    inputFakeRegionView = ViewBindings.findChildViewById(view, id);
                                    if (inputFakeRegionView != null)
                                    {
                                        HolderInputFakeRegionBinding inputFakeRegion = HolderInputFakeRegionBinding.bind(inputFakeRegionView);
                                        id = R.id.input_normal;
                                        inputNormalView = ViewBindings.findChildViewById(view, id);
                                        if (inputNormalView != null)
                                        {
                                            HolderInputNormalBinding inputNormal = HolderInputNormalBinding.bind(inputNormalView);
                                            id = R.id.input_layout;
                                            // input_layout is cast to FlowLayout only to be
                                            // tested. A view of another class under that id throws
                                            // ClassCastException instead of the missing-view
                                            // error.
                                            if (((FlowLayout) ViewBindings.findChildViewById(view, id)) != null)
                                            {
                                                id = R.id.layout;
                                                LinearLayout tfLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                if (tfLayout != null)
                                                {
                                                    id = R.id.tv_previous;
                                                    DorvitecFontText tv_previous = (DorvitecFontText) ViewBindings.findChildViewById(view, id);
                                                    // From here down, the ifs have no else. A null falls
                                                    // out of the nested blocks to the end of the
                                                    // labelled block, which reaches the same throw a
                                                    // break would, with id still naming the failed
                                                    // lookup.
                                                    if (tv_previous != null)
                                                    {
                                                        id = R.id.tv_region;
                                                        DorvitecFontText tv_region = (DorvitecFontText) ViewBindings.findChildViewById(view, id);
                                                        if (tv_region != null)
                                                        {
                                                            id = R.id.tv_region_arrow;
                                                            // tv_region_arrow is required but not kept, like
                                                            // iv_close.
                                                            if (((AppCompatImageView) ViewBindings.findChildViewById(view, id)) != null)
                                                            {
                                                                id = R.id.tv_region_layout;
                                                                ConstraintLayout tvRegionLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                                                if (tvRegionLayout != null)
                                                                {
                                                                    id = R.id.tv_sign_tooltip;
                                                                    DorvitecFontText tvSignTooltip = (DorvitecFontText) ViewBindings.findChildViewById(view, id);
                                                                    if (tvSignTooltip != null)
                                                                    {
                                                                        id = R.id.tv_sms_tooltip;
                                                                        DorvitecFontText tvSmsTooltip = (DorvitecFontText) ViewBindings.findChildViewById(view, id);
                                                                        if (tvSmsTooltip != null)
                                                                        {
                                                                            id = R.id.tv_sms_tooltip_format;
                                                                            DorvitecFontText tvSmsTooltipFormat = (DorvitecFontText) ViewBindings.findChildViewById(view, id);
                                                                            if (tvSmsTooltipFormat != null)
                                                                            {
                                                                                DorvitecFontButton btCommitFound;
                                                                                DorvitecFontButton btCommitDisabledFound;
                                                                                DorvitecFontText tvSignWayBtnFound;
                                                                                DorvitecFontText forgotPassWordFound;
                                                                                DorvitecFontText pleaseIncludeNumbersFound;
                                                                                // Each assignment to id sits inside its own operand,
                                                                                // and && stops at the first null, so id ends on the
                                                                                // first of these five that is missing. For example,
                                                                                // if btCommit and btCommitDisabled exist but
                                                                                // tvSignWayBtn does not, id is R.id.tvSignWayBtn and
                                                                                // the last two are never looked up.
                                                                                if ((btCommitFound = (DorvitecFontButton) ViewBindings.findChildViewById(view, id = R.id.btCommit)) != null
                                                                                        && (btCommitDisabledFound = (DorvitecFontButton) ViewBindings.findChildViewById(view, id = R.id.btCommitDisabled)) != null
                                                                                        && (tvSignWayBtnFound = (DorvitecFontText) ViewBindings.findChildViewById(view, id = R.id.tvSignWayBtn)) != null
                                                                                        && (forgotPassWordFound = (DorvitecFontText) ViewBindings.findChildViewById(view, id = R.id.forgotPassWord)) != null
                                                                                        && (pleaseIncludeNumbersFound = (DorvitecFontText) ViewBindings.findChildViewById(view, id = R.id.pleaseIncludeNumbers)) != null)
                                                                                {
                                                                                    // Reached when all twenty-three lookups succeeded.
                                                                                    // The cast assumes the root is a NestedScrollView
                                                                                    // and throws ClassCastException otherwise.
                                                                                    return new FragmentSignEmailBinding(
                                                                                            (NestedScrollView)view, firstButton, second, tfText, inputEmail, inputPassword,
                                                                                            inputFakeRegion, inputNormal, tfLayout, tv_previous, tv_region, tvRegionLayout, tvSignTooltip,
                                                                                            tvSmsTooltip, tvSmsTooltipFormat, btCommitFound, btCommitDisabledFound, tvSignWayBtnFound, forgotPassWordFound, pleaseIncludeNumbersFound);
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
                                            else
                                            {
                                                break missingId;
                                            }
                                        }
                                        else
                                        {
                                            break missingId;
                                        }
                                    }
                                    else
                                    {
                                        break missingId;
                                    }
                                }
                                else
                                {
                                    break missingId;
                                }
                            }
                            else
                            {
                                break missingId;
                            }
                        }
                        else
                        {
                            break missingId;
                        }
                    }
                    else
                    {
                        break missingId;
                    }
                }
                else
                {
                    break missingId;
                }
            }
            else
            {
                break missingId;
            }
        }
        // Every failure path arrives here, whether by break or by falling through the nested ifs.
        String resourceId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceId));
    }
}
