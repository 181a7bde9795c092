/*
 * When invoked with a StronglyBottomDarkDialogV2, puts the labels, title and content into its
 * bound views. The sure button then calls onSure with the dialog, and the cancel button dismisses
 * it. The casts throw if a different dialog or binding is passed.
 */
package ui.dialog2

import app.support.click
import app.support.setTextColorRes
import app.ui.dialog.BaseDialogContract
import com.dorvitec.module.base.R
import com.dorvitec.module.base.databinding.StronglyBottomDarkDialogBinding
import com.dorvitec.module.base.dorvitec.dialogv2.StronglyBottomDarkDialogV2

class StronglyBottomDarkDialogAction(
    private val sureLabel: String?,
    private val cancelLabel: String?,
    private val warning: Boolean,
    private val title: String?,
    private val content: String?,
    private val onSure: (BaseDialogContract) -> Unit
) : (BaseDialogContract) -> Unit {

    override operator fun invoke(dialog: BaseDialogContract) {
        val baseDialog = dialog as StronglyBottomDarkDialogV2
        val binding = baseDialog.mvvmBinding.binding as StronglyBottomDarkDialogBinding
        binding.btnSure.text = sureLabel
        // A null cancelLabel keeps the cancel button's text from the layout.
        if (cancelLabel != null) {
            binding.btnCancel.text = cancelLabel
        }
        binding.btnSure.click { onSure(baseDialog) }
        // warning only restyles the sure button; when it is false, the button keeps its layout
        // styling.
        if (warning) {
            binding.btnSure.setBackgroundResource(R.drawable.dark_corner_btn_warn)
            binding.btnSure.setTextColorRes(R.color.dark_secondary_btn_color)
        }
        binding.tvTitle.text = title
        binding.tvContent.text = content
        binding.btnCancel.click { baseDialog.dismiss() }
    }

}
