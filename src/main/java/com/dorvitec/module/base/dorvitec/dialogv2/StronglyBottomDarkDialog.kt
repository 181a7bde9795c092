/*
 * Dark bottom dialog on BaseBindingDialog with StronglyBottomDarkDialogBinding; getGravity is
 * final and always returns Gravity.BOTTOM, so subclasses cannot move it.
 */
package com.dorvitec.module.base.dorvitec.dialogv2

import android.view.Gravity
import com.dorvitec.module.base.databinding.StronglyBottomDarkDialogBinding
import com.dorvitec.module.base.library.BaseBindingDialog

/**
 * 暗色调强提醒底部弹窗
 *
 */
@Deprecated(message = "使用StronglyBottomDarkDialogV2替代")
open class StronglyBottomDarkDialog : BaseBindingDialog<StronglyBottomDarkDialogBinding>() {

    final override fun getGravity(): Int? {
        return Gravity.BOTTOM
    }

}
