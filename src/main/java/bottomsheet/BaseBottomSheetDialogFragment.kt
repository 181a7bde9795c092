/*
 * Base bottom-sheet dialog fragment that builds a themed sheet which opens fully expanded, reports
 * drag and settle states to scrollFun, forwards the before-dismiss event to dialogActionCallback
 * and adjusts the content width on show. onCreateView stores the subclass's inflated view in
 * contentView, and getContainerView walks up from it, so the container is reachable only after the
 * view exists. onStart applies window insets by one of two paths chosen by edgeToEdge.
 * onDestroyView detaches the dialog listeners that onCreateDialog installed.
 */
package bottomsheet

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.CallSuper
import app.core2.AppContext
import app.dialog.DialogHost
import app.ui.callbacks.MultiActionCallback
import app.util.AndroidUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.dorvitec.module.android.R
import com.dorvitec.module.android.mvvm.BeforeDismissBottomSheetDialog
import androidx.core.view.WindowInsetsControllerCompat

abstract class BaseBottomSheetDialogFragment(protected val edgeToEdge: Boolean) : BottomSheetDialogFragment(), DialogHost {
  var dialogActionCallback: MultiActionCallback? = null

  protected var contentView: View? = null

  private var bottomSheetDialog: BeforeDismissBottomSheetDialog? = null

  /** Told true while the sheet is dragged or settling and false once it rests (see DrawerUtils). */
  var scrollFun: ((Boolean) -> Unit)? = null

  override fun setActionCallback(callback: MultiActionCallback?) {
    dialogActionCallback = callback
  }

  override fun getWindow(): Window? = dialog?.window

  /**
   * Returns null when the content view is not yet created or not attached, or when any of the
   * three ancestors is not a ViewGroup.
   */
  override fun getContainerView(): ViewGroup? {
    val view = contentView
    // 取内容视图向上第三层的父布局
    val frameLayout = view?.parent as? ViewGroup ?: return null
    val content = frameLayout.parent as? ViewGroup
    return content?.parent as? ViewGroup
  }

  @CallSuper
  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    bottomSheetDialog = BeforeDismissBottomSheetDialog(requireContext(), if (AppContext.isDarkTheme) R.style.DorvitecBottomSheetDialogThemeDark else R.style.DorvitecBottomSheetDialogTheme).apply {
      behavior.apply {
        // Skipping the collapsed state means a downward drag goes from expanded straight to hidden
        // instead of stopping at a peek height.
        skipCollapsed = true
        state = BottomSheetBehavior.STATE_EXPANDED
        addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
          override fun onStateChanged(bottomSheet: View, newState: Int) {
            scrollFun?.invoke(newState == BottomSheetBehavior.STATE_DRAGGING || newState == BottomSheetBehavior.STATE_SETTLING)
          }

          override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
        })
      }

      setBeforeDismissCallback {
        dialogActionCallback?.invoke(this@BaseBottomSheetDialogFragment)
      }

      setOnShowListener {
        val dialog = InsetsUtil.getBottomSheetDialog(this) ?: return@setOnShowListener
        InsetsUtil.updatePercentWidthContentBottomSheet(dialog)
      }
    }

    // Non-null here because it was assigned just above.
    return bottomSheetDialog!!
  }

  /** The sheet's content view. */
  abstract fun inflateContent(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View

  @CallSuper
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflateContent(inflater, container, savedInstanceState).also {
      contentView = it
    }
  }

  @CallSuper
  override fun onDestroyView() {
    super.onDestroyView()
    // Both lambdas capture this fragment; clearing them keeps the dialog from calling back into a
    // fragment whose view is gone.
    bottomSheetDialog?.setBeforeDismissCallback(null)
    bottomSheetDialog?.setOnShowListener(null)
  }

  @CallSuper
  override fun onStart() {
    super.onStart()

    if (!edgeToEdge) {
      if (dialog?.window == null) {
        return
      }
      // SwitchFunction3 of kind 0 receives the computed bottom inset and writes it as the root
      // view's bottom padding.
      AndroidUtils.applyDialogInsets(this, SwitchFunction3(this, 0))
    } else {
      val window = dialog?.window ?: return
      val controller = WindowInsetsControllerCompat(window, window.decorView)

      // Both bars are set to non-light appearance, so the system icons are drawn light whatever
      // the app theme is.
      controller.isAppearanceLightStatusBars = false
      controller.isAppearanceLightNavigationBars = false
    }
  }
}
