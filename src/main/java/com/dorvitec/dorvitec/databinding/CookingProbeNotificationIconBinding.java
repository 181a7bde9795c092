/*
 * Wraps an inflated layout whose root is a LinearLayout and exposes only that root. inflate loads
 * the layout and hands the view to bind. bind checks in order for seven TextView ids, one
 * ImageView id and a last TextView id, returns a binding around the root once all are found, and
 * otherwise throws naming the missing id.
 */
package com.dorvitec.dorvitec.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class CookingProbeNotificationIconBinding implements ViewBinding {
    public final LinearLayout rootLayout;

    public static CookingProbeNotificationIconBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only while attachToParent is false; with true it is dereferenced by
     * addView.
     */
    public static CookingProbeNotificationIconBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build the root's layout params
        // from parent without adding it; the next line adds it only on request.
        View root = inflater.inflate(2131558429, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public CookingProbeNotificationIconBinding(LinearLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    /**
     * Checks are nested, so evaluation stops at the first missing view and later ids are never
     * searched.
     */
    public static CookingProbeNotificationIconBinding bind(View view) {
        int id = 2131362367;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = 2131362368;
            textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                id = 2131362369;
                textView = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    id = 2131362370;
                    textView = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView != null) {
                        id = 2131362371;
                        textView = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView != null) {
                            id = 2131362372;
                            textView = (TextView) ViewBindings.findChildViewById(view, id);
                            if (textView != null) {
                                id = 2131362373;
                                textView = (TextView) ViewBindings.findChildViewById(view, id);
                                if (textView != null) {
                                    // The ImageView check comes before the final TextView, so a
                                    // layout missing both reports the ImageView's id.
                                    id = 2131362374;
                                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                                    if (imageView != null) {
                                        id = 2131362375;
                                        textView = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (textView != null) {
                                            // A root that is not a LinearLayout makes this cast
                                            // throw ClassCastException rather than the
                                            // NullPointerException used for missing children.
                                            return new CookingProbeNotificationIconBinding((LinearLayout) view);
                                        }
                                    }
                                }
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
