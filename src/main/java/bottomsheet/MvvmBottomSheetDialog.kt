/*
 * Bottom-sheet variant of AbstractCenterDialog whose dismiss calls first try to slide the sheet
 * out. When the dialog is a hideable BottomSheetDialog with dismissWithAnimation set, the
 * requested state-loss mode is stored, a SheetCallbackAdapter of kind 0 is attached and the sheet
 * is moved to STATE_HIDDEN. Once the sheet is hidden, the adapter calls dismissByMode, which
 * finishes with the stored mode. Otherwise dismissal falls through to the parent's own dismiss.
 */
package bottomsheet

import android.app.Dialog
import android.os.Bundle
import android.view.View
import app.core2.AppContext
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dorvitec.module.android.R

@Deprecated(message = "继承过于复杂，修改简单", replaceWith = ReplaceWith(expression = "使用MvvmBottomSheetDialogV2"))
abstract class MvvmBottomSheetDialog : AbstractCenterDialog() {
  private var allowStateLoss = false

  /**
   * 根据是否允许"状态丢失"分发到 dismiss 或 dismissAllowingStateLoss。
   *
   * - `allowStateLoss=true`：调用 [Fragment.dismissAllowingStateLoss]。
   * - `allowStateLoss=false`：调用 [Fragment.dismiss]。
   */
  fun dismissByMode() {
    // Calling super here bypasses this class's dismiss overrides, so finishing the dismissal does
    // not start another slide-out.
    if (allowStateLoss) super.dismissAllowingStateLoss() else super.dismiss()
  }

  /**
   * 以"滑动出屏"的动画方式关闭可关闭的底部弹窗。
   *
   * @param allowLoss 关闭语义：true 调用 dismissAllowingStateLoss，false 调用 dismiss。
   * @return true 表示已接管处理（触发滑出动画）；false 表示未接管处理（应走普通关闭）。
   */
  fun dismissSheetWithAnimation(allowLoss: Boolean): Boolean {
    val bottomSheetDialog = dialog as? BottomSheetDialog ?: return false
    val behavior = bottomSheetDialog.behavior
    // Returning false lets dismiss and dismissAllowingStateLoss fall back to the parent's
    // immediate dismissal.
    if (!behavior.isHideable || !bottomSheetDialog.dismissWithAnimation) return false

    // Stored so that the callback, which fires after the animation, dismisses with the same mode
    // the caller asked for.
    allowStateLoss = allowLoss

    // An already hidden sheet is dismissed at once instead of waiting for a state change.
    if (behavior.state == BottomSheetBehavior.STATE_HIDDEN) {
      dismissByMode()
      return true
    }

    // 滑出动画期间移除取消监听
    (dialog as? BottomSheetDialog)?.setOnCancelListener(null)

    val callback = SheetCallbackAdapter(this, 0)
    behavior.addBottomSheetCallback(callback)
    behavior.state = BottomSheetBehavior.STATE_HIDDEN
    return true
  }

  override fun dismiss() {
    if (!dismissSheetWithAnimation(allowLoss = false)) {
      super.dismiss()
    }
  }

  override fun dismissAllowingStateLoss() {
    if (!dismissSheetWithAnimation(allowLoss = true)) {
      super.dismissAllowingStateLoss()
    }
  }

  /**
   * 创建底部弹窗，按深色/浅色主题选择样式。
   */
  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    return BottomSheetDialog(requireContext(), if (AppContext.isDarkTheme) R.style.DorvitecBottomSheetDialogThemeDark else R.style.DorvitecBottomSheetDialogTheme)
  }

  /**
   * 点击外部是否关闭与 cancelable 保持一致。
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    dialog?.setCanceledOnTouchOutside(cancelable)
  }

  /**
   * 返回 null，不指定 gravity。
   */
  override fun getGravity(): Int? = null

  /**
   * 仅在深色主题下应用父类的窗口样式。
   */
  override fun applyWindowStyle() {
    if (!AppContext.isDarkTheme) return
    super.applyWindowStyle()
  }
}
