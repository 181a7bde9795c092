/*
 * Gives a popup window the same binding pipeline as BaseBindingActivity. A FragmentViewDelegate
 * produces the content, createView inflates the generic Binding through MvvmBindingImpl and
 * returns its root, and toolbar and loading requests go to the delegate. The toolbar, wrapper and
 * loading-view options are fixed off.
 */
package com.dorvitec.module.base.library

import bottomsheet.BasePopupWindow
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

/**
 * @Description:基础类
 *
 */
abstract class BaseBindingPopupWindow<Binding : ViewBinding>
    : BasePopupWindow(),
    IMvvmBinding<Binding>,
    ViewConfig,
    ViewLifecycle {

    private val delegate = FragmentViewDelegate()
    val bindingImpl = MvvmBindingImpl<Binding>()

    override val mvvmBinding: MvvmBindingImpl<Binding>
        get() = bindingImpl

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

    /**
     * The container and saved state passed in are not forwarded: the delegate always receives null
     * for both, so no saved state reaches content creation.
     */
    final override fun inflateContent(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return delegate.createView(this, inflater, null, null)
    }

    final override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        return bindingImpl.inflate(this, inflater, container, false).root
    }
}
