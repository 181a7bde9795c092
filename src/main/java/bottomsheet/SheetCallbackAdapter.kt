/*
 * Bottom-sheet callback whose reaction to STATE_HIDDEN depends on kind: 0 finishes an
 * MvvmBottomSheetDialog via dismissByMode, 1 cancels a BottomSheetDialog, and any other value
 * dismisses a BottomSheetDialogFragment allowing state loss.
 */
package bottomsheet

import android.view.View
import app.sheet.BottomSheetCallbackBase
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class SheetCallbackAdapter(
  private val target: Any,
  private val kind: Int
) : BottomSheetCallbackBase() {

  override fun onSheetAttached(bottomSheet: View) {
    when (kind) {
      0 -> Unit
      else -> Unit
    }
  }

  override fun onStateChanged(bottomSheet: View, newState: Int) {
    when (kind) {
      // target is cast only when the hidden state arrives, so a target of the wrong type for its
      // kind throws a ClassCastException at that point.
      0 -> if (newState == BottomSheetBehavior.STATE_HIDDEN) (target as MvvmBottomSheetDialog).dismissByMode()
      1 -> if (newState == BottomSheetBehavior.STATE_HIDDEN) (target as BottomSheetDialog).cancel()
      else -> if (newState == BottomSheetBehavior.STATE_HIDDEN) (target as BottomSheetDialogFragment).dismissAllowingStateLoss()
    }
  }
}
