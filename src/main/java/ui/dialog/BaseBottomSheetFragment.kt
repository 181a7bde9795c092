/*
 * Shows a fragment's content in a bottom-sheet dialog, with the content view built by a
 * FragmentViewDelegate. Every ViewConfig flag here is fixed to false, so the delegate adds no
 * wrapper, toolbar or loading view, and createView returns the subclass's own view unchanged. As a
 * result, showLoading and hideLoading find no loading view and do nothing. getToolBar returns
 * whatever the delegate's toolBar field holds, which createView leaves unset on this path.
 */
package ui.dialog

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetBehavior
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import app.core2.AppContext
import app.dispatch.MultiHolder
import app.util.AndroidUtils
import bottomsheet.MvvmBottomSheetDialog
import com.dorvitec.module.android.R
import com.dorvitec.module.android.mvvm.BeforeDismissBottomSheetDialog
import com.dorvitec.module.base.dorvitec.view.DorvitecToolBar

@Deprecated("继承关系过于复杂，监听显示和关闭不够明朗 使用V2版本替代")
abstract class BaseBottomSheetFragment : MvvmBottomSheetDialog(), ViewConfig, ViewLifecycle {

    /**
     * Builds the content in inflateContent and backs getToolBar, showLoading and hideLoading; it
     * is public so subclasses can reach it.
     */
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
     * The dark dialog style is used whenever AppContext.initialized is true.
     */
    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BeforeDismissBottomSheetDialog(
            requireContext(),
            if (AppContext.initialized) R.style.DorvitecBottomSheetDialogThemeDark else R.style.DorvitecBottomSheetDialogTheme
        )
        // With skipCollapsed set and the state forced to expanded, the sheet opens at full height.
        // When dragged down, it goes straight to hidden instead of stopping at the collapsed
        // height.
        dialog.behavior.skipCollapsed = true
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        return dialog
    }

    final override fun inflateContent(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return viewDelegate.createView(
            this, inflater, container, savedInstanceState
        )
    }

    final override fun onPreShow() {
        // The dialog or its window can be null, and then no inset listener is installed and the
        // status bar is left as it was.
        val bottomSheetDialog = dialog
        val window = bottomSheetDialog?.window
        if (window != null) {
            val mainPage = window.decorView
            //WindowInsets交给监听处理
            ViewCompat.setOnApplyWindowInsetsListener(mainPage, MultiHolder(this, 12))
            AndroidUtils.setLightSystemBars(window, false)
            window.statusBarColor = Color.TRANSPARENT
        }
    }


    final override fun showLoading() {
        viewDelegate.showLoading()
    }

    final override fun hideLoading() {
        viewDelegate.hideLoading()
    }
}
