package ui.dialog

import com.dorvitec.module.base.dorvitec.view.DorvitecToolBar

/** The toolbar and the loading state of a screen built by [FragmentViewDelegate]. */
interface ViewLifecycle {
    fun getToolBar(): DorvitecToolBar?

    fun showLoading()

    fun hideLoading()
}
