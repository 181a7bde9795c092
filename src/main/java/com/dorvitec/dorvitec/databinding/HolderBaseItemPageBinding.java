/*
 * Binds a page item row: a LinearLayout root holding an image, an icon text and a title. bind
 * looks up h_image, h_icon and h_title_text in that order. It returns a binding when all three
 * exist and otherwise throws with the name of the first one missing.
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

import com.dorvitec.module.android.widget.BaseImageView;
import com.dorvitec.module.base.dorvitec.view.DorvitecFontImageV2Text;
import com.dorvitec.module.base.dorvitec.view.DorvitecFontText;
import com.dorvitec.dorvitec.R;

public final class HolderBaseItemPageBinding implements ViewBinding
{
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final BaseImageView image;
    /**
     * Typed as DorvitecFontImageV2Text, so a view of another class under h_icon makes bind throw
     * ClassCastException.
     */
    @NonNull
    public final DorvitecFontImageV2Text icon;
    @NonNull
    public final DorvitecFontText titleText;

    public HolderBaseItemPageBinding(@NonNull LinearLayout rootView, @NonNull BaseImageView image,
                                      @NonNull DorvitecFontImageV2Text icon, @NonNull DorvitecFontText titleText)
    {
        this.rootView = rootView;
        this.image = image;
        this.icon = icon;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() { return this.rootView; }

    @NonNull
    public static HolderBaseItemPageBinding inflate(@NonNull LayoutInflater inflater)
    { return inflate(inflater, null, false); }

    @NonNull
    public static HolderBaseItemPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
    {
        // The parent supplies layout params only; attaching relies on addView with a non-null
        // parent.
        View root = inflater.inflate(R.layout.holder_base_item_page, parent, false);
        if (attachToParent)
        { parent.addView(root); }
        return bind(root);
    }

    @NonNull
    public static HolderBaseItemPageBinding bind(@NonNull View rootView)
    {
        // id tracks the current lookup. If h_image is present and h_icon is not, id stays
        // R.id.h_icon and h_title_text is never looked up.
        int id;
        missingId:
        {
            id = R.id.h_image;
            BaseImageView image = (BaseImageView) ViewBindings.findChildViewById(rootView, id);
            if (image != null)
            {
                id = R.id.h_icon;
                DorvitecFontImageV2Text icon = (DorvitecFontImageV2Text) ViewBindings.findChildViewById(rootView, id);
                if (icon != null)
                {
                    id = R.id.h_title_text;
                    DorvitecFontText h_titleText = (DorvitecFontText) ViewBindings.findChildViewById(rootView,id);
                    if (h_titleText != null)
                    { return new HolderBaseItemPageBinding((LinearLayout)rootView, image, icon, h_titleText); }
                    else
                    { break missingId; }
                }
                else
                { break missingId; }
            }
            else
            { break missingId; }
        }
        // Every failed lookup ends here, with id naming the view that was absent.
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}
