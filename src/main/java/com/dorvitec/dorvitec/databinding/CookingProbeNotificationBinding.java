/*
 * Wraps an inflated layout whose root is a RelativeLayout and exposes only that root. Both inflate
 * overloads load the layout and pass the new view to bind, so every binding goes through the same
 * checks. bind looks up eight TextView ids and one LinearLayout id in order, then either returns a
 * binding around the root or throws naming the first id it could not find.
 */
package com.dorvitec.dorvitec.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class CookingProbeNotificationBinding implements ViewBinding {
    public final RelativeLayout rootLayout;

    public static CookingProbeNotificationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null or parent.addView throws
     * NullPointerException; the one-argument overload avoids this by passing null with false.
     */
    public static CookingProbeNotificationBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so the inflater returns the layout's own root rather than parent;
        // the next line does the attaching by hand.
        View root = inflater.inflate(2131558428, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public CookingProbeNotificationBinding(RelativeLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    /**
     * The found views are tested only for presence and none is stored; the binding keeps just the
     * root, cast to RelativeLayout.
     */
    public static CookingProbeNotificationBinding bind(View view) {
        // id is reassigned before each lookup, so when one returns null it still holds that
        // lookup's id for the message thrown at the end.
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
                                    id = 2131362375;
                                    textView = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (textView != null) {
                                        id = 2131362731;
                                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                        if (linearLayout != null) {
                                            return new CookingProbeNotificationBinding((RelativeLayout) view);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; if id has no resource entry, getResourceName
        // throws Resources.NotFoundException instead.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
