/*
 * Fits a ViewBinding-typed activity into the shared view pipeline. Content creation goes through a
 * FragmentViewDelegate, while createView inflates the generic Binding through MvvmBindingImpl and
 * returns its root. The fake toolbar, wrapper layout and loading view are fixed off, and toolbar
 * and loading calls are forwarded to the delegate.
 */
package com.dorvitec.module.base.library

import bottomsheet.BaseActivity
import androidx.viewbinding.ViewBinding
import ui.dialog.FragmentViewDelegate
import ui.dialog.ViewConfig
import ui.dialog.ViewLifecycle
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dorvitec.module.android.mvvm.binding.IMvvmBinding
import com.dorvitec.module.android.mvvm.binding.MvvmBindingImpl
import com.dorvitec.module.base.dorvitec.view.DorvitecToolBar

abstract class BaseBindingActivity<Binding : ViewBinding>
    : BaseActivity(),
    IMvvmBinding<Binding>,
    ViewConfig,
    ViewLifecycle {

    private val delegate = FragmentViewDelegate()
    /**
     * The same instance is exposed as mvvmBinding, so both names refer to one binding holder.
     */
    val bindingImpl = MvvmBindingImpl<Binding>()

    override val mvvmBinding: MvvmBindingImpl<Binding>
        get() = bindingImpl

    /**
     * Final and constant false, so subclasses cannot turn these options on.
     */
    final override fun isFakeToolBar(): Boolean {
        return false
    }

    final override fun hasWrapperLayout(): Boolean {
        return false
    }

    final override fun hasLoadingView(): Boolean {
        return false
    }

    final override fun getToolBar(): DorvitecToolBar? {
        return delegate.toolBar
    }

    final override fun showLoading() {
        delegate.showLoading()
    }

    final override fun hideLoading() {
        delegate.hideLoading()
    }

    final override fun inflateContent(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return delegate.createView(this, inflater, null, savedInstanceState)
    }

    /**
     * Throws NullPointerException if the delegate returns null, so the delegate must produce a
     * view here.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflateContent(inflater, container, savedInstanceState)!!

    final override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        return bindingImpl.inflate(this, inflater, container, false).root
    }
}
