/*
 * When invoked with a StronglyBottomDarkImageDialogV2, shows imageRes in the icon and fills the
 * title, message and sure label. The sure click goes to onSure with the dialog, and cancel
 * dismisses it. The cancel label is never set, so the layout's text stays.
 */
package ui.dialog2

import android.content.res.ColorStateList
import app.support.click
import app.support.setTextColorRes
import app.ui.dialog.BaseDialogContract
import com.dorvitec.module.base.R
import com.dorvitec.module.base.databinding.StronglyBottomDarkImageDialogBinding
import com.dorvitec.module.base.dorvitec.dialogv2.StronglyBottomDarkImageDialogV2

class StronglyBottomDarkImageDialogAction(
    private val imageRes: Int,
    private val tintColor: Int?,
    private val warning: Boolean,
    private val sureLabel: String?,
    private val titleText: String?,
    private val messageText: String?,
    private val onSure: (BaseDialogContract) -> Unit
) : (BaseDialogContract) -> Unit {

    override operator fun invoke(dialog: BaseDialogContract) {
        val baseDialog = dialog as StronglyBottomDarkImageDialogV2
        val binding = baseDialog.mvvmBinding.binding as StronglyBottomDarkImageDialogBinding
        binding.icon.setImageResource(imageRes)
        // A null tintColor keeps whatever tint the icon view already has.
        if (tintColor != null) {
            binding.icon.imageTintList = ColorStateList.valueOf(tintColor)
        }
        if (warning) {
            binding.btnSure.setBackgroundResource(R.drawable.dark_corner_btn_warn)
            binding.btnSure.setTextColorRes(R.color.dark_secondary_btn_color)
        }
        binding.btnSure.text = sureLabel
        binding.btnSure.click { onSure(baseDialog) }
        binding.tvTitle.text = titleText
        binding.tvContent.text = messageText
        binding.btnCancel.click { baseDialog.dismiss() }
    }

}
