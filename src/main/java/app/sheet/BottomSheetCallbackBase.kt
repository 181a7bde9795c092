package app.sheet

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/** A bottom sheet callback told of the sheet it is attached to; sliding is of no interest to it. */
abstract class BottomSheetCallbackBase : BottomSheetBehavior.BottomSheetCallback() {

    abstract fun onSheetAttached(bottomSheet: View)

    override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
}
