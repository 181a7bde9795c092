/*
 * A click handler for the crop screen: kind 0 closes the host activity with its exit transition,
 * and any other kind crops and saves through the stored crop fragment, if set.
 */
package app.tasks2

import android.view.View
import com.dorvitec.module.imageprocessor.CropCircleImageFragment
import kotlin.Unit
import kotlin.jvm.functions.Function1

class CropActionListener (@JvmField val fragment: CropCircleImageFragment, @JvmField val kind: Int)  : Function1<View, Unit> {
    override fun invoke(p1: View) {
        when (kind) {
            0 -> fragment.requireActivity().finishAfterTransition()
            else -> {
                fragment.uCropFragment?.cropAndSaveImage()
            }
        }
    }
}
