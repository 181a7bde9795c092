/*
 * Wraps a layout whose root is itself a BaseRecyclerView, with no child views to look up. bind
 * checks nothing but the root, and the inflate overloads create that root and pass it on.
 */
package com.dorvitec.dorvitec.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorvitec.module.android.widget.BaseRecyclerView;
import com.dorvitec.dorvitec.R;

public final class FragmentSwitchEnvironmentBinding implements ViewBinding
{
    @NonNull
    public final BaseRecyclerView rootView;
    public FragmentSwitchEnvironmentBinding(@NonNull BaseRecyclerView view)
    {
        this.rootView = view;
    }

    @Override
    @NonNull
    public View getRoot()
    {
        return this.rootView;
    }

    @NonNull
    public static FragmentSwitchEnvironmentBinding inflate(@NonNull LayoutInflater layoutInflater)
    {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentSwitchEnvironmentBinding inflate(@NonNull LayoutInflater layoutInflater,
                                                           @Nullable ViewGroup viewGroup, boolean withParent)
    {
        View view = layoutInflater.inflate(R.layout.fragment_switch_environment, viewGroup, false);
        if (withParent)
        {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static FragmentSwitchEnvironmentBinding bind(@NonNull View view)
    {
        // A null root fails with the message rootView. A root that is not a BaseRecyclerView
        // passes this test and then fails on the cast with ClassCastException.
        if (view == null)
        {
            throw new NullPointerException("rootView");
        }
        else
        {
            return new FragmentSwitchEnvironmentBinding((BaseRecyclerView)view);
        }
    }
}
