/*
 * Shows a fragment's content in a centred dialog, with its view built by a FragmentViewDelegate.
 * No wrapper and no loading view are requested, so createView hands back the subclass's view as
 * is, and showLoading and hideLoading have no loading view to act on.
 */
package ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import bottomsheet.AbstractCenterDialog
import com.dorvitec.module.base.dorvitec.view.DorvitecToolBar

@Deprecated("过于复杂", ReplaceWith("BaseCenterDialogV2或者BaseBottomSheetDialogV2"))
abstract class BaseCenterDialogFragment : AbstractCenterDialog(), ViewConfig, ViewLifecycle {

    val viewDelegate = FragmentViewDelegate()

    final override fun isFakeToolBar(): Boolean {
        return false
    }

    final override fun getToolBar(): DorvitecToolBar? {
        return viewDelegate.getToolBar()
    }

    final override fun hasWrapperLayout(): Boolean {
        return false
    }

    final override fun hasLoadingView(): Boolean {
        return false
    }

    /**
     * Declared final so subclasses supply content through ViewConfig.createView, which the
     * delegate calls with this dialog.
     */
    final override fun inflateContent(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return viewDelegate.createView(this, inflater, container, savedInstanceState)
    }

    final override fun showLoading() {
        viewDelegate.showLoading()
    }

    final override fun hideLoading() {
        viewDelegate.hideLoading()
    }
}
