package ui.dialog2

import android.view.View

/** The frame of a bottom sheet: its root, the container of its fragment and an optional bottom gap. */
interface BottomSheetHolder {
    val root: View

    fun getFragmentContainer(): View

    fun getBottomSpace(): View?
}
